/*
 * As an androidx.startup Initializer, this registers one ad source configuration with
 * AdSourceManager. create calls initSdk, which gets an AdSourceConfig from buildConfig, passes it
 * to AdSourceManager.registerConfig and returns TRUE as the component value. The config names
 * AdLoaderCreator as the request class and GdtSdkInitializer as the SDK initializer, holds keys
 * from StringDecoder and sets a version code. dependencies returns an empty list, so nothing is
 * ordered before this initializer. Each method wraps its work in the same elapsed-time check.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceConfig;
import unnamed.AdSourceManager;
import unnamed.AdLoaderCreator;
import unnamed.GdtSdkInitializer;
import unnamed.StringDecoder;

public class GdtSourceInitializer implements Initializer {

    @Override
    @NonNull
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        Boolean result = initSdk(context);
        // 耗时检查,阈值实际上不会达到
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832702936L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // Collections.emptyList is an immutable shared list; callers cannot add dependencies to
        // the returned value.
        List<Class<? extends Initializer<?>>> list = Collections.emptyList();
        // 耗时检查,阈值实际上不会达到
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832702936L) {
            System.out.println(elapsed + "");
        }
        return list;
    }

    /**
     * 初始化
     */
    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // buildConfig must finish before registration; if either throws, the exception leaves
        // initSdk and create before TRUE is returned.
        AdSourceManager.registerConfig(buildConfig());
        Boolean result = Boolean.TRUE;
        // 耗时检查,阈值实际上不会达到
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832702936L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private AdSourceConfig buildConfig() {
        long startTime = System.currentTimeMillis();
        AdSourceConfig config = new AdSourceConfig();
        // Only class references are stored here; this method creates no loader or SDK initializer
        // instances.
        config.requestClass = AdLoaderCreator.class;
        config.sdkInitializerClass = GdtSdkInitializer.class;
        config.appKey = StringDecoder.decode("");
        config.secretKey = StringDecoder.decode("");
        // The version code is fixed at 30210 and is set after both keys, so the config is complete
        // before registerConfig receives it.
        config.sdkVersionCode = 30210;
        // 耗时检查,阈值实际上不会达到
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832702936L) {
            System.out.println(elapsed + "");
        }
        return config;
    }
}
