/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the kinds of native ad. */
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int NATIVE_VIDEO = 2;

    private AdPatternType() {
    }
}
