/* Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss), which no registry serves: uploads are stored in a local folder (the app's files/oss/<bucket>/<key>) instead of a bucket. */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {

    OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    void updateCredentialProvider(OSSCredentialProvider credentialProvider);
}
