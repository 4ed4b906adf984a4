/*
 * Maps a ConstraintLayout-rooted view tree onto twelve final fields, among them an ImageButton, a
 * MapProgressBar, a RadioGroup with two RadioButtons, and a ViewPager2. bind looks up eleven child
 * ids in sequence, each only after the previous one was found. It then passes the views and the
 * cast root to the constructor in that same order. The first missing id ends the process with a
 * NullPointerException whose message carries that id's resource name. Nothing here configures the
 * pager, the progress bar or any listener; the class only holds references.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.widget.MapProgressBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class CenterMapMissionResourceDialogBinding implements ViewBinding {
    public final ImageView close;
    public final RadioButton complete;
    public final LinearLayout content;
    public final RadioButton incomplete;
    public final ImageView logo;
    public final ShapeTextView level;
    public final TextView levelName;
    public final MapProgressBar progressBar;
    public final RadioGroup radioGroup;
    /**
     * bind casts the view found under cb_sifting to ImageButton, so the layout must have an
     * ImageButton or subclass at that id, or the cast throws ClassCastException.
     */
    public final ImageButton sifting;
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;

    /**
     * Parameter order matches bind's lookup order, with sifting first and viewPager last. Adding
     * or removing a required view means changing the field, this signature and bind together.
     */
    public CenterMapMissionResourceDialogBinding(ConstraintLayout rootView2, ImageButton sifting2, ImageView close2, ImageView logo2, LinearLayout content2, MapProgressBar progressBar2, RadioGroup radioGroup2, RadioButton complete2, RadioButton incomplete2, ShapeTextView level2, TextView levelName2, ViewPager2 viewPager3) {
        this.rootView = rootView2;
        this.sifting = sifting2;
        this.close = close2;
        this.logo = logo2;
        this.content = content2;
        this.progressBar = progressBar2;
        this.radioGroup = radioGroup2;
        this.complete = complete2;
        this.incomplete = incomplete2;
        this.level = level2;
        this.levelName = levelName2;
        this.viewPager = viewPager3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null at any step skips all remaining lookups. None of the views found so far is kept,
     * because the binding is built only at the innermost level.
     */
    public static CenterMapMissionResourceDialogBinding bind(View rootView2) {
        int i = R.id.cb_sifting;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView2, i);
        if (imageButton != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (imageView != null) {
                i = R.id.iv_logo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                if (imageView2 != null) {
                    i = R.id.ll_content;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (linearLayout != null) {
                        i = R.id.progress_bar;
                        MapProgressBar mapProgressBar = (MapProgressBar) ViewBindings.findChildViewById(rootView2, i);
                        if (mapProgressBar != null) {
                            i = R.id.radio_group;
                            RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView2, i);
                            if (radioGroup2 != null) {
                                i = R.id.rb_complete;
                                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView2, i);
                                if (radioButton != null) {
                                    i = R.id.rb_incomplete;
                                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView2, i);
                                    if (radioButton2 != null) {
                                        i = R.id.tv_level;
                                        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(rootView2, i);
                                        if (shapeTextView != null) {
                                            i = R.id.tv_level_name;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                            if (textView != null) {
                                                i = R.id.view_pager;
                                                ViewPager2 viewPager22 = (ViewPager2) ViewBindings.findChildViewById(rootView2, i);
                                                if (viewPager22 != null) {
                                                    // Example: with all eleven present, imageButton
                                                    // becomes sifting, imageView from iv_close becomes
                                                    // close, imageView2 from iv_logo becomes logo, and
                                                    // viewPager22 becomes viewPager.
                                                    return new CenterMapMissionResourceDialogBinding((ConstraintLayout) rootView2, imageButton, imageView, imageView2, linearLayout, mapProgressBar, radioGroup2, radioButton, radioButton2, shapeTextView, textView, viewPager22);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because i is overwritten before every lookup, the reported name is that of the failing
        // id. If view_pager alone is missing, all ten earlier checks pass and the message names
        // view_pager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
