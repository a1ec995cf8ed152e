/*
 * Handles an intent and returns whether it was handled.
 */
package com.autonavi.business.scheme;

import android.content.Intent;

/**
 * 意图分发
 */
public interface IIntentInterceptor {
    boolean dispatch(Intent intent);
}
