/*
 * Holds one shared instance per service interface, registered once when the class loads, and
 * returns it cast to that interface.
 */
package com.autonavi.foundation.common;

import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.navigation.IPageBack;
import com.autonavi.business.pages.navigation.PageBackImpl;
import com.zalnolor.gd.passenger.PageManifest;

import java.util.HashMap;
import java.util.Map;

/**
 * 按接口取得服务
 */
public class AMapServiceManager {
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    static {
        sServices.put(IPageManifest.class, new PageManifest());
        sServices.put(IPageBack.class, new PageBackImpl());
    }

    public static <T> T getService(Class<T> clazz) {
        // An interface with no entry gives null, because Class.cast passes null through.
        return clazz.cast(sServices.get(clazz));
    }
}
