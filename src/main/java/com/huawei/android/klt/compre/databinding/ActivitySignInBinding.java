/*
 * Gives typed access to the root of the sign-in layout (R.layout.activity_sign_in), the views
 * inside it, and a nested binding for one included section. Both inflate variants create the
 * layout and hand its top view to bind. bind finds 28 child views by ID in a fixed order. It
 * passes the one with ID layoutInclude to IncludeActivitySignContentBinding.bind and constructs
 * the object only when every lookup succeeded. The first missing ID ends the search with a
 * NullPointerException naming it. After construction nothing changes, and getRoot returns the
 * ConstraintLayout bind was given.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.siginview.calendar.calendar.MonthCalendar;
import com.huawei.android.klt.compre.siginview.calendar.view.WeekBar;
import com.huawei.android.klt.widget.custom.KltShadowLayout;

import com.huawei.android.klt.compre.R;

/**
 * Implements ViewBinding so getRoot is available through that interface; every field is final and
 * filled once, in the constructor.
 */
public final class ActivitySignInBinding implements ViewBinding {
    /**
     * Bound to the view with ID layoutRecord.
     */
    @NonNull
    public final RelativeLayout recordLayout;
    @NonNull
    public final MonthCalendar monthCalendar;
    @NonNull
    public final LinearLayout bottomMoreLayout;
    /**
     * Stored as a plain View found under viewBottomLine, so any view class with that ID is
     * accepted.
     */
    @NonNull
    public final View viewBottomLine;
    @NonNull
    public final View viewLine;
    /**
     * A nested binding rather than a view, built by passing the view with ID layoutInclude to
     * IncludeActivitySignContentBinding.bind; views of the included section are reached through
     * it.
     */
    @NonNull
    public final IncludeActivitySignContentBinding contentBinding;
    @NonNull
    public final TextView signRuleText;
    @NonNull
    public final ImageView ivLastTime;
    /**
     * Bound to the view with ID cardViewShare; the name shares nothing with the ID, so search by
     * ID when editing the layout.
     */
    @NonNull
    public final KltShadowLayout shadowLayout;
    /**
     * The view passed to bind itself, cast to ConstraintLayout; a layout with a different
     * top-level class makes bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleDateText;
    @NonNull
    public final LinearLayout daysLayout;
    @NonNull
    public final TextView tvTodayDate;
    /**
     * A TextView bound to tvTopBg; unlike most text fields here it keeps the tv prefix of its ID.
     */
    @NonNull
    public final TextView tvTopBg;
    @NonNull
    public final TextView todaySignNumText;
    @NonNull
    public final ImageView bottomMoreIcon;
    @NonNull
    public final ImageView ruleIcon;
    /**
     * Bound to the view with ID layoutDateTop.
     */
    @NonNull
    public final RelativeLayout dateTopLayout;
    @NonNull
    public final ImageView ivNextTime;
    @NonNull
    public final LinearLayout recordTitleLayout;
    /**
     * Bound to the view with ID layoutTop.
     */
    @NonNull
    public final RelativeLayout topLayout;
    /**
     * Bound to the view with ID titleBack.
     */
    @NonNull
    public final RelativeLayout titleBackLayout;
    /**
     * Bound to the view with ID iv_bg.
     */
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final TextView todayShareText;
    @NonNull
    public final ImageView topSigIcon;
    @NonNull
    public final TextView insistDaysText;
    @NonNull
    public final WeekBar weekBar;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView continuouslyDaysText;

