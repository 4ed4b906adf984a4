/*
 * Binds the views of the host_intearal_fragment_intearal layout to final fields so callers can
 * reach them directly. Callers either pass an existing root to bind, or call an inflate overload,
 * which inflates that layout and hands its root to bind. bind looks up 43 child ids in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * When every lookup succeeds, bind passes the views to the constructor, which only stores them.
 * The root must be a ConstraintLayout and is exposed through getRoot.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.points.widget.KltIntegralBeginTypeView;
import com.huawei.android.klt.compre.points.widget.MyScrollView;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds 45 final references, each set once in the constructor: the 43 children found by bind plus
 * the root, which is stored twice, as rootView and as contentRoot.
 */
public final class HostIntearalFragmentIntearalBinding implements ViewBinding {
    /**
     * Bound from id tvAcquired; the other TextView fields follow the same pattern, for example
     * addedToday from tvAddedToday and integralValue from tvIntegralValue.
     */
    public final TextView acquired;
    public final TextView addedToday;
    /**
     * Bound from id btnIntearalExchange. btnRaider and btnRanking come from btnIntearalRaider and
     * btnIntearalRanking. btnLearn, btnShare, btnSign and btnTask come from ids spelled with the
     * bntIntearal prefix, so the id to search for in the layout differs from the field name.
     */
    public final KltIntegralBeginTypeView btnExchange;
    /**
     * Bound from id btnIntearalGrade and typed as RelativeLayout, so only ViewGroup and View
     * methods are available on it, not those of KltIntegralBeginTypeView like its neighbours.
     */
    public final RelativeLayout btnGrade;
    /**
     * The only btn field whose id, btnIncubation, matches its name; it is a MediumBoldTextView
     * rather than a KltIntegralBeginTypeView.
     */
    public final MediumBoldTextView btnIncubation;
    /**
     * Bound from id llBtnBgHatch.
     */
    public final LinearLayout btnBgHatchLayout;
    public final KltIntegralBeginTypeView btnLearn;
    public final KltIntegralBeginTypeView btnRaider;
    public final KltIntegralBeginTypeView btnRanking;
    public final KltIntegralBeginTypeView btnShare;
    public final KltIntegralBeginTypeView btnSign;
    public final KltIntegralBeginTypeView btnTask;
    /**
     * Bound from id ll_bg.
     */
    public final LinearLayout bgLayout;
    /**
     * Bound from id ivIntearalBlackboard; egg and nest come likewise from ivIntearalEgg and
     * ivIntearalNest, while lampVase and stool come from ivLampVase and ivStool.
     */
    public final ImageView blackboard;
    /**
     * Bound from id ivBottomBg, which bind holds in the local named imageView.
     */
    public final ImageView bottomBg;
    /**
     * Bound from id viewBottomFilling as a plain View, so bind applies no cast and any view class
     * in the layout is accepted.
     */
    public final View bottomFilling;
    public final TextView countdown;
    public final ImageView egg;
    /**
     * Bound from id tvEnergyHood but typed as ImageView; bind casts to ImageView, so the layout
     * must place an ImageView or subclass there or binding throws ClassCastException.
     */
    public final ImageView energyHood;
    /**
     * Bound from id me_layout_content; a child container, separate from the root held in
     * contentRoot and rootView.
     */
    public final ConstraintLayout contentLayout;
    /**
     * The same object as rootView whenever the binding comes from bind, which passes the cast root
     * for both parameters.
     */
    public final ConstraintLayout contentRoot;
    /**
     * Bound from id ivGradeLv.
     */
    public final ImageView gradeLevel;
    /**
     * Bound from id guideline; guidelineSecond below comes from id guideline2.
     */
    public final Guideline guideline;
    public final Guideline guidelineSecond;
    /**
     * Bound from id tvIntearalHaveDream.
     */
    public final MediumBoldTextView haveDream;
    public final TextView integralValue;
    /**
     * Bound from id lvFallingGold.
     */
    public final LottieAnimationView fallingGold;
    /**
     * Bound from id llIncubationDlgBg and typed as ConstraintLayout, not LinearLayout, so the
     * layout must declare a ConstraintLayout there for the cast in bind to succeed.
     */
    public final ConstraintLayout incubationDlgBg;
    public final TextView name;
    public final ImageView nest;
    public final ImageView lampVase;
    public final TextView owner;
    /**
     * Bound from id rlGoldBg; pet below comes from rlPet and petLayout from pet_layout.
     */
    public final RelativeLayout goldBg;
    public final RelativeLayout pet;
    public final RelativeLayout petLayout;
    public final TextView prompt1;
    /**
     * Bound from id iv_prompt_dlg1 and typed as LinearLayout; promptDlg2 comes likewise from
     * iv_prompt_dlg2.
     */
    public final LinearLayout promptDlg1;
    public final LinearLayout promptDlg2;
    /**
     * Bound from id refresh_layout.
     */
    public final SmartRefreshLayout refreshLayout;
    /**
     * The layout root returned by getRoot; when created through inflate it is the view that was
     * inflated and, if requested, attached to the parent.
     */
    public final ConstraintLayout rootView;
    /**
     * Bound from id scroll_view; bind reaches this lookup only after casting the root, so it runs
     * only when the root is a ConstraintLayout.
     */
    public final MyScrollView scrollView;
    public final TextView state;
    public final ImageView stool;
    /**
     * Bound from id view_bg; footView below comes from view_foot, and both are plain View.
     */
    public final View viewBg;
    public final View footView;

