/*
 * Returns the page stack to the page named by one of the urls, optionally giving it a result and
 * then opening a follow-up url. The back forms keep the matched page, while the backBefore forms
 * close it too. Each returns false and leaves the stack as it is when nothing matches.
 */
package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.List;

/**
 * 按url回退page栈
 */
public interface IPageBack {
    boolean back(List<String> urls, IPageContext pageContext);

    boolean backBefore(List<String> urls, IPageContext pageContext);

    boolean back(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle);

    boolean backBefore(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle);

    boolean backAndStart(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle, String url);

    boolean backBeforeAndStart(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle, String url);
}
