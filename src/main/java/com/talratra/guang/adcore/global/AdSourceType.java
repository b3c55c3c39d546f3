package com.talratra.guang.adcore.global;

/** Kind of ad a source delivers. */
public enum AdSourceType {
    SPLASH, FEED, INTERACTION, REWARD_VIDEO, FULL_VIDEO, ERROR
}
