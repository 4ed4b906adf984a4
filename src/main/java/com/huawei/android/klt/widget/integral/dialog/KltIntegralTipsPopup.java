/*
 * Shows a full-width points banner under the status bar. setTips fills its title and content lines
 * according to a key, and the banner closes itself 5 seconds after show through a main-thread
 * handler. setTips uses task wording for points tasks and hands other cases to setTipsByType for
 * activity wording. Both record a page-view event for most keys and log a warning for unknown
 * ones. Tapping anywhere on the banner closes it and opens the points details page.
 */
package com.huawei.android.klt.widget.integral.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

/**
 * 弹框提示
 */
public class KltIntegralTipsPopup extends PopupWindow {

    public TextView contentText;
    public TextView titleText;

    public Context context;
    public Handler handler;

    public View contentView;

    /**
     * The layout is inflated and both text views are found here, so setTips can be called before
     * show.
     */
    public KltIntegralTipsPopup(Context context) {
        this.context = context;

        handler = new Handler(Looper.getMainLooper());
        LayoutInflater inflaterdl = LayoutInflater.from(context);
        contentView = inflaterdl.inflate(R.layout.host_integral_tips_dialog, null);

        setContentView(contentView);
        setAnimationStyle(R.style.HostTopInDialogWindowAinim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);

        initViews();
        initClickListener();
    }


    /**
     * Activity wording: the content line names the title, and the title line depends on key. Only
     * article, document and smallVideo put value into the text; the other keys ignore it. Example:
     * key "article" with value 5 formats the article tip string with 5. An unknown key still sets
     * the content line, leaves the title text as it was and logs a warning.
     */
    public final void setTipsByType(String key, int value, String title) {
        contentText.setText(context.getString(R.string.host_integral_points_to_account_tips, title));
        // A null key throws NullPointerException here, since a switch on a String calls its
        // hashCode.
        switch (key) {
            case "article":
                Tracker.getInstance().trackPageView("1054", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_article_tips, value));
                break;
            case "document":
                Tracker.getInstance().trackPageView("1055", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_documentation_tips, value));
                break;
            // homework sets its text without recording a page view.
            case "homework":
                titleText.setText(context.getString(R.string.host_integral_jobs_tips));
                break;
            case "exam":
                Tracker.getInstance().trackPageView("1025", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_exam_tips));
                break;
            case "course":
                Tracker.getInstance().trackPageView("1047", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_course_tips));
                break;
            case "live":
                Tracker.getInstance().trackPageView("1053", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_live_streaming_tips));
                break;
            case "smallVideo":
                Tracker.getInstance().trackPageView("1056", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_short_video_tips, value));
                break;
            case "class":
                Tracker.getInstance().trackPageView("1068", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_class_tips));
                break;
            case "certificate":
                Tracker.getInstance().trackPageView("1048", "KltIntegralTipsPopup");
                titleText.setText(context.getString(R.string.host_integral_certificate_tips));
                break;
            default:
                LogTool.warn("KltIntegralTipsPopup", "unknown type " + key);
                break;
        }
    }

    public final void initClickListener() {
        // The listener is on the whole content view, so a tap anywhere in the banner opens the
        // points page.
        contentView.setOnClickListener(v -> onViewClicked(v));
    }

    public final void initViews() {
        contentText = contentView.findViewById(R.id.tvContent);
        titleText = contentView.findViewById(R.id.tvTitle);
    }

    public final void onViewClicked(View view) {
        dismiss();

        OpenHelper.openPointsDetailsPage(context);
    }

    /**
     * 设置弹框提示语
     *
     * @param key     任务关键字
     * @param value   提示语中的数值
     * @param title   任务课程标题
     * @param isTask  是否是积分任务，true：任务，false：活动
     */
    public void setTips(String key, int value, String title, boolean isTask) {
        // Returns without setting any text when context is null.
        if (null == context) {
            return;
        }

        // Task wording covers only homework, class, exam and course. value is unused on this
        // branch, and the title line is set only for those four keys.
        if (isTask) {
            contentText.setText(context.getString(R.string.host_integral_points_to_account_tips, title));
            switch (key) {
                case "homework":
                    titleText.setText(context.getString(R.string.host_integral_task_jobs_tips));
                    break;
                case "class":
                    Tracker.getInstance().trackPageView("1059", "KltIntegralTipsPopup");
                    titleText.setText(context.getString(R.string.host_integral_task_class_tips));
                    break;
                case "exam":
                    Tracker.getInstance().trackPageView("1058", "KltIntegralTipsPopup");
                    titleText.setText(context.getString(R.string.host_integral_task_exam_tips));
                    break;
                case "course":
                    Tracker.getInstance().trackPageView("1057", "KltIntegralTipsPopup");
                    titleText.setText(context.getString(R.string.host_integral_task_course_tips));
                    break;
                default:
                    LogTool.warn("KltIntegralTipsPopup", "unknown type " + key);
                    break;
            }
        } else {
            // Activity wording, where value may appear in the title line.
            setTipsByType(key, value, title);
        }
    }

    public void show(View view) {
        showAtLocation(view, Gravity.TOP, 0, StatusBarUtils.getStatusBarHeight(context));
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Each call posts one more 5000 ms close to the same handler; pending closes are cleared
        // only by setOnDismissListener.
        handler.postDelayed(() -> dismissPopup(), 5 * 1000);
    }

    public final void dismissPopup() {
        dismiss();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Cancels every pending auto-close and drops the handler, and a later show creates a new
        // one. Setting the listener before show therefore does not stop that show's auto-close,
        // because it is posted afterwards.
        super.setOnDismissListener(onDismissListener);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