    /**
     * Only stores its arguments, with no null or type checks, so a direct caller must supply the
     * views bind would find. Its parameter order differs from the field order, and bind passes
     * arguments by position in exactly this order. Reordering parameters here therefore needs the
     * matching change in the call inside bind, or neighbours of the same type would be swapped
     * without any error.
     */
    public HostIntearalFragmentIntearalBinding(ConstraintLayout rootView, KltIntegralBeginTypeView btnLearn,
        KltIntegralBeginTypeView btnShare, KltIntegralBeginTypeView btnSign, KltIntegralBeginTypeView btnTask,
        MediumBoldTextView btnIncubation, KltIntegralBeginTypeView btnExchange, RelativeLayout btnGrade,
        KltIntegralBeginTypeView btnRaider, KltIntegralBeginTypeView btnRanking, Guideline guideline,
        Guideline guidelineSecond, ImageView bottomBg, ImageView gradeLevel, ImageView blackboard, ImageView egg,
        ImageView nest, ImageView lampVase, LinearLayout promptDlg1, LinearLayout promptDlg2, ImageView stool,
        LinearLayout bgLayout, LinearLayout btnBgHatchLayout, ConstraintLayout incubationDlgBg,
        LottieAnimationView fallingGold, ConstraintLayout contentLayout, RelativeLayout petLayout,
        SmartRefreshLayout refreshLayout, RelativeLayout goldBg, RelativeLayout pet, ConstraintLayout contentRoot,
        MyScrollView scrollView, TextView acquired, TextView addedToday, TextView countdown, ImageView energyHood,
        MediumBoldTextView haveDream, TextView integralValue, TextView name, TextView owner, TextView prompt1,
        TextView state, View viewBg, View bottomFilling, View footView) {
        this.rootView = rootView;
        this.btnLearn = btnLearn;
        this.btnShare = btnShare;
        this.btnSign = btnSign;
        this.btnTask = btnTask;
        this.btnIncubation = btnIncubation;
        this.btnExchange = btnExchange;
        this.btnGrade = btnGrade;
        this.btnRaider = btnRaider;
        this.btnRanking = btnRanking;
        this.guideline = guideline;
        this.guidelineSecond = guidelineSecond;
        this.bottomBg = bottomBg;
        this.gradeLevel = gradeLevel;
        this.blackboard = blackboard;
        this.egg = egg;
        this.nest = nest;
        this.lampVase = lampVase;
        this.promptDlg1 = promptDlg1;
        this.promptDlg2 = promptDlg2;
        this.stool = stool;
        this.bgLayout = bgLayout;
        this.btnBgHatchLayout = btnBgHatchLayout;
        this.incubationDlgBg = incubationDlgBg;
        this.fallingGold = fallingGold;
        this.contentLayout = contentLayout;
        this.petLayout = petLayout;
        this.refreshLayout = refreshLayout;
        this.goldBg = goldBg;
        this.pet = pet;
        this.contentRoot = contentRoot;
        this.scrollView = scrollView;
        this.acquired = acquired;
        this.addedToday = addedToday;
        this.countdown = countdown;
        this.energyHood = energyHood;
        this.haveDream = haveDream;
        this.integralValue = integralValue;
        this.name = name;
        this.owner = owner;
        this.prompt1 = prompt1;
        this.state = state;
        this.viewBg = viewBg;
        this.bottomFilling = bottomFilling;
        this.footView = footView;
    }

