/*
 * Holds the ajx3 url prefixes and a fixed table from native page schemes to the ajx3 urls that
 * replace them. The back-navigation code consults the table before it matches pages.
 */
package com.autonavi.business.pages.navigation;

import android.support.annotation.Nullable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于兼容一些native的scheme和ajx3某些page的scheme的对应关系，请在sScheme中添加
 */
public class PageBackScheme {
    /**
     * Prefix shared by every ajx3 url; the query part starts after it.
     */
    public static final String AJX_SCHEME_HEAD = "gmcxyyp://ajx?";

    /**
     * 用于将ajx3的地址的path字段使用{@link URLEncoder#encode(String)}
     */
    private static Map<String, String> sScheme = new HashMap<>();

    public static final String CAR_SELECT = "gmcxyyp://drive/vehicleSelect";
    public static final String QR_SCAN = "gmcxyyp://qrscan/mainView";
    public static final String FEEDBACK_LOCATION = "gmcxyyp://feedback/location";

    static {
        // AJX_SCHEME is a compile-time constant, so this static block sees its full value even
        // though it is declared below. Each entry is AJX_SCHEME followed by the url-encoded path.
        sScheme.put(CAR_SELECT, PageBackScheme.AJX_SCHEME + URLEncoder.encode("path://amap_lifeservice/src/car_owner/CarSelectViewController.page.js"));
        sScheme.put(FEEDBACK_LOCATION, PageBackScheme.AJX_SCHEME + URLEncoder.encode("path://amap_lifeservice/src/feedback/FeedbackLocation.page.js"));
    }

    @Nullable
    public static String getAjxSchemeByNativeScheme(String scheme) {
        // Returns null for a null scheme or one without an entry. Only whole-string matches are
        // found, so a native url that carries a query is not mapped.
        if(scheme == null) {
            return null;
        }
        return sScheme.get(scheme);
    }

    public static final String AJX_SCHEME = AJX_SCHEME_HEAD + "path=";
    public static final String AJX_SCHEME_PAGEID = AJX_SCHEME_HEAD + "pageid=";
}
