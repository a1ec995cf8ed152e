/*
 * Keeps one static page stack, bottom first, which Page and the link dispatcher push onto.
 * startPage either builds the class and pushes it, or, for FLAG_BACK_TO_INDEX, pops pages and
 * passes the result of the lowest popped page to the page it returns to. Callers only get copies
 * of the list.
 */
package com.autonavi.business.pages.fragmentcontainer.page.utils;

import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpFramework;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * page栈（栈底在前）
 */
public class AMapPageUtil {
    /**
     * 回到栈顶往下第index个page（index为1即栈顶），关闭它上面的page
     */
    public static final int FLAG_BACK_TO_INDEX = 4;

    private static final ArrayList<IPageController> sPagesStacks = new ArrayList<>();

    public static ArrayList<IPageController> getPagesStacks() {
        return new ArrayList<>(sPagesStacks);
    }

    public static void startPage(Class<?> pageClass, PageBundle bundle) {
        if (bundle != null && bundle.getFlags() == FLAG_BACK_TO_INDEX) {
            // Example: with 3 pages and index 2, target is 1, the page at 2 closes, and the page
            // at 1 receives its result. Index 1 closes nothing and sends no result. Index must lie
            // from 1 to the stack size, or subList throws.
            int target = sPagesStacks.size() - bundle.getFlagIndex();
            List<IPageController> closed = sPagesStacks.subList(target + 1, sPagesStacks.size());
            // 回到的page收到它上面那个page的结果
            Page above = closed.isEmpty() ? null : (Page) closed.get(0);
            // Clearing the subList view removes those pages from the stack itself.
            closed.clear();
            if (above != null) {
                ((Page) sPagesStacks.get(target)).onResult(MvpFramework.resultMvpPageToFramework(above.getResultType()),
                        above.getResultType(), above.getResultData());
            }
            return;
        }
        Page page;
        try {
            // Needs an accessible no-arg constructor; any failure is rethrown as
            // IllegalArgumentException.
            page = (Page) pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("不能启动的Page：" + pageClass, e);
        }
        page.setArguments(bundle);
        sPagesStacks.add(page);
    }
}
