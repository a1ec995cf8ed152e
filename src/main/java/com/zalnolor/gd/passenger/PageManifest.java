package com.zalnolor.gd.passenger;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.bundle.inter.IPageManifest;

import java.util.HashMap;
import java.util.Map;

/**
 * 本应用的page清单
 */
public class PageManifest implements IPageManifest {
    private final Map<String, Class> mPages = new HashMap<>();

    public PageManifest() {
        // Keys are urls without the query part, as callers strip it before lookup.
        mPages.put("gmcxyyp://ajx", Ajx3Page.class);
    }

    @Override
    public Class getPage(String scheme) {
        return mPages.get(scheme);
    }
}
