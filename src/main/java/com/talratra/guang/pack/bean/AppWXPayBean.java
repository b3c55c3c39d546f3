package com.talratra.guang.pack.bean;

/** A WeChat pay order as the pay server hands it to the app: what WeChat's pay request needs. */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
