/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: what a reward video tells its app. */
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
}
