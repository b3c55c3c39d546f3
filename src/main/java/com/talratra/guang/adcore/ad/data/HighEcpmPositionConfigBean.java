package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The high-eCPM ad pools: positions loaded ahead into a pool, with their fill rules. */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public Double bidLimitEcpm;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        public int minCacheCount;
        public String errorMsg;
    }
}
