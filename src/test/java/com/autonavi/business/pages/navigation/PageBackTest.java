package com.autonavi.business.pages.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;
import com.zalnolor.gd.passenger.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageBackTest {
    /**
     * The same service instance that the app gets from AMapServiceManager.
     */
    private final IPageBack pageBack = AMapServiceManager.getService(IPageBack.class);
    private Ajx3Page a;
    private Ajx3Page b;
    private Ajx3Page c;

    /** The page stack is static and outlives a test. */
    public static void clearPageStack() throws Exception {
        // Reached by reflection because the field is private and getPagesStacks only returns
        // copies.
        Field stack = AMapPageUtil.class.getDeclaredField("sPagesStacks");
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
    }

    @Before
    public void openPages() throws Exception {
        clearPageStack();
        a = open("path://a", "1");
        b = open("path://b", "2");
        c = open("path://c", "3");
    }

    /**
     * Pushes a new Ajx3Page through the real startPage and returns it, since a newly pushed page
     * is the top.
     */
    private static Ajx3Page open(String path, String pageId) {
        PageBundle bundle = new PageBundle();
        bundle.putString("url", path);
        bundle.putString("pageid", pageId);
        AMapPageUtil.startPage(Ajx3Page.class, bundle);
        return top();
    }

    private static Ajx3Page top() {
        List<IPageController> pages = AMapPageUtil.getPagesStacks();
        return (Ajx3Page) pages.get(pages.size() - 1);
    }

    private static String url(String path) {
        return "gmcxyyp://ajx?path=" + URLEncoder.encode(path);
    }

    private static void assertStack(Page... pages) {
        // Page does not override equals, so this compares the same instances in bottom-first
        // order.
        assertEquals(Arrays.asList(pages), AMapPageUtil.getPagesStacks());
    }

    @Test
    public void backClosesThePagesAboveTheUrlsPage() {
        // The first url matches nothing and is skipped; the second matches a, so b and c close.
        assertTrue(pageBack.back(Arrays.asList(url("path://x"), url("path://a")), c));
        assertStack(a);
    }

    @Test
    public void backBeforeAndMatchesByPageIdOrByBoth() {
        // A url carrying only pageid=2 matches b and closes c.
        assertTrue(pageBack.back(Collections.singletonList("gmcxyyp://ajx?pageid=2"), c));
        assertStack(a, b);
        // When both path and pageid are given, both must match; a has page id 1, so nothing is
        // found.
        assertFalse(pageBack.back(Collections.singletonList(url("path://a") + "&pageid=9"), b));
        // backBefore closes the matched page b as well.
        assertTrue(pageBack.backBefore(Collections.singletonList(url("path://b") + "&pageid=2"), b));
        assertStack(a);
    }

    @Test
    public void nativeUrlsMapThroughPageBackSchemeOrThePageManifest() {
        // The stack is now a, b, c, carSelect, d, and carSelect has no page id.
        Ajx3Page carSelect = open("path://amap_lifeservice/src/car_owner/CarSelectViewController.page.js", null);
        open("path://d", "4");
        // The native scheme resolves to carSelect's path, so only d closes, even though the
        // context given is c.
        assertTrue(pageBack.back(Collections.singletonList(PageBackScheme.CAR_SELECT), c));
        assertStack(a, b, c, carSelect);
        assertTrue(pageBack.backBefore(Collections.singletonList("gmcxyyp://ajx"), carSelect));
        assertStack(a, b, c);
        // No page on the stack matches this native url.
        assertFalse(pageBack.back(Collections.singletonList(PageBackScheme.QR_SCAN), c));
    }

    @Test
    public void thePageReachedGetsTheResult() {
        PageBundle result = new PageBundle();
        // c is already on top, so nothing closes, but c still receives the same bundle with
        // RESULT_OK.
        assertTrue(pageBack.back(Collections.singletonList(url("path://c")), c, Page.ResultType.OK, result));
        assertSame(result, c.getJsResultData());
        assertEquals(Activity.RESULT_OK, c.getJsResultCode());
        // Closing c hands the result to b, with CANCEL turned into RESULT_CANCELED.
        assertTrue(pageBack.backBefore(Collections.singletonList(url("path://c")), c, Page.ResultType.CANCEL, result));
        assertSame(result, b.getJsResultData());
        assertEquals(Activity.RESULT_CANCELED, b.getJsResultCode());
        assertTrue(pageBack.back(Collections.singletonList(url("path://a")), b, Page.ResultType.OK, result));
        assertEquals(Activity.RESULT_OK, a.getJsResultCode());
    }

    @Test
    public void backAndStartOpensTheFollowUpUrl() {
        assertTrue(pageBack.backAndStart(Collections.singletonList(url("path://b")), c, null, null, url("path://d") + "&data=js&pageid=4"));
        assertStack(a, b, top());
        assertEquals("path://d", top().getAjx3Url());
        assertEquals("js", top().getArguments().getObject("jsData"));
        assertTrue(pageBack.backBeforeAndStart(Collections.singletonList(url("path://d")), top(), null, null, url("path://e")));
        assertStack(a, b, top());
        assertEquals("path://e", top().getAjx3Url());
        // a native back has no ajx3 page to start from: the follow-up goes through the app's link dispatch
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(pageBack.backAndStart(Collections.singletonList("gmcxyyp://ajx"), top(), null, null, url("path://f") + "&pageid=6"));
        assertEquals("6", top().getAjxPageId());
    }

    @Test
    public void nothingIsStartedWhenThePageReachedHasTheFollowUpsPath() {
        assertTrue(pageBack.backAndStart(Collections.singletonList(url("path://b")), c, null, null, url("path://b") + "&pageid=7"));
        assertStack(a, b);
        assertTrue(pageBack.backBeforeAndStart(Collections.singletonList(url("path://b")), b, null, null, url("path://b")));
        assertStack(a);
    }

    @Test
    public void aUrlNotInTheStackOrAMatchAtTheBottomLeavesTheStack() {
        // A url found nowhere returns false; so do an empty list and backBefore on the bottom page
        // a. None of them starts a follow-up or changes the stack.
        assertFalse(pageBack.back(Collections.singletonList(url("path://x")), c));
        assertFalse(pageBack.back(Collections.<String>emptyList(), c));
        assertFalse(pageBack.backBefore(Collections.singletonList(url("path://a")), c));
        assertFalse(pageBack.backBeforeAndStart(Collections.singletonList(url("path://a")), c, null, null, url("path://d")));
        assertStack(a, b, c);
    }
}
