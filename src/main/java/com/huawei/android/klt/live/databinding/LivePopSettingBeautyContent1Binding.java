/*
 * Binds the first beauty-settings page: a Flow of option labels, a Slider and four TextViews under
 * a ConstraintLayout root. inflate inflates live_pop_setting_beauty_content1 and delegates to
 * bind. bind resolves f_setting, slider, tv_hongrun, tv_meibai, tv_mopi and tv_reset in that order
 * and throws on the first that is absent. The root serves as both rootLayout and contentLayout.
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

import com.google.android.material.slider.Slider;
import com.huawei.android.klt.live.R;

/**
 * 直播间美颜对话框PopSettingBeautyContent1视图binding类
 *
 */
public final class LivePopSettingBeautyContent1Binding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final Slider slider;
    public final Flow settingFlow;
    public final TextView hongrunText;
    public final TextView meibaiText;
    public final TextView mopiText;
    public final TextView resetText;

    /**
     * Parameter order differs from field order: the Flow comes second and the content layout
     * third, so positional callers must follow this signature, not the field list.
     */
    public LivePopSettingBeautyContent1Binding(ConstraintLayout rootView, Flow settingFlow,
            ConstraintLayout contentLayout, Slider slider, TextView hongrunText, TextView meibaiText, TextView mopiText,
            TextView resetText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.settingFlow = settingFlow;
        this.slider = slider;
        this.hongrunText = hongrunText;
        this.meibaiText = meibaiText;
        this.mopiText = mopiText;
        this.resetText = resetText;
    }

    public static LivePopSettingBeautyContent1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and added to parent only when attachToParent is true; a null
     * parent is accepted only with attachToParent false.
     */
    public static LivePopSettingBeautyContent1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_pop_setting_beauty_content1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup runs only if the one before succeeded, and id is reassigned just before each
     * lookup, so on failure it holds the id that was not found. For example, if tv_meibai is
     * missing, the message carries its resource name and tv_mopi is never searched.
     */
    public static LivePopSettingBeautyContent1Binding bind(View rootView) {
        int id = R.id.f_setting;
        Flow settingFlow = ViewBindings.findChildViewById(rootView, id);
        if (settingFlow != null) {
            // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
            // ClassCastException before the slider is searched.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider != null) {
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
                                return new LivePopSettingBeautyContent1Binding((ConstraintLayout) rootView,
                                        settingFlow, contentLayout, slider, hongrunText, meibaiText, mopiText,
                                        resetText);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
