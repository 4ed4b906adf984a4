/*
 * A full-width, non-focusable banner window, inflated from host_permissions_pop, that shows an
 * icon, a title and a text just below the status bar.
 */
package com.huawei.android.klt.widget.premissions;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.widget.R;

public class KltPermissionsPopup extends PopupWindow {

    public TextView titleView;
    public TextView contentView;
    public ImageView logoView;

    public KltPermissionsPopup(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.host_permissions_pop, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // Being neither focusable nor outside-touchable, the banner leaves key focus with the
        // window underneath.
        setFocusable(false);
        initViews(mView);
    }

    /**
     * Final because the constructor calls it. The setters below skip their view if the layout
     * lacks the matching id.
     */
    public final void initViews(View contentView) {
        logoView = contentView.findViewById(R.id.ivLogoView);
        titleView = contentView.findViewById(R.id.tvTitle);
        this.contentView = contentView.findViewById(R.id.tvContent);
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public void setContentText(String content) {
        if (contentView == null) return;
        contentView.setText(content);
    }

    /**
     * 设置图标
     *
     * @param resId 图标id
     */
    public void setLogoResource(int resId) {
        if (logoView == null) return;
        logoView.setImageResource(resId);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitleText(String title) {
        if (titleView == null) return;
        titleView.setText(title);
    }

    /**
     * 在顶部显示
     *
     * @param view 被弹窗的view
     */
    public void showAtTop(View view) {
        // Gravity.TOP with a y offset equal to the status bar height places the banner directly
        // under the status bar. The height is read from the application context, not from the
        // anchor.
        showAtLocation(view, Gravity.TOP, 0, StatusBarUtils.getStatusBarHeight(SystemUtil.getAppContext()));
    }
}
