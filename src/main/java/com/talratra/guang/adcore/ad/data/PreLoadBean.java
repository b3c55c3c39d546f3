package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The positions the server asks to load ahead, and how many loads run at once. */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** A position to load ahead: its id and its unit (V) id. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
