/*
 * Opens every activity the package declares, except MainActivity and DDShareActivity, and checks
 * that each one shows a different layout that exists, 36 in all.
 */
package com.zalnolor.gd.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.zalnolor.gd.passenger.ddshare.DDShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOfTheManifestOpensWithItsOwnLayout() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Activities are listed from the package manifest, so a new screen is checked without any
        // change here.
        ActivityInfo[] activities = pm.getPackageInfo("com.zalnolor.gd.passenger", PackageManager.GET_ACTIVITIES).activities;
        Set<String> layouts = new HashSet<>();
        for (ActivityInfo info : activities) {
            Class<?> cls = Class.forName(info.name);
            if (cls == MainActivity.class || cls == DDShareActivity.class) {
                continue;
            }
            Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The layout name is read from the tag on the first child of the content view.
            String layout = (String) content.getChildAt(0).getTag();
            // A zero id means no layout of that name exists.
            assertNotEquals(info.name, 0, activity.getResources().getIdentifier(layout, "layout", activity.getPackageName()));
            // add returns false when an earlier screen already used this layout.
            assertTrue(info.name + " shares " + layout, layouts.add(layout));
        }
        // Counts distinct layouts, so adding or removing a screen changes this number.
        assertEquals(36, layouts.size());
    }
}
