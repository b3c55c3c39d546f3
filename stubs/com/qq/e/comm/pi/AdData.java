/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: what a loaded express ad says of itself, its price. */
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
