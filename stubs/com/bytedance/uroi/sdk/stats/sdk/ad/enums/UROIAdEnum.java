/* Stand-in for the UROI ad-statistics SDK's enums (com.bytedance.uroi), which no registry serves: the ad networks the app names. */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
