/*
 * Walks the page back stack for a list of candidate urls and returns to the first url that matches
 * a page. Each method tries the urls in order and skips empty ones. It swaps native schemes listed
 * in PageBackScheme for their ajx3 urls, matches ajx3 urls with PageBackAjx3Equal and all other
 * urls with PageBackNativeEqual, and stops at the first success. back lands on the matched page
 * and backBefore lands on the page below it. The two AndStart variants then open another url
 * unless it names the page that matched. PageBackUtil does the stack walking, except for ajx3 urls
 * in the AndStart methods, which scan the stack themselves so they can keep the matched page.
 */
package com.autonavi.business.pages.navigation;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.pages.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.ArrayList;
import java.util.List;

public class PageBackImpl implements IPageBack {
    /**
     * Returns true as soon as one url leads back to a page. Returns false for a null context, a
     * null or empty list, or when no url matches.
     */
    @Override
    public boolean back(List<String> urls, IPageContext pageContext) {
        if(pageContext == null || urls == null || urls.size() <= 0) {
            return false;
        }
        boolean ret = false;
        for(String url : urls) {
            if(TextUtils.isEmpty(url)) {
                continue;
            }
            // An unlisted url comes back as null and stays unchanged. A listed native scheme is
            // replaced by its ajx3 url, so the ajx3 page is matched instead.
            String ajxScheme = PageBackScheme.getAjxSchemeByNativeScheme(url);
            if(ajxScheme != null) {
                url = ajxScheme;
            }
            // The prefix picks the matcher: ajx3 urls are compared by path and pageid, and any
            // other url goes to the native matcher.
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                ret = PageBackUtil.backTo(pageContext, url, null, null, new PageBackAjx3Equal());
            } else {
                ret = PageBackUtil.backTo(pageContext, url, null, null, new PageBackNativeEqual());
            }
            if(ret) {
                return ret;
            }
        }
        return ret;
    }

    /**
     * Same search as back, but it lands on the page below the matched one, as
     * PageBackUtil.backBefore does.
     */
    @Override
    public boolean backBefore(List<String> urls, IPageContext pageContext) {
        if(pageContext == null || urls == null || urls.size() <= 0) {
            return false;
        }
        boolean ret = false;
        for(String url : urls) {
            if(TextUtils.isEmpty(url)) {
                continue;
            }
            String ajxScheme = PageBackScheme.getAjxSchemeByNativeScheme(url);
            if(ajxScheme != null) {
                url = ajxScheme;
            }
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                ret = PageBackUtil.backBefore(pageContext, url, null, null, new PageBackAjx3Equal());
            } else {
                ret = PageBackUtil.backBefore(pageContext, url, null, null, new PageBackNativeEqual());
            }
            if(ret) {
                return ret;
            }
        }
        return ret;
    }

    /**
     * Like the two-argument back, but it passes resultType and bundle on. They go to the page
     * above the target, or to the target itself when that is the top Ajx3Page.
     */
    @Override
    public boolean back(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle) {
        if(pageContext == null || urls == null || urls.size() <= 0) {
            return false;
        }
        boolean ret = false;
        for(String url : urls) {
            if(TextUtils.isEmpty(url)) {
                continue;
            }
            String ajxScheme = PageBackScheme.getAjxSchemeByNativeScheme(url);
            if(ajxScheme != null) {
                url = ajxScheme;
            }
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                ret = PageBackUtil.backTo(pageContext, url, resultType, bundle, new PageBackAjx3Equal());
            } else {
                ret = PageBackUtil.backTo(pageContext, url, resultType, bundle, new PageBackNativeEqual());
            }
            if(ret) {
                return ret;
            }
        }
        return ret;
    }

    /**
     * Like the two-argument backBefore, but it sets resultType and bundle on the matched page.
     */
    @Override
    public boolean backBefore(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle) {
        if(pageContext == null || urls == null || urls.size() <= 0) {
            return false;
        }
        boolean ret = false;
        for(String item : urls) {
            if(TextUtils.isEmpty(item)) {
                continue;
            }
            String ajxScheme = PageBackScheme.getAjxSchemeByNativeScheme(item);
            if(ajxScheme != null) {
                item = ajxScheme;
            }
            if(item.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                ret = PageBackUtil.backBefore(pageContext, item, resultType, bundle, new PageBackAjx3Equal());
            } else {
                ret = PageBackUtil.backBefore(pageContext, item, resultType, bundle, new PageBackNativeEqual());
            }
            if(ret) {
                return ret;
            }
        }
        return ret;
    }

    //返回到url，并启动url
    @Override
    public boolean backAndStart(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle, String url) {
        // After a successful back, url is opened only if its page path differs from the path of
        // the url that matched. Returning to a page and asking to start that same page therefore
        // starts nothing, and an empty url only performs the back.
        if(pageContext == null || urls == null || urls.size() <= 0) {
            return false;
        }
        boolean ret = false;
        // resultPath is rewritten for every url tried. After the loop it holds the path of the
        // matched url, and it only affects the outcome when ret is true.
        String resultPath = null;
        // resultIPage is set only by an ajx3 match. After a native match it stays null, so an ajx3
        // url to start goes through the Intent branch below.
        IPageContext resultIPage = null;
        for(String item : urls) {
            if(TextUtils.isEmpty(item)) {
                continue;
            }
            String ajxScheme = PageBackScheme.getAjxSchemeByNativeScheme(item);
            if(ajxScheme != null) {
                item = ajxScheme;
            }
            if(item.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                //check path
                if (TextUtils.isEmpty(item) || pageContext == null) {
                    return false;
                }
                Class pageClass = null;
                // page directly above the target page, which receives the result
                IPageContext resultReceiver = null;
                // Scanning the stack here, instead of calling PageBackUtil.backTo, keeps the
                // matched page for starting the next one. Unlike backTo, no statistics event is
                // logged and a matched top Ajx3Page gets no onResult call.
                PageBackAjx3Equal ajx3Equal = new PageBackAjx3Equal();
                ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
                //获取所有的page
                if(pagesStacks == null) {
                    return false;
                }
                int index = 0;
                for (int i = pagesStacks.size() - 1; i >= 0; i--) {
                    // index counts pages scanned from the top including the match, e.g. a match at
                    // the third page from the top gives index 3; it is passed with FLAG_BACK_TO_INDEX
                    // to startPage.
                    index++;
                    IPageContext iPageContext = ((MvpHost) pagesStacks.get(i)).getPageContext();
                    if(ajx3Equal.isEqual(item, iPageContext)) {
                        //找到了要返回的page
                        pageClass = iPageContext.getClass();
                        resultIPage = iPageContext;
                        break;
                    }
                    resultReceiver = iPageContext;
                }

                if(pageClass != null) {
                    // When the match is the top page, resultReceiver is still null and no result
                    // is set.
                    if(resultType != null && resultReceiver != null) {
                        resultReceiver.setResult(resultType, bundle);
                    }
                    PageBundle backBundle = new PageBundle();
                    backBundle.setFlags(AMapPageUtil.FLAG_BACK_TO_INDEX, index);
                    pageContext.startPage(pageClass, backBundle);
                    ret = true;
                }
                resultPath = PageBackUtil.getAjxPath(item);
            } else {
                ret = PageBackUtil.backTo(pageContext, item, resultType, bundle, new PageBackNativeEqual());
                String [] paths = item.split("\\?");
                if(paths != null && paths.length > 0) {
                    resultPath = paths[0];
                }
            }

            if(ret) {
                break;
            }
        }

        String needStartPagePath = null;

        boolean isSamePage = false;
        // The path of the url to start is derived the same way as resultPath, so the two paths
        // compare equal only when the extracted strings are identical.
        if(!TextUtils.isEmpty(url)) {
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                needStartPagePath = PageBackUtil.getAjxPath(url);
            } else {
                String [] paths = url.split("\\?");
                if(paths != null && paths.length > 0) {
                    needStartPagePath = paths[0];
                }
            }
            if(!TextUtils.isEmpty(needStartPagePath)
                && !TextUtils.isEmpty(resultPath)
                && resultPath.equals(needStartPagePath)) {
                isSamePage = true;
            }
        }

        // Nothing is started when the back failed, when url is empty, or when url names the page
        // just returned to.
        if(ret && !isSamePage && !TextUtils.isEmpty(url)) {
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && resultIPage != null) {
                // Uri.getQueryParameter returns decoded values. When __bv__ is present, it is
                // appended to the path as its own query parameter.
                Uri uri = Uri.parse(url);
                String path = uri.getQueryParameter("path");
                String data = uri.getQueryParameter("data");
                String bv = uri.getQueryParameter("__bv__");
                String ajxUrl = path;
                if(!TextUtils.isEmpty(bv)) {
                    ajxUrl += "&__bv__=" + bv;
                }
                PageBundle pageBundle = new PageBundle();
                pageBundle.putString("url", ajxUrl);

                pageBundle.putObject("jsData", data);
                // The new Ajx3Page is started from resultIPage, the page returned to, rather than
                // from pageContext.
                resultIPage.startPageForResult(Ajx3Page.class,pageBundle,-1);
                return true;
            } else {
                // Native urls, and ajx3 urls when no page was kept, are handed to
                // DoNotUseTool.startScheme as an Intent with the url as its data.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                DoNotUseTool.startScheme(intent);
            }
        }
        return ret;
    }

    @Override
    public boolean backBeforeAndStart(List<String> urls, IPageContext pageContext, Page.ResultType resultType, PageBundle bundle, String url) {
        // Same flow as backAndStart, except that a successful ajx3 match lands on the page below
        // the matched one, and that page starts the next url.
        if(pageContext == null || urls == null || urls.size() <= 0) {
            return false;
        }
        boolean ret = false;
        String resultPath = null;
        IPageContext resultIPage = null;
        for(String item : urls) {
            if(TextUtils.isEmpty(item)) {
                continue;
            }
            String ajxScheme = PageBackScheme.getAjxSchemeByNativeScheme(item);
            if(ajxScheme != null) {
                item = ajxScheme;
            }
            if(item.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                Class pageClass = null;
                IPageContext resultReceiver = null;
                PageBackAjx3Equal ajx3Equal = new PageBackAjx3Equal();
                ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
                //获取所有的page
                if(pagesStacks == null) {
                    return false;
                }
                int index = 0;
                for (int i = pagesStacks.size() - 1; i >= 0; i--) {
                    index++;
                    resultReceiver = ((MvpHost) pagesStacks.get(i)).getPageContext();
                    // A match on the bottom page (i == 0) is skipped because no page lies below
                    // it. That entry is scanned last, so the url then counts as not found.
                    if(ajx3Equal.isEqual(item, resultReceiver) && i > 0) {
                        //找到了要返回的page的前一个page
                        resultIPage = ((MvpHost) pagesStacks.get(i - 1)).getPageContext();
                        pageClass = resultIPage.getClass();
                        // This extra step counts the matched page as well. For example, a match
                        // third from the top gives index 4, one more than backAndStart passes for
                        // the same page.
                        index++;
                        break;
                    }
                }

                if(pageClass != null) {
                    // After the loop resultReceiver is the matched page itself, or the bottom page
                    // when nothing matched; the result is set only when a page was found.
                    if(resultReceiver != null && resultType != null) {
                        resultReceiver.setResult(resultType, bundle);
                    }
                    PageBundle backBundle = new PageBundle();
                    backBundle.setFlags(AMapPageUtil.FLAG_BACK_TO_INDEX, index);
                    pageContext.startPage(pageClass, backBundle);
                    ret = true;
                }
                // Unlike backAndStart, resultIPage is the page below the match, so the same-page
                // check compares the matched url with the url to start while the new page is started
                // from the page below.
                resultPath = PageBackUtil.getAjxPath(item);
            } else {
                ret = PageBackUtil.backBefore(pageContext, item, resultType, bundle, new PageBackNativeEqual());
                String [] paths = item.split("\\?");
                if(paths != null && paths.length > 0) {
                    resultPath = paths[0];
                }
            }

            if(ret) {
                break;
            }
        }

        String needStartPagePath = null;

        boolean isSamePage = false;
        if(!TextUtils.isEmpty(url)) {
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                needStartPagePath = PageBackUtil.getAjxPath(url);
            } else {
                String [] paths = url.split("\\?");
                if(paths != null && paths.length > 0) {
                    needStartPagePath = paths[0];
                }
            }
            if(!TextUtils.isEmpty(needStartPagePath)
                    && !TextUtils.isEmpty(resultPath)
                    && resultPath.equals(needStartPagePath)) {
                isSamePage = true;
            }
        }

        if(ret && !isSamePage && !TextUtils.isEmpty(url)) {
            if(url.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && resultIPage != null) {

                Uri uri = Uri.parse(url);
                String path = uri.getQueryParameter("path");
                String data = uri.getQueryParameter("data");
                String bv = uri.getQueryParameter("__bv__");
                String ajxUrl = path;
                if(!TextUtils.isEmpty(bv)) {
                    ajxUrl += "&__bv__=" + bv;
                }
                PageBundle pageBundle = new PageBundle();
                pageBundle.putString("url", ajxUrl);
                pageBundle.putObject("jsData", data);
                resultIPage.startPageForResult(Ajx3Page.class,pageBundle,-1);

                return true;
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                DoNotUseTool.startScheme(intent);
            }
        }
        return ret;
    }


}
