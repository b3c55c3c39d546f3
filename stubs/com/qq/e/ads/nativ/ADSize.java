/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the size an express ad is rendered at, in dp (-2: its own height). */
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
