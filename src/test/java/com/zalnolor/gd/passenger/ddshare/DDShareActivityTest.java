/*
 * Checks how DDShareActivity handles a return from DingTalk. Each test builds the activity with an
 * intent that carries either DingTalk's response extras or none. It then asserts the toast text
 * for each error code and whether the activity finishes.
 */
package com.zalnolor.gd.passenger.ddshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {

    private static DDShareActivity returnFromDingTalk(Intent intent) {
        // setup drives create, start and resume, so handling done in those steps is over before
        // the activity is returned.
        return Robolectric.buildActivity(DDShareActivity.class, intent).setup().get();
    }

    private static Intent response(int errCode) {
        // Carries the package, a command type of 1 and the given error code.
        return new Intent()
                .putExtra("android.intent.ding.EXTRA_MESSAGE_APP_PACKAGE_NAME", "com.alibaba.android.rimet")
                .putExtra("android.intent.ding.EXTRA_COMMAND_TYPE", 1)
                .putExtra("android.intent.ding.EXTRA_BASEREQ_ERROR_CODE", errCode);
    }

    @Test
    public void aShareResponseShowsItsToastAndFinishes() {
        assertTrue(returnFromDingTalk(response(BaseResp.ErrCode.ERR_OK)).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledOrFailedShareSaysSo() {
        // Each build is a separate activity, and only the latest toast is read, so each assertion
        // must directly follow its own build.
        returnFromDingTalk(response(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        returnFromDingTalk(response(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutDingTalksExtrasItFinishesWithNoToast() {
        assertTrue(returnFromDingTalk(new Intent()).isFinishing());
        // A null latest toast means no toast was shown at all, not one with empty text;
        // Robolectric resets shadows between tests, so earlier toasts don't leak in.
        assertNull(ShadowToast.getLatestToast());
    }
}
