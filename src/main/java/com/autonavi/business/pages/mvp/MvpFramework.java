/*
 * Maps a page result to an Activity result code: OK gives RESULT_OK, and CANCEL or null give
 * RESULT_CANCELED.
 */
package com.autonavi.business.pages.mvp;

import android.app.Activity;

import com.autonavi.foundation.common.Page;

public class MvpFramework {
    /**
     * page的结果转为Activity的结果码
     */
    public static int resultMvpPageToFramework(Page.ResultType resultType) {
        return resultType == Page.ResultType.OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }
}
