/*
 * Picks the base directories for stored files: the shared storage root when the saved choice is SD
 * card, otherwise the app's own external directory, which falls back to the internal files
 * directory. sStorageState caches that choice. getStorageLocation loads it lazily from shared
 * preferences, and every directory getter asks it first. setStorageSdcard overwrites it and
 * persists it. Loading a saved value and applying a new choice each send a statistics event.
 */
package com.autonavi.business.photoupload.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.foundation.utils.FileUtil;
import com.autonavi.foundation.utils.MapSharePreference;
import com.autonavi.foundation.utils.PermissionUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StatisticsLogger;
import unnamed.ModuleLog;

/**
 * 存储路径适配工具
 */
public class StorageUtil {
    private static final String AUTONAVI = "gmcx";  // 外部存储公共目录名
    public final static int STORAGE_LOCATION_UNDEFINED = -1;  // 未定义
    public final static int STORAGE_LOCATION_SANDBOX = 0;  // 沙箱内
    public final static int STORAGE_LOCATION_SDCARD = 1;  // 沙箱外
    private final static String SP_KEY_STORAGE_SDCARD = "storage_sdcard";  // 是否使用SDCARD
    /**
     * While this is -1, getStorageLocation rereads the preference on every call, and the directory
     * getters take the sandbox branch.
     */
    private static int sStorageState = STORAGE_LOCATION_UNDEFINED;  // 存储类型(0内 1外)，默认未定义(-1)

    /**
     * 获取外部存储路径
     * {@link android.os.Environment#DIRECTORY_DCIM}
     * {@link android.os.Environment#DIRECTORY_PICTURES}
     * 等是getExternalStorageDirectory下的主要目录
     */
    @NonNull
    public static File getExternalDir() {
        File dir;
        // Only an explicit SD card choice uses the shared storage root; both the sandbox choice
        // and an undefined choice go to the app's own directory.
        if (StorageUtil.getStorageLocation() == StorageUtil.STORAGE_LOCATION_SDCARD) {
            dir = Environment.getExternalStorageDirectory();
            // Falling back to the sandbox directory keeps the @NonNull contract when no root is
            // returned.
            if (dir == null) {
                dir = getExternalSandboxDir();
            }
        } else {
            dir = getExternalSandboxDir();
        }
        return dir;
    }

    /**
     * 获取应用外部存储目录
     */
    @NonNull
    public static File getExternalAutonaviDir() {
        File externalDir = getExternalDir();
        return new File(externalDir, AUTONAVI);  // gmcx
    }

    /**
     * 获取沙箱内的外部存储目录，不可用时退回内部files目录
     */
    @NonNull
    public static File getExternalSandboxDir() {
        File dir = AMapAppGlobal.getApplication().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        return dir == null ? FileUtil.getFilesDir() : dir;
    }

    /**
     * 获取外部存储媒体目录 eg:DCIM Pictures ...
     */
    @NonNull
    public static File getExternalMediaDir() {
        File dir;
        if (StorageUtil.getStorageLocation() == StorageUtil.STORAGE_LOCATION_SDCARD) {
            dir = Environment.getExternalStorageDirectory();
            if (dir == null) {
                dir = getExternalSandboxDir();
            }
        } else {
            // In the sandbox case the app's first media directory is used; a null array, an empty
            // array or a null first entry drops to the sandbox files directory.
            File[] dirs = AMapAppGlobal.getApplication().getExternalMediaDirs();
            if (dirs != null && dirs.length > 0 && dirs[0] != null) {
                dir = dirs[0];
            } else {
                dir = getExternalSandboxDir();
            }
        }
        return dir;
    }

    /**
     * 获取存储类型(0内 1外)
     */
    public static int getStorageLocation() {
        //沙箱外 或 沙箱内：仅首次获取值 | 埋点辅助
        if (sStorageState == STORAGE_LOCATION_UNDEFINED) {
            sStorageState = new MapSharePreference(MapSharePreference
                    .SharePreferenceName.SharedPreferences.toString()).getIntValue(SP_KEY_STORAGE_SDCARD,
                    STORAGE_LOCATION_UNDEFINED);
            // The event is logged only when a saved value exists, so it fires once per process, on
            // the first load that finds a value.
            if (sStorageState != STORAGE_LOCATION_UNDEFINED) {
                logStorageType(sStorageState == STORAGE_LOCATION_SDCARD);
            }
        }
        return sStorageState;
    }

    /**
     * 设置存储类型
     */
    public static void setStorageSdcard(boolean isUseSdCard) {
        ModuleLog.d("paas.permission", "StorageUtil", "setStorageSdcard = " + isUseSdCard);
        // 存储策略没有变化则return
        if ((sStorageState == STORAGE_LOCATION_SDCARD && isUseSdCard) ||
                (sStorageState == STORAGE_LOCATION_SANDBOX && !isUseSdCard)) {
            return;
        }
        // The event records the requested choice, before the permission check below may turn it
        // into the sandbox.
        logStorageType(isUseSdCard);
        // 没有存储权限时退回沙箱内
        if (isUseSdCard && PermissionUtil.hasWriteExternalStorage()) {
            sStorageState = STORAGE_LOCATION_SDCARD;  // 沙箱外
        } else {
            sStorageState = STORAGE_LOCATION_SANDBOX;  // 沙箱内
        }
        // The resulting state is persisted, not the request: true without write permission saves
        // 0, and the next start reads 0 back.
        new MapSharePreference(MapSharePreference
                .SharePreferenceName.SharedPreferences.toString()).putIntValue(SP_KEY_STORAGE_SDCARD,
                sStorageState);
    }

    /**
     * 构建存储类型埋点参数
     */
    private static void logStorageType(boolean isSdcardStorage) {
        Map<String, String> keyAndValues = new HashMap<>();
        keyAndValues.put("type", isSdcardStorage ? "沙箱外" : "沙箱内");
        StatisticsLogger.logEvent("native", "storageType", new JSONObject(keyAndValues).toString());
    }
}
