/*
 * Opens the download manager screen for one course by passing the course id to it as an Intent
 * extra.
 */
package com.huawei.android.klt.widget.mydownload.utils.other;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.widget.mydownload.activity.KltDownloadManagerActivity;

/**
 * KltCommonRouter是一个路由工具类, 用于提供屏幕跳转相关方法
 */
public class KltCommonRouter {

    public static void openDownloadManager(Context context, String edxCourseId) {
        Intent intent = new Intent(context, KltDownloadManagerActivity.class);
        // The id is stored under the literal key "edxCourseId", so the receiving screen must read
        // that exact string.
        intent.putExtra("edxCourseId", edxCourseId);
        context.startActivity(intent);
    }
}
