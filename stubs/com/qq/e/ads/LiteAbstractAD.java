/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the base of its ads, with the price of a loaded ad
 * and the win and loss notices of a server-side bid (kept, not sent: there is no ad server here).
 */
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    protected int ecpm = -1;
    protected String ecpmLevel = "";
    private int winPrice = -1;
    private int lossPrice = -1;

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winner) {
        lossPrice = price;
    }
}
