/*
 * Lets a page start further pages and set the result that is handed back to the page below it.
 */
package com.autonavi.foundation.common;

/**
 * page的上下文：启动新page，向启动者返回结果
 */
public interface IPageContext {
    void startPage(Class<?> pageClass, PageBundle bundle);

    void startPageForResult(Class<?> pageClass, PageBundle bundle, int requestCode);

    void setResult(Page.ResultType resultType, PageBundle bundle);
}
