/*
 * Handles gmcxyyp intents, with a delay for most callers. dispatch first records the URI's
 * sourceApplication as the network source. Intents whose owner extra is banner, js or from_owner
 * go straight to the main dispatcher, then to the fault-tolerant interceptor if it declines. Any
 * other intent is wrapped in a cancelable task and posted to the main looper 500 ms later. reset
 * cancels pending work and must be called to stop tasks that are still queued.
 */
package com.autonavi.business.scheme.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.business.scheme.IIntentInterceptor;
import com.autonavi.business.scheme.dispatch.MainIntentDispatcher;
import com.autonavi.foundation.network.NetworkParam;

/**
 * 地图 Uri 拦截
 */
public class AndroidAmapIntentInterceptor implements IIntentInterceptor {

    private Handler mMainHandler;

    public static final String ANDROID_AMAP_SCHEME = "gmcxyyp";

    private MainIntentDispatcher mMainDispatcher;
    private FaultTolerantIntentInterceptor mFaultTolerantIntentInterceptor;

    private DelayTask mDelayTask;

    /**
     * Delay in milliseconds before an intent from any other owner is handled.
     */
    private static final long DELAY_TIME = 500;

    public AndroidAmapIntentInterceptor(Activity activity) {
        this.mMainDispatcher = new MainIntentDispatcher(activity);
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mFaultTolerantIntentInterceptor = new FaultTolerantIntentInterceptor(activity);
    }

    /* (non-Javadoc)
      * 
      * 地图Uri，分发器
      * 
      * @see com.autonavi.business.scheme.IIntentInterceptor#dispatch(android.content.Intent)
      */
    @Override
    public boolean dispatch(final Intent intent) {
        // 灌入Source
        Uri uri = intent.getData();
        String sa = uri.getQueryParameter("sourceApplication");
        // Any sourceApplication other than these five names, compared ignoring case, is stored; a
        // missing parameter leaves the stored source unchanged.
        if (sa != null && !sa.equalsIgnoreCase("Trip") && !sa.equalsIgnoreCase("notify") && !sa.equalsIgnoreCase("amap") && !sa.equalsIgnoreCase("splash") && !sa.equalsIgnoreCase("nearby")) {
            NetworkParam.setSa(sa);
        }
        String owner = intent.getStringExtra("owner");
        // 指定来源立即分发，其余延迟分发
        if ("banner".equals(owner) || "js".equals(owner) || "from_owner".equals(owner)) {
            return doAndroidAmapSchemaNow(intent);
        } else {
            // The field tracks the newest pending task; reset removes every task still posted.
            mDelayTask = new DelayTask() {
                @Override
                public void runTask() {
                    doAndroidAmapSchemaNow(intent);
                    // The field is cleared only if no newer task has replaced it, so reset can
                    // still cancel that newer task.
                    if (mDelayTask == this) {
                        mDelayTask = null;
                    }
                }
            };
            mMainHandler.postDelayed(mDelayTask, DELAY_TIME);
            // Returns true as soon as the task is posted, before the dispatch result is known.
            return true;
        }
    }

    public void reset() {
        if (mDelayTask != null) {
            // Cancelling the flag as well as removing every posted task stops a task whose run is
            // already queued or starting on the main thread.
            mDelayTask.cancel();
            // The handler is private and only dispatch posts to it, so clearing all its callbacks
            // drops only these delayed tasks.
            mMainHandler.removeCallbacksAndMessages(null);
            mDelayTask = null;
        }
    }

    /**
     * 判断是否为 gmcxyyp:// scheme 的意图
     */
    public static boolean isAndroidAmapIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Unlike AmapUriIntentInterceptor's check, this scheme match ignores case.
                return uri.isHierarchical() && ANDROID_AMAP_SCHEME.equalsIgnoreCase(uri.getScheme());
            }
        }
        return false;
    }

    private boolean doAndroidAmapSchemaNow(Intent intent) {

        Uri uri = intent.getData();

        // A URI without a host yields false; for delayed intents that result is discarded.
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }

        boolean result = false;

        if (mMainDispatcher != null && mMainDispatcher.dispatch(intent)) {
            result = true;
        } else {
            result = mFaultTolerantIntentInterceptor.dispatch(intent);
        }

        return result;

    }

    /**
     * 可取消的延迟任务
     */
    abstract class DelayTask implements Runnable {
        /**
         * The flag is volatile, so a cancel from another thread is seen when run executes on the
         * main thread.
         */
        private volatile boolean canceled = false;

        @Override
        public void run() {
            if (!canceled) {
                runTask();
            }
        }

        public void cancel() {
            canceled = true;
        }

        public abstract void runTask();
    }

}
