/*
 * Reports whether WRITE_EXTERNAL_STORAGE is granted, using the Application context's
 * checkSelfPermission, which exists from API 23.
 */
package com.autonavi.foundation.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import com.autonavi.amap.app.AMapAppGlobal;

public class PermissionUtil {
    /**
     * 是否有外部存储写权限
     */
    public static boolean hasWriteExternalStorage() {
        return AMapAppGlobal.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
