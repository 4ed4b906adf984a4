/*
 * Wraps an inflated learning-circle share card so callers reach its child views through typed
 * fields instead of repeated id lookups. The static bind walks the view tree and looks up each
 * required child by resource id in a fixed order, stopping at the first one not found. Only when
 * all twenty-two lookups succeed does it call the constructor, which stores every view together
 * with the root. getRoot then hands back that root ConstraintLayout. No layout is inflated here:
 * bind expects a view that has already been inflated.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.EllipsizeNormalTextView;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class HostShareLearningCircleDialogBinding implements ViewBinding {
    /**
     * Every view field is public and final and is set once in the constructor, so callers read
     * views directly and cannot replace them after binding.
     */
    public final TextView cardTimeYears;
    /**
     * When built by bind, this is the same object as rootLayout. For example, changing its padding
     * also changes the view that getRoot returns.
     */
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout shareCl;
    public final ConstraintLayout shareCl01;
    public final RadiusImageView detailImg;
    public final TextView experience;
    public final TextView name;
    public final ImageView qrCode;
    public final FrameLayout qrCodeRoot;
    public final RadiusImageView quoteImg;
    public final TextView quoteText;
    public final RelativeLayout shareRl;
    public final NestedScrollView scrollView;
    public final View timeLine1;
    public final View timeLine2;
    public final TextView tips;
    public final EllipsizeNormalTextView title;
    public final HeadIconView titleHead;
    public final TextView transition;

    /**
     * Root of the bound tree, returned by getRoot. It comes first in the constructor's parameter
     * list even though it is declared after the child fields.
     */
    public final ConstraintLayout rootLayout;
    public final View shareBg;
    public final TextView cardTimeDay;
    public final View viewBg;
    /**
     * Typed as RelativeLayout here, while HostShareLearningCircleLearningResultViewLayoutBinding
     * binds the same id rl_QRCode as a LinearLayout. Each binding must match the view class used
     * in its own layout file.
     */
    public final RelativeLayout qrCodeRl;

    /**
     * Stores each argument as given, with no null or type checks; bind only passes views it has
     * found. Arguments are matched purely by position, and several parameters share a type, such
     * as the TextViews or the two RadiusImageViews. Swapping two of them compiles but wires the
     * wrong view to a field.
     */
    public HostShareLearningCircleDialogBinding(
            ConstraintLayout rootLayout,
            View shareBg,
            TextView cardTimeYears,
            ConstraintLayout cardLayout,
            ConstraintLayout shareCl,
            ConstraintLayout shareCl01,
            RadiusImageView detailImg,
            TextView experience,
            TextView name,
            ImageView qrCode,
            FrameLayout qrCodeRoot,
            RadiusImageView quoteImg,
            TextView quoteText,
            RelativeLayout shareRl,
            NestedScrollView scrollView,
            View timeLine1,
            View timeLine2,
            TextView tips,
            EllipsizeNormalTextView title,
            HeadIconView titleHead,
            TextView transition,
            TextView cardTimeDay,
            View viewBg,
            RelativeLayout qrCodeRl
    ) {
        this.rootLayout = rootLayout;
        this.shareBg = shareBg;
        this.cardTimeYears = cardTimeYears;
        this.cardLayout = cardLayout;
        this.shareCl = shareCl;
        this.shareCl01 = shareCl01;
        this.detailImg = detailImg;
        this.experience = experience;
        this.name = name;
        this.qrCode = qrCode;
        this.qrCodeRoot = qrCodeRoot;
        this.quoteImg = quoteImg;
        this.quoteText = quoteText;
        this.shareRl = shareRl;
        this.scrollView = scrollView;
        this.timeLine1 = timeLine1;
        this.timeLine2 = timeLine2;
        this.tips = tips;
        this.title = title;
        this.titleHead = titleHead;
        this.transition = transition;
        this.cardTimeDay = cardTimeDay;
        this.viewBg = viewBg;
        this.qrCodeRl = qrCodeRl;
    }

    /**
     * Resolves every required child of rootView and returns a filled binding, or throws if any
     * child is absent. Each step assigns id first and then searches, so when a search returns
     * null, id still holds the id that failed. Because of the nesting, a later id is searched only
     * after every earlier one was found.
     */
    public static HostShareLearningCircleDialogBinding bind(View rootView) {
        // Declared outside the nested chain so its last value survives to the throw. For example,
        // if host_share_cl is absent, id equals R.id.host_share_cl when control falls out of the
        // nest.
        int id;
        // findChildViewById casts its result to the declared type through its generic return. A
        // view of the wrong class under an id, such as a plain View under host_share_detail_img,
        // therefore fails with ClassCastException instead of returning null.
        id = R.id.host_share_bg;
        View shareBg = ViewBindings.findChildViewById(rootView, id); // 绑定 shareBg
        if (shareBg != null) {
            id = R.id.host_share_card_time_years;
            TextView cardTimeYears = ViewBindings.findChildViewById(rootView, id);
            if (cardTimeYears != null) {
                // the root view itself is also exposed as the card layout
                ConstraintLayout cardLayout = (ConstraintLayout) rootView;
                id = R.id.host_share_cl;
                ConstraintLayout shareCl = ViewBindings.findChildViewById(rootView, id);
                if (shareCl != null) {
                    id = R.id.host_share_cl_01;
                    ConstraintLayout shareCl01 = ViewBindings.findChildViewById(rootView, id); // 绑定 shareCl01
                    if (shareCl01 != null) {
                        id = R.id.host_share_detail_img;
                        RadiusImageView detailImg = ViewBindings.findChildViewById(rootView, id);
                        if (detailImg != null) {
                            id = R.id.host_share_experience;
                            TextView experience = ViewBindings.findChildViewById(rootView, id);
                            if (experience != null) {
                                id = R.id.host_share_name;
                                TextView name = ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    // The R constants come from the resource names in the layout,
                                    // so ids such as host_share_QR_code must match the XML
                                    // exactly, including case. Renaming one in XML breaks
                                    // compilation here.
                                    id = R.id.host_share_QR_code;
                                    ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
                                    if (qrCode != null) {
                                        id = R.id.host_share_QR_code_root;
                                        FrameLayout qrCodeRoot = ViewBindings.findChildViewById(rootView, id);
                                        if (qrCodeRoot != null) {
                                            id = R.id.host_share_quote_img;
                                            RadiusImageView quoteImg = ViewBindings.findChildViewById(rootView, id);
                                            if (quoteImg != null) {
                                                id = R.id.host_share_quote_tv;
                                                TextView quoteText = ViewBindings.findChildViewById(rootView, id);
                                                if (quoteText != null) {
                                                    id = R.id.host_share_rl;
                                                    RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
                                                    if (shareRl != null) {
                                                        id = R.id.host_share_sv;
                                                        // host_share_sv is also bound by the other share
                                                        // bindings. Each binding searches only the tree
                                                        // passed to its own bind, so the shared constant
                                                        // does not mix views between layouts.
                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                        if (scrollView != null) {
                                                            id = R.id.host_share_time_line1;
                                                            View timeLine1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (timeLine1 != null) {
                                                                id = R.id.host_share_time_line2;
                                                                View timeLine2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (timeLine2 != null) {
                                                                    id = R.id.host_share_tips;
                                                                    TextView tips = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tips != null) {
                                                                        id = R.id.host_share_title;
                                                                        EllipsizeNormalTextView title = ViewBindings.findChildViewById(rootView, id);
                                                                        if (title != null) {
                                                                            id = R.id.host_share_title_head;
                                                                            HeadIconView titleHead = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleHead != null) {
                                                                                id = R.id.host_share_transition;
                                                                                TextView transition = ViewBindings.findChildViewById(rootView, id);
                                                                                if (transition != null) {
                                                                                    id = R.id.host_share_tv_card_time_day; // 绑定 cardTimeDay
                                                                                    TextView cardTimeDay = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (cardTimeDay != null) {
                                                                                        id = R.id.host_share_view_bg; // 绑定 viewBg
                                                                                        View viewBg = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (viewBg != null) {
                                                                                            id = R.id.rl_QRCode; // 绑定 qrCodeRl
                                                                                            RelativeLayout qrCodeRl = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (qrCodeRl != null) {
                                                                                                // Reached only when all twenty-two lookups returned
                                                                                                // non-null. The cast root is passed first and again
                                                                                                // fourth, so it fills both rootLayout and
                                                                                                // cardLayout.
                                                                                                return new HostShareLearningCircleDialogBinding(
                                                                                                        cardLayout,
                                                                                                        shareBg,
                                                                                                        cardTimeYears,
                                                                                                        cardLayout,
                                                                                                        shareCl,
                                                                                                        shareCl01,
                                                                                                        detailImg,
                                                                                                        experience,
                                                                                                        name,
                                                                                                        qrCode,
                                                                                                        qrCodeRoot,
                                                                                                        quoteImg,
                                                                                                        quoteText,
                                                                                                        shareRl,
                                                                                                        scrollView,
                                                                                                        timeLine1,
                                                                                                        timeLine2,
                                                                                                        tips,
                                                                                                        title,
                                                                                                        titleHead,
                                                                                                        transition,
                                                                                                        cardTimeDay,
                                                                                                        viewBg,
                                                                                                        qrCodeRl
                                                                                                );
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
        // Every failed null check falls through the closing braces to this line. getResourceName
        // turns the numeric id into its full package:type/entry name, so if only
        // host_share_view_bg is absent, the message ends with that entry's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction. For a bind result, this is also the object held
        // in cardLayout.
        return rootLayout;
    }
}
