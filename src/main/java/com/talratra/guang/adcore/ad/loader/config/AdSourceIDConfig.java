package com.talratra.guang.adcore.ad.loader.config;

/** One ad network's ids as the server hands them out: the platform's name and the app's id, key and secret there. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return platform + " " + appId;
    }
}
