/* Stand-in for the GDT ad SDK's multi-process switch (com.qq.e): the stand-in runs in the app's process either way. */
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean value) {
    }
}
