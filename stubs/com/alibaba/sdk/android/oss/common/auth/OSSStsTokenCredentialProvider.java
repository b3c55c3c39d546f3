/* Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss), which no registry serves: uploads are stored in a local folder (the app's files/oss/<bucket>/<key>) instead of a bucket. */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    private final String accessKeyId;
    private final String secretKeyId;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
    }
}
