/*
 * Binds the second beauty-settings page, which has the same Flow and option labels as the first
 * page but no Slider. inflate inflates live_pop_setting_beauty_content2 and hands the view to
 * bind. bind checks f_setting, tv_hongrun, tv_meibai, tv_mopi and tv_reset in order and throws a
 * NullPointerException naming the first one missing, so a returned binding has every field set.
 * The root doubles as rootLayout and contentLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

/**
 * 直播间美颜对话框PopSettingBeautyContent2视图binding类
 *
 */
public final class LivePopSettingBeautyContent2Binding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final Flow settingFlow;
    public final TextView hongrunText;
    public final TextView meibaiText;
    public final TextView mopiText;
    public final TextView resetText;

    /**
     * Takes the Flow before the content layout, unlike the field order; bind passes the same root
     * object for both the root and the content layout.
     */
    public LivePopSettingBeautyContent2Binding(ConstraintLayout rootView, Flow settingFlow,
            ConstraintLayout contentLayout, TextView hongrunText, TextView meibaiText, TextView mopiText,
            TextView resetText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.settingFlow = settingFlow;
        this.hongrunText = hongrunText;
        this.meibaiText = meibaiText;
        this.mopiText = mopiText;
        this.resetText = resetText;
    }

    public static LivePopSettingBeautyContent2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is only touched when attachToParent is true, so the one-argument overload's null
     * parent causes no access.
     */
    public static LivePopSettingBeautyContent2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_pop_setting_beauty_content2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static LivePopSettingBeautyContent2Binding bind(View rootView) {
        int id = R.id.f_setting;
        Flow settingFlow = ViewBindings.findChildViewById(rootView, id);
        if (settingFlow != null) {
            // Casting here, after the Flow is found, means a wrong root type surfaces as
            // ClassCastException rather than as the missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_hongrun;
            TextView hongrunText = ViewBindings.findChildViewById(rootView, id);
            if (hongrunText != null) {
                id = R.id.tv_meibai;
                TextView meibaiText = ViewBindings.findChildViewById(rootView, id);
                if (meibaiText != null) {
                    id = R.id.tv_mopi;
                    TextView mopiText = ViewBindings.findChildViewById(rootView, id);
                    if (mopiText != null) {
                        id = R.id.tv_reset;
                        TextView resetText = ViewBindings.findChildViewById(rootView, id);
                        if (resetText != null) {
                            return new LivePopSettingBeautyContent2Binding((ConstraintLayout) rootView, settingFlow,
                                    contentLayout, hongrunText, meibaiText, mopiText, resetText);
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null; getResourceName turns the int held in id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
