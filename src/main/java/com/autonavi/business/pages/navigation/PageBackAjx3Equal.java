/*
 * Decides whether a page on the back stack is the ajx3 page that an ajx3 url points at. It reads
 * the path and pageid query values, url-decodes them, and leaves the comparison to
 * PageBackUtil.isAjx3PageEqual. A null page, an empty url or a url without the ajx3 prefix never
 * matches.
 */
package com.autonavi.business.pages.navigation;

import android.text.TextUtils;

import com.autonavi.foundation.common.IPageContext;

import java.net.URLDecoder;

public class PageBackAjx3Equal implements IPageBackEqual {
    /**
     * 判断当前的page是否和url匹配
     */
    @Override
    public boolean isEqual(String url, IPageContext pageContext) {
        if(pageContext != null && !TextUtils.isEmpty(url)) {
            String pageId = null;
            String path = null;
            //ajx3
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && url.length() > PageBackScheme.AJX_SCHEME_HEAD.length()) {
                String params = url.substring(PageBackScheme.AJX_SCHEME_HEAD.length());
                if(params == null) {
                    return false;
                }
                String [] paramsSplit = params.split("&");
                if(paramsSplit == null || paramsSplit.length <=0) {
                    return false;
                }
                // Each value is everything after its key up to the next '&'. The loop does not
                // stop, so when a key repeats the last value wins. For example,
                // path=a%2Fb&pageid=7 gives path a/b and pageId 7 after decoding.
                for(String param : paramsSplit) {
                    if(param.startsWith("path=")) {
                        path = param.substring(5);
                    } else if(param.startsWith("pageid=")) {
                        pageId = param.substring(7);
                    }
                }
            }
            if(!TextUtils.isEmpty(path)) {
                path = URLDecoder.decode(path);
            }
            if(!TextUtils.isEmpty(pageId)) {
                pageId = URLDecoder.decode(pageId);
            }
            return PageBackUtil.isAjx3PageEqual(pageContext, path, pageId);
        }
        return false;
    }


}
