/*
 * Tells whether a page on the stack is the page a url names.
 */
package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;

/**
 * 判断page是否是url所代表的page
 */
public interface IPageBackEqual {
    boolean isEqual(String url, IPageContext pageContext);
}
