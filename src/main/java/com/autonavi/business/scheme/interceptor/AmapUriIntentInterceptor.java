/*
 * Routes intents whose data URI uses the gmcxyyp scheme. isAmapuriIntent tests the scheme.
 * dispatch processes a matching intent at once, offering it first to the main dispatcher and, if
 * that declines, to the fault-tolerant interceptor.
 */
package com.autonavi.business.scheme.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.business.scheme.IIntentInterceptor;
import com.autonavi.business.scheme.dispatch.MainIntentDispatcher;

/**
 * 地图 Uri 拦截
 */
public class AmapUriIntentInterceptor implements IIntentInterceptor {

    public static final String AMAP_URI_SCHEME = "gmcxyyp";

    private MainIntentDispatcher mMainDispatcher;
    private FaultTolerantIntentInterceptor mFaultTolerantIntentInterceptor;

    public AmapUriIntentInterceptor(Activity activity) {
        this.mMainDispatcher = new MainIntentDispatcher(activity);
        this.mFaultTolerantIntentInterceptor = new FaultTolerantIntentInterceptor(activity);
    }

    /* (non-Javadoc)
      * 
      * 地图Uri，分发器
      * 
      * @see com.autonavi.business.scheme.IIntentInterceptor#dispatch(android.content.Intent)
      */
    @Override
    public boolean dispatch(Intent intent) {
        return doAmapUriSchemaNow(intent);
    }

    /**
     * 判断是否为 gmcxyyp:// scheme 的意图
     */
    public static boolean isAmapuriIntent(Intent intent) {
        Uri uri = intent.getData();
        // The scheme comparison is case-sensitive, and opaque URIs are rejected.
        return uri != null && uri.isHierarchical() && TextUtils.equals(uri.getScheme(), AMAP_URI_SCHEME);
    }

    private boolean doAmapUriSchemaNow(Intent intent) {

        Uri uri = intent.getData();

        // An intent with no URI host is refused here, before either dispatcher sees it.
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }

        boolean result = false;

        if (mMainDispatcher != null && mMainDispatcher.dispatch(intent)) {
            result = true;
        } else {
            // The fallback's result becomes the answer, so false means both dispatchers declined.
            result = mFaultTolerantIntentInterceptor.dispatch(intent);
        }

        return result;

    }

}
