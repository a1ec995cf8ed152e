/*
 * A string-keyed map of start arguments, plus a flag and an index that AMapPageUtil.startPage
 * reads.
 */
package com.autonavi.foundation.common;

import java.util.HashMap;
import java.util.Map;

/**
 * page之间传递的参数
 */
public class PageBundle {
    private final Map<String, Object> mValues = new HashMap<>();
    /**
     * Defaults to zero, so a bundle that never calls setFlags never matches FLAG_BACK_TO_INDEX and
     * starts its page normally.
     */
    private int mFlags;
    private int mFlagIndex;

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public String getString(String key) {
        // Throws ClassCastException if the key holds a non-String value stored through putObject.
        return (String) mValues.get(key);
    }

    public void putObject(String key, Object value) {
        mValues.put(key, value);
    }

    public Object getObject(String key) {
        return mValues.get(key);
    }

    /**
     * @param flags AMapPageUtil.FLAG_BACK_TO_INDEX: 回到栈顶往下第index个page
     */
    public void setFlags(int flags, int index) {
        mFlags = flags;
        mFlagIndex = index;
    }

    public int getFlags() {
        return mFlags;
    }

    public int getFlagIndex() {
        return mFlagIndex;
    }
}
