/*
 * Holds one pairing of an ad product id with an ad position id as a mutable bean; both strings
 * stay null until set, and nothing checks them.
 */
package com.talratra.guang.adcore.ad.loader.config;

/** Which ad position an ad product id stands for. */
public class AdProdID2PosAdIDBean {
    private String adProductID;
    private String adPositionID;

    public String getAdProductID() {
        return adProductID;
    }

    public void setAdProductID(String adProductID) {
        this.adProductID = adProductID;
    }

    public String getAdPositionID() {
        return adPositionID;
    }

    public void setAdPositionID(String adPositionID) {
        this.adPositionID = adPositionID;
    }
}
