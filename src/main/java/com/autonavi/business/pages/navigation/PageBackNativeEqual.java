/*
 * Matches a page whose exact class is the class found for the url's part before its first '?'.
 */
package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;

public class PageBackNativeEqual implements IPageBackEqual {
    /**
     * native url（不含参数）在page清单中对应的就是这个page的类
     */
    @Override
    public boolean isEqual(String url, IPageContext pageContext) {
        return pageContext.getClass() == PageBackUtil.findClassByScheme(url.split("\\?")[0]);
    }
}
