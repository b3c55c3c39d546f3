package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerAdBase;
import unnamed.BaseNativeAd;

/**
 * Native ad style 29: the plain native layout, its description giving what an app-download ad must show of the app
 * (developer, version, privacy agreement and permissions), when the network hands them on.
 */
public class NativeAdStyle29 extends BannerAdBase {
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    @Override
    public void bind(BaseNativeAd<?> ad) {
        super.bind(ad);
        List<String> appInfo = new ArrayList<>();
        for (String item : new String[]{authorName, versionName, privacyAgreement, permissionsUrl}) {
            if (!TextUtils.isEmpty(item)) {
                appInfo.add(item);
            }
        }
        if (!appInfo.isEmpty() && getDescView() != null) {
            getDescView().setText(TextUtils.join("\n", appInfo));
        }
    }
}
