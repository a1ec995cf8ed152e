package com.autonavi.business.ajx3;

import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

/**
 * ajx3 page：参数url为页面路径，pageid为页面id，jsData为传给JS的数据。
 * Stand-in: the ajx3 JS engine that renders the page is not rebuilt; onResult keeps the result where
 * the JS side would read it.
 */
public class Ajx3Page extends Page implements Ajx3PageInterface {
    /**
     * Only the latest result is kept; each onResult replaces both the code and the data.
     */
    private int mJsResultCode;
    private PageBundle mJsResultData;

    @Override
    public String getAjxPageId() {
        // Reads the arguments that AMapPageUtil set when it created the page.
        return getArguments().getString("pageid");
    }

    @Override
    public String getAjx3Url() {
        return getArguments().getString("url");
    }

    @Override
    public void onResult(int resultCode, ResultType resultType, PageBundle data) {
        mJsResultCode = resultCode;
        mJsResultData = data;
    }

    public int getJsResultCode() {
        return mJsResultCode;
    }

    public PageBundle getJsResultData() {
        return mJsResultData;
    }
}
