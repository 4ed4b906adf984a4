/*
 * Holds typed references to the root of the sign competition layout
 * (R.layout.activity_sign_competition) and 25 views inside it, so callers reach them without their
 * own lookups. Both inflate variants create the layout and pass its top view to bind. bind looks
 * up each child view by ID in a fixed order and builds the binding only once all of them are
 * found. If any lookup returns null, bind stops at that point and throws a NullPointerException
 * naming the missing ID. The constructor only stores what bind passes, and getRoot hands back the
 * view bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.siginview.swiple.KltSwipeFlingView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import com.huawei.android.klt.compre.R;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout's top
 * view through getRoot; every field is final and set once in the constructor.
 */
public final class ActivitySignCompetitionBinding implements ViewBinding {
    /**
     * Bound to the view with ID btn_Back; the field name does not follow the ID, so search by ID
     * when changing the layout.
     */
    @NonNull
    public final RelativeLayout backLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView titleTipsText;
    @NonNull
    public final LinearLayout signRuleLayout;
    @NonNull
    public final ImageView ruleIcon;
    @NonNull
    public final TextView compRuleText;
    /**
     * Bound to the view with ID btn_rankings.
     */
    @NonNull
    public final LinearLayout rankingsLayout;
    @NonNull
    public final RelativeLayout topLayout;
    /**
     * Not a child lookup but the view passed to bind itself, cast to ConstraintLayout, so a layout
     * whose top view is another class fails with ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout swipeTitleLayout;
    @NonNull
    public final KltSwipeFlingView flingView;
    @NonNull
    public final TextView signTypeText;
    /**
     * Bound to the view with ID clSign.
     */
    @NonNull
    public final ConstraintLayout signLayout;
    @NonNull
    public final TextView signContText;
    @NonNull
    public final TextView compShareText;
    /**
     * Bound to the view with ID cl_title.
     */
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView switchTitleText;
    @NonNull
    public final ImageView signContEndIcon;
    @NonNull
    public final ImageView competitionIcon;
    @NonNull
    public final TextView compRecordText;
    @NonNull
    public final TextView compSignTimeText;
    @NonNull
    public final ImageView compLeftIcon;
    /**
     * Bound to the view with ID danMakView, whose spelling differs from the field name.
     */
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final SimpleStateView stateView;
    @NonNull
    public final RecyclerView signRecyclerView;

