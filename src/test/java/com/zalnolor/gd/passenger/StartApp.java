/*
 * Launches a chosen activity under Robolectric and prints what it ends up showing, for inspection
 * by eye rather than assertion. System properties choose the activity class, defaulting to
 * MainActivity, and an optional deep-link URL. After setup the main looper is idled. Then the
 * resulting activity, the latest toast and each page in the page stack are printed.
 */
package com.zalnolor.gd.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app under Robolectric: mvn -q test -Dtest=StartApp [-Dactivity=class name] [-Durl=gmcxyyp://...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // asSubclass makes a class that is not an Activity fail here with ClassCastException; an
        // unknown name throws ClassNotFoundException.
        Class<? extends Activity> cls = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Only when a url property is given does the explicit intent also become ACTION_VIEW with
        // the parsed URI as its data.
        if (System.getProperty("url") != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("url")));
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs main-looper tasks due within 600 ms, so delayed startup work such as toasts or page
        // pushes happens before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (IPageController page : AMapPageUtil.getPagesStacks()) {
            // Pages that are not Ajx3Page print only their class name.
            Ajx3Page ajx3Page = page instanceof Ajx3Page ? (Ajx3Page) page : null;
            System.out.println("page: " + page.getClass().getName()
                    + (ajx3Page == null ? "" : " url=" + ajx3Page.getAjx3Url() + " pageid=" + ajx3Page.getAjxPageId()));
        }
    }
}
