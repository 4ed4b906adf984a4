/*
 * Binds the center_fragment_recommend_study_page layout, a LinearLayout root containing an
 * included empty page, a RadioGroup, two RadioButtons and a ViewPager2. bind finds each view by
 * ID, wraps the included empty page in its own CenterEmptyPageBinding, and throws on the first
 * missing ID. The inflate overloads inflate the layout and then bind it. All fields are final and
 * set once by the constructor.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.center.R;

public final class CenterFragmentRecommendStudyPageBinding implements ViewBinding {
    /**
     * Nested binding for the empty_page include; the view found under that ID is passed to
     * CenterEmptyPageBinding.bind, and its children are reached through this object.
     */
    @NonNull
    public final CenterEmptyPageBinding emptyPage;
    /**
     * rbAppoint and rbSee are looked up separately from the group, so callers hold direct
     * references to both buttons as well as to the group.
     */
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbAppoint;
    @NonNull
    public final RadioButton rbSee;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The two RadioButton parameters are adjacent; the first becomes rbAppoint and the second
     * rbSee, matching the order in bind.
     */
    public CenterFragmentRecommendStudyPageBinding(@NonNull LinearLayout linearLayout,
                                                    @NonNull CenterEmptyPageBinding centerEmptyPageBinding,
                                                    @NonNull RadioGroup radioGroup,
                                                    @NonNull RadioButton radioButton,
                                                    @NonNull RadioButton radioButton2,
                                                    @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.emptyPage = centerEmptyPageBinding;
        this.radioGroup = radioGroup;
        this.rbAppoint = radioButton;
        this.rbSee = radioButton2;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static CenterFragmentRecommendStudyPageBinding bind(@NonNull View view) {
        int i = R.id.empty_page;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            // The nested bind runs before the remaining lookups, so any failure inside the include
            // is raised from it before radio_group is checked.
            CenterEmptyPageBinding bind = CenterEmptyPageBinding.bind(findChildViewById);
            i = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
            if (radioGroup != null) {
                i = R.id.rb_appoint;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, i);
                if (radioButton != null) {
                    i = R.id.rb_see;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, i);
                    if (radioButton2 != null) {
                        // The ID view_pager also appears in CenterFragmentClassPageBinding, but
                        // each lookup only searches the descendants of the view passed in, so the
                        // two layouts do not interfere.
                        i = R.id.view_pager;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                        if (viewPager2 != null) {
                            return new CenterFragmentRecommendStudyPageBinding((LinearLayout) view,
                                    bind, radioGroup, radioButton, radioButton2, viewPager2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CenterFragmentRecommendStudyPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CenterFragmentRecommendStudyPageBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                  @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.center_fragment_recommend_study_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
