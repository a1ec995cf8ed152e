/*
 * Runs the DingTalk share callback screen. onCreate passes the activity's intent to the share SDK,
 * which reports back through the handler it is given. The response helper shows a toast for the
 * outcome and closes the screen. If the SDK does not take the intent, or throws, the activity is
 * finished at once.
 */
package com.autonavi.minimap.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.zalnolor.gd.passenger.R;

/**
 * 钉钉分享回调页的处理
 */
public class DDShareActivityUtil {
    /**
     * 在钉钉开放平台注册的应用id
     */
    public static final String DD_APP_ID = "dingoa_app_id";

    public static void onCreate(Bundle savedInstanceState, Activity activity, IDDAPIEventHandler handler) {
        try {
            IDDShareApi ddShareApi = DDShareApiFactory.createDDShareApi(activity, DD_APP_ID, false);
            // When the SDK takes the intent, the activity stays open to wait for its callback.
            if (ddShareApi.handleIntent(activity.getIntent(), handler)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    public static void onReq(BaseReq req, Activity activity) {
        // A request from DingTalk is not acted on; the screen just closes.
        activity.finish();
    }

    public static void onResp(BaseResp resp, Activity activity) {
        int text;
        // Example: ERR_OK shows the success text, ERR_USER_CANCEL shows the cancel text, and any
        // other code shows the failure text.
        switch (resp.mErrCode) {
            case BaseResp.ErrCode.ERR_OK:
                text = R.string.ddshare_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                text = R.string.ddshare_cancel;
                break;
            default:
                text = R.string.ddshare_failed;
                break;
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * 回调页没有菜单
     */
    public static boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Returning false means no panel menu is shown.
        return false;
    }

    /**
     * 关闭时不要动画
     */
    public static void finish(Activity activity) {
        // Only clears the enter and exit animations; closing the activity is left to the caller.
        activity.overridePendingTransition(0, 0);
    }
}
