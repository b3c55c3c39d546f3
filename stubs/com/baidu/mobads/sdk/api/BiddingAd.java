/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: the bid result an ad is told of, kept on the ad. */
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public abstract class BiddingAd {
    private Boolean bidWon;
    private LinkedHashMap<String, Object> bidResult;

    public void biddingSuccess(String price, LinkedHashMap<String, Object> result) {
        bidWon = true;
        bidResult = result;
    }

    public void biddingFail(String reason, LinkedHashMap<String, Object> result) {
        bidWon = false;
        bidResult = result;
    }

    /** Null until the ad is told of the bid's result. */
    public Boolean isBidWon() {
        return bidWon;
    }

    public LinkedHashMap<String, Object> getBidResult() {
        return bidResult;
    }

    /** No price level: the stand-in makes no bids. */
    public String getECPMLevel() {
        return "";
    }
}
