/*
 * Walks the page back stack for navigation. It scans AMapPageUtil.getPagesStacks from the last
 * entry down with a supplied matcher, and passes an optional result to the page that should get
 * it. It then starts the matched page class, or the class of the page below it, with
 * FLAG_BACK_TO_INDEX and the count of pages scanned. The file also compares ajx3 pages by path and
 * page id, extracts the decoded path of an ajx3 url, and looks up page classes by scheme.
 */
package com.autonavi.business.pages.navigation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.ajx3.Ajx3PageInterface;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpFramework;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.common.utils.Logs;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.StatisticsLogger;

/**
 * 用于公共方法处理
 */
class PageBackUtil {
    private static final String TAG = "PageBackImpl";

    /**
     * 返回到url所在的page
     * @param pageContext 新的page总是通过这个pageContext启动
     * @param url 要回退到url所在的page
     * @param equal 在回退栈中找到url所代表的page的算法
     */
    public static boolean backTo(IPageContext pageContext, String url, Page.ResultType resultType, PageBundle bundle, IPageBackEqual equal) {
        // Returns false for an empty url, a null context or stack, a null matcher, or when no page
        // matches.
        if(!TextUtils.isEmpty(url) && pageContext != null) {
            Class pageClass = null;
            ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
            //获取所有的page
            if (pagesStacks == null) {
                return false;
            }

            // totalSize is the index of the top page. It is used to spot a match that has no page
            // above it.
            int totalSize = pagesStacks.size() - 1;
            int index = 0;
            // page directly above the target page, which receives the result
            IPageContext resultReceiver = null;
            for (int i = totalSize; i >= 0; i--) {
                index++;
                IPageContext iPageContext = ((MvpHost) pagesStacks.get(i)).getPageContext();
                if (equal != null && equal.isEqual(url, iPageContext)) {
                    //找到了要返回的page
                    pageClass = iPageContext.getClass();
                    // A match on the top page has no page above it to receive the result, so a top
                    // Ajx3Page gets resultType and bundle directly through onResult.
                    if(i == totalSize && iPageContext instanceof Ajx3Page) {
                        ((Ajx3Page) iPageContext).onResult(MvpFramework.resultMvpPageToFramework(resultType), resultType, bundle);
                    }
                    break;
                }
                resultReceiver = iPageContext;
            }

            // The pageSwitch event is logged whether or not a page matched. pageClass appears as
            // the text null when nothing matched, and any exception while building the event is
            // only printed.
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page", url);
                jsonObject.put("action", "ajx.history.backTo()");
                jsonObject.put("pageClass", String.valueOf(pageClass));
                jsonObject.put("PagesStacks", pagesStacks.size()+"");
                StatisticsLogger.logEvent("native", "pageSwitch", jsonObject.toString());
            }catch (Exception e){
                e.printStackTrace();
            }


            // index counts the match and every page above it, e.g. target two below the top gives
            // index 3; it goes with FLAG_BACK_TO_INDEX to startPage.
            if(pageClass != null) {
                if(resultType != null && resultReceiver != null) {
                    resultReceiver.setResult(resultType, bundle);
                }
                PageBundle backBundle = new PageBundle();
                backBundle.setFlags(AMapPageUtil.FLAG_BACK_TO_INDEX, index);
                pageContext.startPage(pageClass, backBundle);
                return true;
            }
        }
        return false;
    }

    public static boolean backBefore(IPageContext pageContext, String url, Page.ResultType resultType, PageBundle bundle, IPageBackEqual equal) {
        // Same scan as backTo, but it starts the page below the match. No statistics event is
        // logged and a top match gets no onResult call.
        if(!TextUtils.isEmpty(url) && pageContext != null) {
            Class pageClass = null;
            ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
            //获取所有的page
            if (pagesStacks == null) {
                return false;
            }

            int index = 0;
            IPageContext resultReceiver = null;
            for (int i = pagesStacks.size() - 1; i >= 0; i--) {
                index++;
                resultReceiver = ((MvpHost) pagesStacks.get(i)).getPageContext();
                // A match on the bottom page is ignored because nothing lies below it. That entry
                // is scanned last, so the url then counts as not found.
                if (equal != null && equal.isEqual(url, resultReceiver) && i > 0) {
                    //找到了要返回的page的前一个page
                    pageClass = ((MvpHost) pagesStacks.get(i - 1)).getPageContext().getClass();
                    // index also counts the matched page. For example, a match second from the top
                    // gives 3, one more than backTo passes for the same page.
                    index++;
                    break;
                }
            }

            if(pageClass != null) {
                // resultReceiver here is the matched page, which receives the result before it is
                // removed.
                if(resultReceiver != null && resultType != null) {
                    resultReceiver.setResult(resultType, bundle);
                }
                PageBundle backBundle = new PageBundle();
                backBundle.setFlags(AMapPageUtil.FLAG_BACK_TO_INDEX, index);
                Logs.d("AmapPage","startPage index="+index);
                pageContext.startPage(pageClass, backBundle);
                return true;
            }
        }
        return false;
    }


    /**
     * Matches on whichever of path and pageId are non-empty, and requires both when both are
     * given. With neither, or for a page that is not an Ajx3PageInterface, the result is false.
     * Both values are compared with equals against getAjx3Url and getAjxPageId, so case and
     * encoding must agree.
     */
    static final boolean isAjx3PageEqual(@NonNull IPageContext pageContext, String path, String pageId) {

        if(pageContext instanceof Ajx3PageInterface) {
            Ajx3PageInterface ajx3Page = (Ajx3PageInterface) pageContext;
            if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(pageId)) {
                return pageId.equals(ajx3Page.getAjxPageId()) && path.equals(ajx3Page.getAjx3Url());
            } else if(!TextUtils.isEmpty(pageId) && TextUtils.isEmpty(path)) {
                return pageId.equals(ajx3Page.getAjxPageId());
            } else if(!TextUtils.isEmpty(path) && TextUtils.isEmpty(pageId)) {
                return path.equals(ajx3Page.getAjx3Url());
            } else {
                return false;
            }
        }
        return false;
    }

    static String getAjxPath(String url) {
        String path = null;
        if(url != null) {
            //ajx3
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && url.length() > PageBackScheme.AJX_SCHEME_HEAD.length()) {
                String params = url.substring(PageBackScheme.AJX_SCHEME_HEAD.length());
                if(params == null) {
                    return path;
                }
                String [] paramsSplit = params.split("&");
                if(paramsSplit == null || paramsSplit.length <= 0) {
                    return path;
                }
                for(String param : paramsSplit) {
                    if(param.startsWith("path=")) {
                        path = param.substring(5);
                        break;
                    }
                }
            }

            if(!TextUtils.isEmpty(path)) {
                path = URLDecoder.decode(path);
            }
        }
        return path;
    }

    /**
     * Asks the IPageManifest service for the page class registered for a scheme. When none is
     * registered, it logs an error and returns null.
     */
    public static final Class findClassByScheme(String scheme) {
        IPageManifest iPageManifest = AMapServiceManager.getService(IPageManifest.class);
        Class clazz = iPageManifest.getPage(scheme);
        if (clazz == null) {
            Logs.e(TAG, "不存在Action为：" + scheme + "的Page");
            return null;
        } else {
            return clazz;
        }

    }
}
