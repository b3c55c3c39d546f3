package com.talratra.guang.base.log;

/** A logging set-up the SDK loads by reflection from a class of the host app; none is read here. */
public class LogConfigE {
}