    public ActivitySignCompetitionBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout backLayout,
        @NonNull LinearLayout rankingsLayout, @NonNull ConstraintLayout signLayout,
        @NonNull ConstraintLayout titleLayout, @NonNull DanmakuView danmakuView,
        @NonNull KltSwipeFlingView flingView, @NonNull ImageView backIcon, @NonNull ImageView compLeftIcon,
        @NonNull ImageView competitionIcon, @NonNull ImageView ruleIcon, @NonNull ImageView signContEndIcon,
        @NonNull LinearLayout signRuleLayout, @NonNull RecyclerView signRecyclerView,
        @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SimpleStateView stateView,
        @NonNull ConstraintLayout swipeTitleLayout, @NonNull RelativeLayout topLayout,
        @NonNull TextView compRecordText, @NonNull TextView compRuleText, @NonNull TextView compShareText,
        @NonNull TextView compSignTimeText, @NonNull TextView signContText, @NonNull TextView signTypeText,
        @NonNull TextView switchTitleText, @NonNull TextView titleTipsText) {
        this.root = root;
        this.backLayout = backLayout;
        this.rankingsLayout = rankingsLayout;
        this.signLayout = signLayout;
        this.titleLayout = titleLayout;
        this.danmakuView = danmakuView;
        this.flingView = flingView;
        this.backIcon = backIcon;
        this.compLeftIcon = compLeftIcon;
        this.competitionIcon = competitionIcon;
        this.ruleIcon = ruleIcon;
        this.signContEndIcon = signContEndIcon;
        this.signRuleLayout = signRuleLayout;
        this.signRecyclerView = signRecyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateView = stateView;
        this.swipeTitleLayout = swipeTitleLayout;
        this.topLayout = topLayout;
        this.compRecordText = compRecordText;
        this.compRuleText = compRuleText;
        this.compShareText = compShareText;
        this.compSignTimeText = compSignTimeText;
        this.signContText = signContText;
        this.signTypeText = signTypeText;
        this.switchTitleText = switchTitleText;
        this.titleTipsText = titleTipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySignCompetitionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySignCompetitionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root from it.
        // The inflater's own attach flag stays false and addView below does the attaching. This
        // way the inflater returns the layout's own top view rather than the parent, and bind
        // always gets that top view.
        View root = layoutInflater.inflate(R.layout.activity_sign_competition, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Every step stores its ID in id before searching, so when the nested checks fall through, id
     * holds the first ID that was not found. For example, if btn_Back and btn_rankings are present
     * but clSign is absent, id is R.id.clSign when its null check fails, and the exception names
     * clSign. Only null is tested: a view that carries the right ID but has another class makes
     * its cast throw ClassCastException instead.
     */
    @NonNull
    public static ActivitySignCompetitionBinding bind(@NonNull View view) {
        int id = R.id.btn_Back;
        // ViewBindings.findChildViewById searches below the given view and returns null when no
        // descendant carries the ID; the root itself is not matched.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.btn_rankings;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.clSign;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.cl_title;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout2 != null) {
                        id = R.id.danMakView;
                        DanmakuView danmakuView = (DanmakuView) ViewBindings.findChildViewById(view, id);
                        if (danmakuView != null) {
                            id = R.id.flingView;
                            // Bound to flingView. The KltSwipeFlingView cast means the layout must
                            // declare that exact class, or a subclass, under this ID.
                            KltSwipeFlingView kltSwipeFlingView = (KltSwipeFlingView) ViewBindings.findChildViewById(view, id);
                            if (kltSwipeFlingView != null) {
                                id = R.id.ivBack;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.ivCompLeft;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView2 != null) {
                                        id = R.id.ivCompetition;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView3 != null) {
                                            id = R.id.ivRule;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView4 != null) {
                                                id = R.id.ivSignContEnd;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView5 != null) {
                                                    id = R.id.layoutSignRule;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.signRecyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (recyclerView != null) {
                                                            id = R.id.smartRefreshLayout;
                                                            // SmartRefreshLayout is a third-party class, so the
                                                            // layout has to use it, or a subclass, under this ID
                                                            // for the cast to succeed.
                                                            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                            if (smartRefreshLayout != null) {
                                                                id = R.id.stateView;
                                                                SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
                                                                if (simpleStateView != null) {
                                                                    id = R.id.swipeTitleLayout;
                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (constraintLayout3 != null) {
                                                                        id = R.id.topLayout;
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (relativeLayout2 != null) {
                                                                            id = R.id.tvCompRecord;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView != null) {
                                                                                id = R.id.tvCompRule;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView2 != null) {
                                                                                    id = R.id.tvCompShare;
                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView3 != null) {
                                                                                        id = R.id.tvCompSignTime;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView4 != null) {
                                                                                            id = R.id.tvSignCont;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.tvSignType;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView6 != null) {
                                                                                                    id = R.id.tvSwitchTitle;
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView7 != null) {
                                                                                                        id = R.id.tvTitleTips;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView8 != null) {
                                                                                                            // Reached only when all 25 lookups succeeded. The
                                                                                                            // arguments match the constructor parameters by
                                                                                                            // position, so a new view needs a lookup, a
                                                                                                            // constructor parameter and an argument at the same
                                                                                                            // position in each place.
                                                                                                            return new ActivitySignCompetitionBinding((ConstraintLayout) view, relativeLayout, linearLayout, constraintLayout, constraintLayout2, danmakuView, kltSwipeFlingView, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout2, recyclerView, smartRefreshLayout, simpleStateView, constraintLayout3, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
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
        // getResourceName turns the numeric ID into its full package:type/entry name so the
        // message is readable without looking the number up.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise on every field: bind never returns a binding
        // that holds a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
