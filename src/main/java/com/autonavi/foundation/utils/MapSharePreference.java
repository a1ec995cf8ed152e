/*
 * Reads and writes int values in a private SharedPreferences file, named at construction and
 * opened through the Application.
 */
package com.autonavi.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amap.app.AMapAppGlobal;

/**
 * 应用的SharedPreferences
 */
public class MapSharePreference {

    public enum SharePreferenceName {
        SharedPreferences
    }

    private final SharedPreferences mPreferences;

    public MapSharePreference(String name) {
        mPreferences = AMapAppGlobal.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putIntValue(String key, int value) {
        // apply writes to disk in the background, but the next read sees the new value at once.
        mPreferences.edit().putInt(key, value).apply();
    }
}
