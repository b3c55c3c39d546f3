/* Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss), which no registry serves: uploads are stored in a local folder (the app's files/oss/<bucket>/<key>) instead of a bucket. */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class OSSClient implements OSS {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final File root;
    private OSSCredentialProvider credentialProvider;

    /**
     * The endpoint is ignored, and no request leaves the device.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "oss");
        this.credentialProvider = credentialProvider;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Future<PutObjectResult> future = EXECUTOR.submit(() -> {
            File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
            try {
                if (credentialProvider == null) throw new IOException("no credentials");
                target.getParentFile().mkdirs();
                Files.copy(new File(request.getUploadFilePath()).toPath(), target.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | RuntimeException e) {
                // Every failure, a null credential provider included, arrives as a ClientException
                // with serviceException null; the SDK reports server-side rejections through
                // ServiceException.
                callback.onFailure(request, new ClientException(e), null);
                return null;
            }
            PutObjectResult result = new PutObjectResult();
            callback.onSuccess(request, result);
            return result;
        });
        return new OSSAsyncTask<>(future);
    }

    @Override
    public void updateCredentialProvider(OSSCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }
}