    /**
     * Parameters come in bind's lookup order, not in field order. Several TextView parameters keep
     * the tv prefix of their IDs while their fields drop it: tvNickName is stored in nickNameText,
     * tvSignRule in signRuleText. Nine TextViews, six ImageViews and two plain Views are passed by
     * position, so swapping two of the same type compiles but wires the wrong view. No null checks
     * are made here.
     */
    public ActivitySignInBinding(@NonNull ConstraintLayout root, @NonNull KltShadowLayout shadowLayout,
        @NonNull ImageView bgImage, @NonNull ImageView bottomMoreIcon, @NonNull ImageView ivLastTime,
        @NonNull ImageView ivNextTime, @NonNull ImageView ruleIcon, @NonNull ImageView topSigIcon,
        @NonNull LinearLayout bottomMoreLayout, @NonNull RelativeLayout dateTopLayout,
        @NonNull LinearLayout daysLayout, @NonNull IncludeActivitySignContentBinding contentBinding,
        @NonNull RelativeLayout recordLayout, @NonNull LinearLayout recordTitleLayout,
        @NonNull RelativeLayout topLayout, @NonNull MonthCalendar monthCalendar,
        @NonNull RelativeLayout titleBackLayout, @NonNull TextView tvContinuouslyDays,
        @NonNull TextView tvInsistDays, @NonNull TextView tvNickName, @NonNull TextView tvSignRule,
        @NonNull TextView tvTitleDate, @NonNull TextView tvTodayDate, @NonNull TextView tvTodayShare,
        @NonNull TextView tvTodaySignNum, @NonNull TextView tvTopBg, @NonNull View viewBottomLine,
        @NonNull View viewLine, @NonNull WeekBar weekBar) {
        this.root = root;
        this.shadowLayout = shadowLayout;
        this.bgImage = bgImage;
        this.bottomMoreIcon = bottomMoreIcon;
        this.ivLastTime = ivLastTime;
        this.ivNextTime = ivNextTime;
        this.ruleIcon = ruleIcon;
        this.topSigIcon = topSigIcon;
        this.bottomMoreLayout = bottomMoreLayout;
        this.dateTopLayout = dateTopLayout;
        this.daysLayout = daysLayout;
        this.contentBinding = contentBinding;
        this.recordLayout = recordLayout;
        this.recordTitleLayout = recordTitleLayout;
        this.topLayout = topLayout;
        this.monthCalendar = monthCalendar;
        this.titleBackLayout = titleBackLayout;
        this.continuouslyDaysText = tvContinuouslyDays;
        this.insistDaysText = tvInsistDays;
        this.nickNameText = tvNickName;
        this.signRuleText = tvSignRule;
        this.titleDateText = tvTitleDate;
        this.tvTodayDate = tvTodayDate;
        this.todayShareText = tvTodayShare;
        this.todaySignNumText = tvTodaySignNum;
        this.tvTopBg = tvTopBg;
        this.viewBottomLine = viewBottomLine;
        this.viewLine = viewLine;
        this.weekBar = weekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent is given only so LayoutParams can be built from it. Attaching is done by
        // addView below, not by the inflater, so the inflater returns the layout's own top view,
        // and that view, never the parent, reaches bind.
        View root = layoutInflater.inflate(R.layout.activity_sign_in, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so when a null check fails and the nesting falls through,
     * id names the first view not found. For example, if cardViewShare and iv_bg exist but
     * ivBottomMore does not, id is R.id.ivBottomMore at the fall-through and the exception message
     * names ivBottomMore. Only null is tested; a view with the right ID but another class fails
     * its cast with ClassCastException.
     */
    @NonNull
    public static ActivitySignInBinding bind(@NonNull View view) {
        int id = R.id.cardViewShare;
        // ViewBindings.findChildViewById searches beneath view and returns null when no descendant
        // has the ID; the root itself is not matched.
        KltShadowLayout kltShadowLayout = (KltShadowLayout) ViewBindings.findChildViewById(view, id);
        if (kltShadowLayout != null) {
            id = R.id.iv_bg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ivBottomMore;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.ivLastTime;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.ivNextTime;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView4 != null) {
                            id = R.id.ivRule;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView5 != null) {
                                id = R.id.ivTopSig;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView6 != null) {
                                    id = R.id.layoutBottomMore;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.layoutDateTop;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout != null) {
                                            id = R.id.layoutDays;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.layoutInclude;
                                                // Taken as a plain View with no cast because only
                                                // the nested binding uses it. A missing include
                                                // stops the chain like any other missing view.
                                                View includeView = ViewBindings.findChildViewById(view, id);
                                                if (includeView != null) {
                                                    // Runs before layoutRecord is looked up, so id still
                                                    // holds R.id.layoutInclude during this call; its
                                                    // result is kept as contentBinding.
                                                    IncludeActivitySignContentBinding includeActivitySignContentBinding = IncludeActivitySignContentBinding.bind(includeView);
                                                    id = R.id.layoutRecord;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout2 != null) {
                                                        id = R.id.layoutRecordTitle;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout3 != null) {
                                                            id = R.id.layoutTop;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (relativeLayout3 != null) {
                                                                id = R.id.monthCalendar;
                                                                // MonthCalendar must be the class declared under
                                                                // monthCalendar in the layout, or the cast throws.
                                                                MonthCalendar monthCalendar = (MonthCalendar) ViewBindings.findChildViewById(view, id);
                                                                if (monthCalendar != null) {
                                                                    id = R.id.titleBack;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (relativeLayout4 != null) {
                                                                        id = R.id.tvContinuouslyDays;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView != null) {
                                                                            id = R.id.tvInsistDays;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView2 != null) {
                                                                                id = R.id.tvNickName;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.tvSignRule;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.tvTitleDate;
                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView5 != null) {
                                                                                            id = R.id.tvTodayDate;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView6 != null) {
                                                                                                id = R.id.tvTodayShare;
                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView7 != null) {
                                                                                                    id = R.id.tvTodaySignNum;
                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView8 != null) {
                                                                                                        id = R.id.tvTopBg;
                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView9 != null) {
                                                                                                            id = R.id.viewBottomLine;
                                                                                                            // viewBottomLine and viewLine, found here and next,
                                                                                                            // stay plain View with no cast, so only their
                                                                                                            // presence is checked.
                                                                                                            View findViewById = ViewBindings.findChildViewById(view, id);
                                                                                                            if (findViewById != null) {
                                                                                                                id = R.id.viewLine;
                                                                                                                View findViewById2 = ViewBindings.findChildViewById(view, id);
                                                                                                                if (findViewById2 != null) {
                                                                                                                    id = R.id.weekBar;
                                                                                                                    // weekBar is the last lookup; reaching its null
                                                                                                                    // check means all 27 earlier views were found.
                                                                                                                    WeekBar weekBar = (WeekBar) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (weekBar != null) {
                                                                                                                        // Reached only when all 28 lookups succeeded.
                                                                                                                        // Arguments match constructor parameters by
                                                                                                                        // position, so a new view must be inserted at the
                                                                                                                        // same place in the lookup chain, the parameter list
                                                                                                                        // and this call.
                                                                                                                        return new ActivitySignInBinding((ConstraintLayout) view, kltShadowLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout, relativeLayout, linearLayout2, includeActivitySignContentBinding, relativeLayout2, linearLayout3, relativeLayout3, monthCalendar, relativeLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, findViewById, findViewById2, weekBar);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric ID into its package:type/entry name so the failure
        // message is readable.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing instead of returning keeps the @NonNull contract: no ActivitySignInBinding is
        // ever built with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
