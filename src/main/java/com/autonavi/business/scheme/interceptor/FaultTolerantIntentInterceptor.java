/*
 * Shows the cannot-open toast for a link that nothing else opened.
 */
package com.autonavi.business.scheme.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.autonavi.business.scheme.IIntentInterceptor;
import com.zalnolor.gd.passenger.R;

/**
 * 容错：主分发器打不开的链接，提示用户
 */
public class FaultTolerantIntentInterceptor implements IIntentInterceptor {

    private Activity mActivity;

    public FaultTolerantIntentInterceptor(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean dispatch(Intent intent) {
        Toast.makeText(mActivity, R.string.scheme_cannot_open, Toast.LENGTH_SHORT).show();
        // Returns true so the link counts as handled once the user has been told.
        return true;
    }
}
