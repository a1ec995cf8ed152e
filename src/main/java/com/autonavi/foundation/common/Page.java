/*
 * Base of every page on the stack. It stores its start arguments and the result given to
 * setResult, and sends new pages to the shared stack in AMapPageUtil. When a back-to-index start
 * closes the pages above a target, AMapPageUtil reads the result type and data of the page
 * directly above that target and passes them to the target's onResult.
 */
package com.autonavi.foundation.common;

import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;

/**
 * page基类：保存启动参数和setResult给出的结果，新page交给page栈启动
 */
public class Page implements IPageContext, IPageController, MvpHost {

    public enum ResultType {
        OK,
        CANCEL
    }

    private PageBundle mArguments;
    /**
     * Stays null until setResult is called, and the back path turns null into RESULT_CANCELED.
     */
    private ResultType mResultType;
    private PageBundle mResultData;

    public PageBundle getArguments() {
        return mArguments;
    }

    public void setArguments(PageBundle arguments) {
        mArguments = arguments;
    }

    public ResultType getResultType() {
        return mResultType;
    }

    public PageBundle getResultData() {
        return mResultData;
    }

    @Override
    public IPageContext getPageContext() {
        // A page is its own context.
        return this;
    }

    @Override
    public void startPage(Class<?> pageClass, PageBundle bundle) {
        AMapPageUtil.startPage(pageClass, bundle);
    }

    @Override
    public void startPageForResult(Class<?> pageClass, PageBundle bundle, int requestCode) {
        AMapPageUtil.startPage(pageClass, bundle);
    }

    @Override
    public void setResult(ResultType resultType, PageBundle bundle) {
        // The result is only stored here; nothing is delivered until a back-to-index start closes
        // this page.
        mResultType = resultType;
        mResultData = bundle;
    }

    /**
     * 回到本page时收到上面page的结果
     */
    public void onResult(int resultCode, ResultType resultType, PageBundle data) {
    }
}
