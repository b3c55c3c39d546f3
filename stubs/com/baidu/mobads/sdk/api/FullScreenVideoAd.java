/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: an ad of this kind as the bid result reaches it. */
package com.baidu.mobads.sdk.api;

public class FullScreenVideoAd extends BiddingAd {
}
