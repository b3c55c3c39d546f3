/* Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss), which no registry serves: uploads are stored in a local folder (the app's files/oss/<bucket>/<key>) instead of a bucket. */
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
