/*
 * Tips dialog fragment whose onCreateView makes the window title-less and transparent, inflates
 * the layout, and adds one icon-and-text row per TIPS entry to the content LinearLayout, in array
 * order. The close icon only dismisses. The confirm button goes through onStartClick, which opens
 * the home scheme URI through the app API and then dismisses. Rows are rebuilt from TIPS each time
 * the view is created, so editing the array is enough to change the list.
 */
package com.huawei.android.klt.compre.siginview.calendar.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.app.App;

/**
 * 未签到时的提示弹窗：学习哪些资源可以完成签到，"去学习"回到首页，点击关闭按钮或窗口外部关闭。
 */
public class SignInCompTipsDialog extends DialogFragment {

    /**
     * 可完成签到的资源：图标和名称
     */
    private static final int[][] TIPS = {
        {R.mipmap.host_common_sign_comp_course, R.string.host_sign_comp_dialog_tips_course},
        {R.mipmap.host_common_sign_comp_class, R.string.host_sign_comp_dialog_tips_class},
        {R.mipmap.host_common_sign_comp_document, R.string.host_sign_comp_dialog_tips_document},
        {R.mipmap.host_common_sign_comp_video, R.string.host_sign_comp_dialog_tips_video},
        {R.mipmap.host_common_sign_comp_live, R.string.host_sign_comp_dialog_tips_live},
        {R.mipmap.host_common_sign_comp_article, R.string.host_sign_comp_dialog_tips_article}
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog; requestFeature has to
        // come before the window gets content, which is why it runs before the layout is returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View root = inflater.inflate(R.layout.host_dialog_sign_comp_tips, container, false);
        LinearLayout tipsLayout = root.findViewById(R.id.ll_content);
        for (int[] tip : TIPS) {
            // Inflated against tipsLayout for its layout params but not attached, since addView
            // below attaches it; the icon comes from tip[0] and the text from tip[1].
            View item = inflater.inflate(R.layout.host_item_sign_comp_tips, tipsLayout, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(tip[0]);
            ((TextView) item.findViewById(R.id.tv_tip)).setText(tip[1]);
            tipsLayout.addView(item);
        }
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btn_confirm).setOnClickListener(v -> onStartClick());
        return root;
    }

    private void onStartClick() {
        // Navigation needs the host activity; when the fragment is detached it is skipped, but the
        // dialog is still dismissed.
        if (getActivity() != null) {
            App.getApi().handleSchemeUri(getActivity(), "ui://klt.home");
        }
        dismiss();
    }
}
