/*
 * Returns the app's internal files directory; AMapAppGlobal.onCreate must have run first.
 */
package com.autonavi.foundation.utils;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;

public class FileUtil {
    /**
     * 应用内部files目录
     */
    public static File getFilesDir() {
        return AMapAppGlobal.getApplication().getFilesDir();
    }
}
