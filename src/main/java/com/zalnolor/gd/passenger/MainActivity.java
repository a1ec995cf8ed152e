/*
 * Entry activity that also receives app links. On create and on each new intent, it passes the
 * intents that AndroidAmapIntentInterceptor recognizes to a single interceptor instance. It also
 * registers itself with DoNotUseTool for in-app links. onDestroy resets the interceptor, and
 * SchemeLinkTest shows that this drops links still waiting.
 */
package com.zalnolor.gd.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.business.pages.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.business.scheme.interceptor.AndroidAmapIntentInterceptor;

/**
 * 启动页，也接收 gmcxyyp:// 链接
 */
public class MainActivity extends Activity {

    private AndroidAmapIntentInterceptor mAndroidAmapIntentInterceptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first dispatch, so startScheme has an activity to build its
        // interceptor on.
        DoNotUseTool.setMainActivity(this);
        mAndroidAmapIntentInterceptor = new AndroidAmapIntentInterceptor(this);
        dispatchAmapIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatchAmapIntent(intent);
    }

    @Override
    protected void onDestroy() {
        mAndroidAmapIntentInterceptor.reset();
        super.onDestroy();
    }

    private void dispatchAmapIntent(Intent intent) {
        // Intents the interceptor does not recognize, such as a plain launch, are ignored.
        if (AndroidAmapIntentInterceptor.isAndroidAmapIntent(intent)) {
            mAndroidAmapIntentInterceptor.dispatch(intent);
        }
    }
}
