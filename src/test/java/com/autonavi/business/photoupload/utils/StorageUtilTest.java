/*
 * Checks where StorageUtil places files. By default it uses the app's own external directories. It
 * uses the external storage root only when that is chosen and write permission is granted. The
 * choice is saved in shared preferences and read back when the cached value is cleared.
 */
package com.autonavi.business.photoupload.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The storage type is cached in a static field that outlives a test. */
    @Before
    public void forgetTheCachedStorageType() throws Exception {
        // Resetting the cache makes each test work out the location afresh.
        Field state = StorageUtil.class.getDeclaredField("sStorageState");
        state.setAccessible(true);
        state.setInt(null, StorageUtil.STORAGE_LOCATION_UNDEFINED);
    }

    private int stored() {
        // Reads the saved choice directly; -1 means it was never written.
        return app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getInt("storage_sdcard", -1);
    }

    @Test
    public void theSandboxUntilExternalStorageIsChosenAndPermitted() throws Exception {
        assertEquals(app.getExternalFilesDir(null), StorageUtil.getExternalDir());
        assertEquals(new File(app.getExternalFilesDir(null), "gmcx"), StorageUtil.getExternalAutonaviDir());
        // Robolectric has no media directory until one is added.
        ShadowEnvironment.addExternalDir("media");
        assertEquals(app.getExternalMediaDirs()[0], StorageUtil.getExternalMediaDir());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StorageUtil.setStorageSdcard(true);
        assertEquals(Environment.getExternalStorageDirectory(), StorageUtil.getExternalDir());
        assertEquals(StorageUtil.STORAGE_LOCATION_SDCARD, stored());
        // Moving out of the sandbox also logs a statistics event.
        assertTrue(ShadowLog.getLogsForTag("StatisticsLogger").get(0).msg.contains("沙箱外"));

        // With the cache cleared, the location is read back from preferences.
        forgetTheCachedStorageType();
        assertEquals(StorageUtil.STORAGE_LOCATION_SDCARD, StorageUtil.getStorageLocation());
    }

    @Test
    public void withoutThePermissionOrWhenDeclinedTheSandboxIsKept() {
        // Without the permission, choosing the SD card saves the sandbox value instead.
        StorageUtil.setStorageSdcard(true);
        assertEquals(StorageUtil.STORAGE_LOCATION_SANDBOX, stored());
        assertEquals(app.getExternalFilesDir(null), StorageUtil.getExternalDir());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Declining keeps the sandbox even when the permission is granted.
        StorageUtil.setStorageSdcard(false);
        assertEquals(StorageUtil.STORAGE_LOCATION_SANDBOX, StorageUtil.getStorageLocation());
    }
}
