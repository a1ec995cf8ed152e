/*
 * Receives callbacks from the share SDK as its IDDAPIEventHandler, and forwards every lifecycle,
 * menu, request and response method to DDShareActivityUtil together with this activity.
 */
package com.zalnolor.gd.passenger.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;

/**
 * 钉钉回调处理Activity
 */
public class DDShareActivity extends Activity implements IDDAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes this activity both as the host and as the event handler, so incoming requests and
        // responses reach onReq and onResp below.
        DDShareActivityUtil.onCreate(savedInstanceState, this, this);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return DDShareActivityUtil.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public void finish() {
        // The helper runs before super.finish(), while the activity is not yet finishing.
        DDShareActivityUtil.finish(this);

        super.finish();
    }

    /**
     * 接收来自钉钉的请求
     *
     * @param req 当前被调起来的时候，需要交给用户处理的请求
     */
    @Override
    public void onReq(BaseReq req) {
        DDShareActivityUtil.onReq(req, this);
    }

    /**
     * 接收来自钉钉的响应
     *
     * @param resp 钉钉传回的数据
     */
    @Override
    public void onResp(BaseResp resp) {
        DDShareActivityUtil.onResp(resp, this);
    }
}
