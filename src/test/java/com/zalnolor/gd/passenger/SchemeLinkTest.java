/*
 * Drives MainActivity with gmcxyyp links and checks the page stack. Links with an owner extra are
 * dispatched at once. Links without one wait on the main looper and are dropped if the activity is
 * destroyed first. Links no page answers show a toast. A sourceApplication value is kept unless it
 * is one of the listed ones.
 */
package com.zalnolor.gd.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.pages.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.navigation.PageBackTest;
import com.autonavi.foundation.network.NetworkParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchemeLinkTest {
    private static final String LINK = "gmcxyyp://ajx?path=path%3A%2F%2Fa.page.js&pageid=1";

    @Before
    public void clearPageStack() throws Exception {
        // Reuses the reflective reset so pages left by earlier tests do not count.
        PageBackTest.clearPageStack();
    }

    private static Intent link(String url, String owner) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("owner", owner);
    }

    private static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static List<IPageController> pages() {
        return AMapPageUtil.getPagesStacks();
    }

    @Test
    public void aLinkFromJsOpensItsAjx3PageAtOnce() {
        // The first page sits at the bottom of the stack.
        ActivityController<MainActivity> controller = start(link(LINK, "js"));
        Ajx3Page page = (Ajx3Page) pages().get(0);
        assertEquals("path://a.page.js", page.getAjx3Url());
        assertEquals("1", page.getAjxPageId());
        // A new intent to the running activity pushes a second page at once.
        controller.newIntent(link(LINK, "from_owner"));
        assertEquals(2, pages().size());
    }

    @Test
    public void aLinkWithNoOwnerOpensAfterTheDelayUnlessTheActivityIsDestroyed() {
        ActivityController<MainActivity> controller = start(link(LINK, null));
        assertTrue(pages().isEmpty());
        // The waiting link has opened within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, pages().size());
        // The second link is still waiting when the activity is destroyed, so it never opens.
        controller.newIntent(link(LINK, null)).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, pages().size());
    }

    @Test
    public void destroyCancelsEveryLinkStillWaiting() {
        // This activity's waiting links are dropped, so the next activity starts from an empty
        // stack.
        start(link(LINK, null)).newIntent(link(LINK, null)).destroy();
        ActivityController<MainActivity> controller = start(link(LINK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.newIntent(link(LINK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // By 500 ms the first link has opened, but the link sent at 300 ms has not.
        assertEquals(1, pages().size());
        // Destroying the activity drops the link still waiting.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, pages().size());
    }

    @Test
    public void aSourceApplicationOtherThanTheListedOnesIsKept() {
        NetworkParam.setSa(null);
        // amap is one of the listed values, so NetworkParam stays null; partner is stored.
        start(link(LINK + "&sourceApplication=amap", "js"));
        assertNull(NetworkParam.getSa());
        start(link(LINK + "&sourceApplication=partner", "js"));
        assertEquals("partner", NetworkParam.getSa());
    }

    @Test
    public void aLinkNoPageAnswersShowsTheToastAndOneWithoutHostOpensNothing() {
        // A uri with no host opens no page and shows no toast.
        start(link("gmcxyyp:///ajx?path=a", "js"));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(pages().isEmpty());
        // qrscan has no page in the manifest, so the fault-tolerant toast is shown.
        start(link("gmcxyyp://qrscan/mainView", "banner"));
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
        assertTrue(pages().isEmpty());
    }

    @Test
    public void startSchemeOpensAnAjx3UrlAtOnce() {
        // Starting the activity registers it with DoNotUseTool.
        start(new Intent());
        // startScheme does not wait, even though the intent has no owner extra.
        DoNotUseTool.startScheme(new Intent().setData(Uri.parse(LINK)));
        assertEquals("1", ((Ajx3Page) pages().get(0)).getAjxPageId());
    }
}
