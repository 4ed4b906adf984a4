/*
 * Gives widget code one hook, set from outside through setWidgetCall, for host actions it cannot
 * do itself, such as opening the home, main or web pages, opening a URL, reading the school id and
 * showing a bulletin dialog. GoMainPageParams and ShowBulletinDialogConfig carry the arguments for
 * two of those calls.
 */
package com.huawei.android.klt.widget.web.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.login.SchoolManager;

public class KltWidgetUtils {

    public interface IWidgetCall {

        /**
         * 启动原生首页
         *
         * @param context 当前Activity
         */
        void showHomePage(Activity context);

        /**
         * 启动web页面
         *
         * @param context 当前Activity
         */
        void showWebPage(Activity context, String title, String url);

        /**
         * Webview
         */
        void openUrl(Context context, String url);

        /**
         * 获取当前学校ID
         */
        String getCurrentSchoolId();

        /**
         * 弹窗
         */
        void showBulletinDialog(Activity context, ShowBulletinDialogConfig config);

        void startActivityByCode(Context context, int activityCode);

        /**
         * 启动主页
         */
        void goMainPage(Activity context, GoMainPageParams params);

    }

    public static class GoMainPageParams {
        public String pageUrl;
        /**
         * By default the main page opens as a new task that clears the existing one.
         */
        public int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        public String extra = "";
        public boolean clearTop = false;

        /**
         * Replaces the flags rather than adding to them, and returns this so calls can be chained.
         */
        public GoMainPageParams setFlags(int flags) {
            this.flags = flags;
            return this;
        }

    }

    public static IWidgetCall getWidgetCall() {
        return widgetCall;
    }

    public static void setWidgetCall(IWidgetCall widgetCall) {
        KltWidgetUtils.widgetCall = widgetCall;
    }

    /**
     * Null until setWidgetCall runs, so getWidgetCall returns null before then.
     */
    public static IWidgetCall widgetCall;


    public static class ShowBulletinDialogConfig {
        /**
         * Both school fields are read from SchoolManager when the config is created, so a config
         * kept across a school change keeps the old values.
         */
        public String schoolId = SchoolManager.getInstance().getSchoolId();
        public String schoolName = SchoolManager.getInstance().getDomain();
        public boolean showOnce = false;
        public boolean cancelable = false;
        public IShowBulletinDialogConfigCallback callback;
    }

    public interface IShowBulletinDialogConfigCallback {
        /**
         * 是否显示弹窗
         *
         * @param show true为需要显示,false为不显示
         */
        void onResult(boolean show);
    }

}
