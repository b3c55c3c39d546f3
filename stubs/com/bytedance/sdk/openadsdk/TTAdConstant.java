/* Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), an ad service: the constants the adapters pass. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
