/*
 * Opens links in-app. MainActivity registers itself here, and startScheme hands each intent to a
 * new AmapUriIntentInterceptor built on that activity, so setMainActivity must run first.
 */
package com.autonavi.business.pages.fragmentcontainer.page;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.business.scheme.interceptor.AmapUriIntentInterceptor;

/**
 * 应用内打开url
 */
public class DoNotUseTool {
    private static Activity sMainActivity;

    public static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    public static void startScheme(Intent intent) {
        new AmapUriIntentInterceptor(sMainActivity).dispatch(intent);
    }
}
