/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: the feed ads it loads, whose video can be fetched ahead (nothing to fetch here). */
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    public void preloadVideoMaterial() {
    }
}