    /**
     * Resolves each required child of rootView by id and wraps them in a new binding. It never
     * returns null, because any absent child ends in a NullPointerException instead. rootView must
     * be a ConstraintLayout, since it is cast to one partway through the chain.
     */
    public static HostIntearalFragmentIntearalBinding bind(View rootView) {
        // i holds the id being looked up, so a missing view can be named in the exception
        int i = R.id.bntIntearalLearn;
        // findChildViewById searches the views under rootView and returns null when none has the
        // id; a view that exists but has another class makes the cast throw ClassCastException
        // instead.
        KltIntegralBeginTypeView bntIntearalLearn = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
        // Every later lookup sits inside this check, so the chain runs in a fixed order and stops
        // at the first null, with i still holding the id of the view that was not found.
        if (bntIntearalLearn != null) {
            i = R.id.bntIntearalShare;
            KltIntegralBeginTypeView bntIntearalShare = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
            if (bntIntearalShare != null) {
                i = R.id.bntIntearalSign;
                KltIntegralBeginTypeView bntIntearalSign = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
                // Example: if bntIntearalLearn and bntIntearalShare are found but bntIntearalSign
                // is not, this test fails. Control then skips all nested blocks down to the
                // exception with i equal to R.id.bntIntearalSign, so the message names that view.
                if (bntIntearalSign != null) {
                    i = R.id.bntIntearalTask;
                    // The local is named beTask, but the constructor stores this view in btnTask;
                    // beExchange, beRaider and beRanking below map the same way to their btn
                    // fields.
                    KltIntegralBeginTypeView beTask = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
                    if (beTask != null) {
                        i = R.id.btnIncubation;
                        MediumBoldTextView btnIncubation =
                            (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                        if (btnIncubation != null) {
                            i = R.id.btnIntearalExchange;
                            KltIntegralBeginTypeView beExchange = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
                            if (beExchange != null) {
                                i = R.id.btnIntearalGrade;
                                RelativeLayout btnGrade = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (btnGrade != null) {
                                    i = R.id.btnIntearalRaider;
                                    KltIntegralBeginTypeView beRaider = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
                                    if (beRaider != null) {
                                        i = R.id.btnIntearalRanking;
                                        KltIntegralBeginTypeView beRanking = (KltIntegralBeginTypeView) ViewBindings.findChildViewById(rootView, i);
                                        if (beRanking != null) {
                                            i = R.id.guideline;
                                            // guideline and guideline2 map to the guideline and
                                            // guidelineSecond fields; a Guideline is still a View,
                                            // so findChildViewById finds it like any other child.
                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                            if (guideline != null) {
                                                i = R.id.guideline2;
                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                if (guideline2 != null) {
                                                    i = R.id.ivBottomBg;
                                                    // The generic local imageView holds the ivBottomBg
                                                    // view and is passed as bottomBg.
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                    if (imageView != null) {
                                                        i = R.id.ivGradeLv;
                                                        ImageView ivGradeLv = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (ivGradeLv != null) {
                                                            i = R.id.ivIntearalBlackboard;
                                                            ImageView ivIntearalBlackboard = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                            if (ivIntearalBlackboard != null) {
                                                                i = R.id.ivIntearalEgg;
                                                                ImageView ivIntearalEgg = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (ivIntearalEgg != null) {
                                                                    i = R.id.ivIntearalNest;
                                                                    ImageView ivIntearalNest = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (ivIntearalNest != null) {
                                                                        i = R.id.ivLampVase;
                                                                        ImageView ivLampVase = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (ivLampVase != null) {
                                                                            i = R.id.iv_prompt_dlg1;
                                                                            // Both prompt containers are cast to LinearLayout
                                                                            // whatever their iv prefix suggests, so the layout
                                                                            // must use LinearLayout or a subclass for them.
                                                                            LinearLayout ivPromptDlg1 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (ivPromptDlg1 != null) {
                                                                                i = R.id.iv_prompt_dlg2;
                                                                                LinearLayout ivPromptDlg2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (ivPromptDlg2 != null) {
                                                                                    i = R.id.ivStool;
                                                                                    ImageView ivStool = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (ivStool != null) {
                                                                                        i = R.id.ll_bg;
                                                                                        LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (llBg != null) {
                                                                                            i = R.id.llBtnBgHatch;
                                                                                            // ll_btn_bg_hatch holds the llBtnBgHatch view and
                                                                                            // becomes btnBgHatchLayout.
                                                                                            LinearLayout ll_btn_bg_hatch = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (ll_btn_bg_hatch != null) {
                                                                                                i = R.id.llIncubationDlgBg;
                                                                                                // mllDlgBg holds the llIncubationDlgBg view, cast to
                                                                                                // ConstraintLayout, and becomes incubationDlgBg.
                                                                                                ConstraintLayout mllDlgBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (mllDlgBg != null) {
                                                                                                    i = R.id.lvFallingGold;
                                                                                                    // The cast requires the layout to declare a
                                                                                                    // LottieAnimationView or subclass under
                                                                                                    // lvFallingGold.
                                                                                                    LottieAnimationView lvFallingGold = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (lvFallingGold != null) {
                                                                                                        i = R.id.me_layout_content;
                                                                                                        // meLayoutContent becomes contentLayout, a container
                                                                                                        // distinct from the root.
                                                                                                        ConstraintLayout meLayoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (meLayoutContent != null) {
                                                                                                            i = R.id.pet_layout;
                                                                                                            RelativeLayout petLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (petLayout != null) {
                                                                                                                i = R.id.refresh_layout;
                                                                                                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (refreshLayout != null) {
                                                                                                                    i = R.id.rlGoldBg;
                                                                                                                    RelativeLayout rlGoldBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (rlGoldBg != null) {
                                                                                                                        i = R.id.rlPet;
                                                                                                                        RelativeLayout rlPet = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (rlPet != null) {
                                                                                                                            // The root is cast only after the 29 lookups above
                                                                                                                            // succeed. A missing earlier view is therefore
                                                                                                                            // reported before the root type is ever checked,
                                                                                                                            // while a root of another type throws
                                                                                                                            // ClassCastException here even if one of the later
                                                                                                                            // views is also missing.
                                                                                                                            ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                                                                                                                            i = R.id.scroll_view;
                                                                                                                            // Lookups still go through rootView rather than
                                                                                                                            // contentRoot; both names refer to the same object,
                                                                                                                            // so the results are identical.
                                                                                                                            MyScrollView scrollView = (MyScrollView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (scrollView != null) {
                                                                                                                                i = R.id.tvAcquired;
                                                                                                                                TextView tvAcquired = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (tvAcquired != null) {
                                                                                                                                    i = R.id.tvAddedToday;
                                                                                                                                    TextView tvAddedToday = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (tvAddedToday != null) {
                                                                                                                                        i = R.id.tvCountdown;
                                                                                                                                        TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (tvCountdown != null) {
                                                                                                                                            i = R.id.tvEnergyHood;
                                                                                                                                            // tvEnergyHood is cast to ImageView, matching the
                                                                                                                                            // energyHood field rather than its tv prefix.
                                                                                                                                            ImageView tvEnergyHood = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (tvEnergyHood != null) {
                                                                                                                                                i = R.id.tvIntearalHaveDream;
                                                                                                                                                MediumBoldTextView tvIntearalHaveDream =
                                                                                                                                                    (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (tvIntearalHaveDream != null) {
                                                                                                                                                    i = R.id.tvIntegralValue;
                                                                                                                                                    TextView tvIntegralValue = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (tvIntegralValue != null) {
                                                                                                                                                        i = R.id.tvName;
                                                                                                                                                        // tvName, tvOwner, tvPrompt1 and tvState below
                                                                                                                                                        // become the name, owner, prompt1 and state fields.
                                                                                                                                                        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (tvName != null) {
                                                                                                                                                            i = R.id.tvOwner;
                                                                                                                                                            TextView tvOwner = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (tvOwner != null) {
                                                                                                                                                                i = R.id.tvPrompt1;
                                                                                                                                                                TextView tvPrompt1 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (tvPrompt1 != null) {
                                                                                                                                                                    i = R.id.tvState;
                                                                                                                                                                    TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (tvState != null) {
                                                                                                                                                                        i = R.id.view_bg;
                                                                                                                                                                        // The last three lookups need no cast because their
                                                                                                                                                                        // fields are plain View, so only their presence is
                                                                                                                                                                        // checked.
                                                                                                                                                                        View viewBg = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (viewBg != null) {
                                                                                                                                                                            i = R.id.viewBottomFilling;
                                                                                                                                                                            View viewBottomFilling =
                                                                                                                                                                                ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (viewBottomFilling != null) {
                                                                                                                                                                                i = R.id.view_foot;
                                                                                                                                                                                View viewFoot = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (viewFoot != null) {
                                                                                                                                                                                    // Reached only when all 43 lookups returned
                                                                                                                                                                                    // non-null. contentRoot is passed first as the root
                                                                                                                                                                                    // and again in the contentRoot slot, so both fields
                                                                                                                                                                                    // share one instance. Each local is matched to a
                                                                                                                                                                                    // parameter purely by position.
                                                                                                                                                                                    return new HostIntearalFragmentIntearalBinding(
                                                                                                                                                                                        contentRoot, bntIntearalLearn, bntIntearalShare,
                                                                                                                                                                                        bntIntearalSign, beTask, btnIncubation, beExchange,
                                                                                                                                                                                        btnGrade, beRaider, beRanking, guideline, guideline2,
                                                                                                                                                                                        imageView, ivGradeLv, ivIntearalBlackboard,
                                                                                                                                                                                        ivIntearalEgg, ivIntearalNest, ivLampVase,
                                                                                                                                                                                        ivPromptDlg1, ivPromptDlg2, ivStool, llBg,
                                                                                                                                                                                        ll_btn_bg_hatch, mllDlgBg, lvFallingGold,
                                                                                                                                                                                        meLayoutContent, petLayout, refreshLayout, rlGoldBg,
                                                                                                                                                                                        rlPet, contentRoot, scrollView, tvAcquired,
                                                                                                                                                                                        tvAddedToday, tvCountdown, tvEnergyHood,
                                                                                                                                                                                        tvIntearalHaveDream, tvIntegralValue, tvName,
                                                                                                                                                                                        tvOwner, tvPrompt1, tvState, viewBg,
                                                                                                                                                                                        viewBottomFilling, viewFoot);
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
        // Reached only after a null lookup, since every success path returns above;
        // getResourceName turns the id left in i into a name in the package:type/entry form for
        // the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Nothing found before the gap is kept; the caller gets the exception rather than a
        // partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root gets no
     * LayoutParams from a parent and the caller must add it to a hierarchy itself.
     */
    public static HostIntearalFragmentIntearalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. With attachToParent true, parent must be non-null because
     * addView is called on it; a null parent is fine when attachToParent is false.
     */
    public static HostIntearalFragmentIntearalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent: parent then only supplies LayoutParams for
        // the root, and inflate returns the inflated root itself rather than parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.host_intearal_fragment_intearal, parent, false);
        if (attachToParent) {
            // Adding the root after inflation keeps the LayoutParams generated from parent in the
            // previous step.
            parent.addView(root);
        }
        // Binding runs after any attaching, so if a required view is missing the exception is
        // thrown while the root stays added to parent.
        return bind(root);
    }

    /**
     * Narrows the return type of ViewBinding's getRoot to ConstraintLayout so callers need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance as contentRoot for bindings made by bind.
        return rootView;
    }
}
