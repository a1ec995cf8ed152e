/*
 * Opens the page that the page manifest gives for a link's uri without its query, passing the
 * path, data and pageid query parameters on as start arguments. Returns false when the manifest
 * has no page for the uri.
 */
package com.autonavi.business.scheme.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.PageBundle;

/**
 * 主分发器：按page清单打开uri对应的page
 */
public class MainIntentDispatcher {

    /**
     * The activity is not kept.
     */
    public MainIntentDispatcher(Activity activity) {
    }

    public boolean dispatch(Intent intent) {
        Uri uri = intent.getData();
        Class pageClass = AMapServiceManager.getService(IPageManifest.class).getPage(uri.toString().split("\\?")[0]);
        if (pageClass == null) {
            return false;
        }
        PageBundle bundle = new PageBundle();
        bundle.putString("url", uri.getQueryParameter("path"));
        // getQueryParameter decodes values and returns null for an absent parameter, so missing
        // ones are stored as null; data is stored as an object under jsData.
        bundle.putObject("jsData", uri.getQueryParameter("data"));
        bundle.putString("pageid", uri.getQueryParameter("pageid"));
        AMapPageUtil.startPage(pageClass, bundle);
        return true;
    }
}
