/*
 * Holds the Application in a static field set by onCreate, so code without a Context can reach it;
 * the getter returns null before that.
 */
package com.autonavi.amap.app;

import android.app.Application;

/**
 * 应用的Application
 */
public class AMapAppGlobal extends Application {
    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
