/*
 * Turns the me_acitivty_language layout into one object whose final fields hold every required
 * child view, rooted in a ConstraintLayout. Control enters through either inflate overload, which
 * builds the view tree and hands its root to bind, or directly through bind for a tree built
 * elsewhere. bind resolves twelve ImageView, twelve RelativeLayout and twelve TextView children
 * keyed by the suffixes Ar through Zh, plus one ShapeLinearLayout, one KltTitleBar and one plain
 * View, and passes them all to the constructor. If any of them is absent, no binding is created
 * and a NullPointerException names the first absent ID.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeAcitivtyLanguageBinding implements ViewBinding {
    /**
     * Root of the view tree and the value getRoot returns; bind fills it by casting the view it
     * receives to ConstraintLayout, so a root of another type fails with ClassCastException only
     * after every child lookup has succeeded.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * First of twelve ImageView fields, one per suffix Ar, De, En, Es, Fr, Ja, Ko, Pl, Pt, Ru, Tr,
     * Zh, each filled from the iv_language_ ID with the same suffix in lower case.
     */
    @NonNull
    public final ImageView ivLanguageAr;

    @NonNull
    public final ImageView ivLanguageDe;

    @NonNull
    public final ImageView ivLanguageEn;

    @NonNull
    public final ImageView ivLanguageEs;

    @NonNull
    public final ImageView ivLanguageFr;

    @NonNull
    public final ImageView ivLanguageJa;

    @NonNull
    public final ImageView ivLanguageKo;

    @NonNull
    public final ImageView ivLanguagePl;

    @NonNull
    public final ImageView ivLanguagePt;

    @NonNull
    public final ImageView ivLanguageRu;

    @NonNull
    public final ImageView ivLanguageTr;

    /**
     * Last ImageView field, from iv_language_zh, the twelfth lookup in bind.
     */
    @NonNull
    public final ImageView ivLanguageZh;

    /**
     * Filled from ll_members; the only ShapeLinearLayout here, looked up after the twelve
     * ImageViews and before any RelativeLayout, so its absence is reported only when all
     * ImageViews were found.
     */
    @NonNull
    public final ShapeLinearLayout llMembers;

    /**
     * First of twelve RelativeLayout fields from the rl_language_ IDs, in the same suffix order as
     * the ImageView group, so each suffix has exactly one ImageView, one RelativeLayout and one
     * TextView field.
     */
    @NonNull
    public final RelativeLayout rlLanguageAr;

    @NonNull
    public final RelativeLayout rlLanguageDe;

    @NonNull
    public final RelativeLayout rlLanguageEn;

    @NonNull
    public final RelativeLayout rlLanguageEs;

    @NonNull
    public final RelativeLayout rlLanguageFr;

    @NonNull
    public final RelativeLayout rlLanguageJa;

    @NonNull
    public final RelativeLayout rlLanguageKo;

    @NonNull
    public final RelativeLayout rlLanguagePl;

    @NonNull
    public final RelativeLayout rlLanguagePt;

    @NonNull
    public final RelativeLayout rlLanguageRu;

    @NonNull
    public final RelativeLayout rlLanguageTr;

    /**
     * Last RelativeLayout field, from rl_language_zh, the twenty-fifth lookup.
     */
    @NonNull
    public final RelativeLayout rlLanguageZh;

    /**
     * Filled from title_bar after all RelativeLayouts; the lookup is scoped to this binding's
     * root, so the account bindings that use the same ID name do not interfere with it.
     */
    @NonNull
    public final KltTitleBar titleBar;

    /**
     * First of twelve TextView fields from the tv_language_ IDs, again in suffix order Ar to Zh;
     * they are the last group checked before view_divider.
     */
    @NonNull
    public final TextView tvLanguageAr;

    @NonNull
    public final TextView tvLanguageDe;

    @NonNull
    public final TextView tvLanguageEn;

    @NonNull
    public final TextView tvLanguageEs;

    @NonNull
    public final TextView tvLanguageFr;

    @NonNull
    public final TextView tvLanguageJa;

    @NonNull
    public final TextView tvLanguageKo;

    @NonNull
    public final TextView tvLanguagePl;

    @NonNull
    public final TextView tvLanguagePt;

    @NonNull
    public final TextView tvLanguageRu;

    @NonNull
    public final TextView tvLanguageTr;

    /**
     * Filled from tv_language_zh, the thirty-eighth lookup and the last of the TextView group.
     */
    @NonNull
    public final TextView tvLanguageZh;

    /**
     * Typed as plain View, so any widget carrying view_divider satisfies bind; as the final
     * lookup, its absence is reported only when all thirty-eight other lookups succeeded.
     */
    @NonNull
    public final View viewDivider;

    public MeAcitivtyLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLanguageAr, @NonNull ImageView ivLanguageDe, @NonNull ImageView ivLanguageEn, @NonNull ImageView ivLanguageEs, @NonNull ImageView ivLanguageFr, @NonNull ImageView ivLanguageJa, @NonNull ImageView ivLanguageKo, @NonNull ImageView ivLanguagePl, @NonNull ImageView ivLanguagePt, @NonNull ImageView ivLanguageRu, @NonNull ImageView ivLanguageTr, @NonNull ImageView ivLanguageZh, @NonNull ShapeLinearLayout llMembers, @NonNull RelativeLayout rlLanguageAr, @NonNull RelativeLayout rlLanguageDe, @NonNull RelativeLayout rlLanguageEn, @NonNull RelativeLayout rlLanguageEs, @NonNull RelativeLayout rlLanguageFr, @NonNull RelativeLayout rlLanguageJa, @NonNull RelativeLayout rlLanguageKo, @NonNull RelativeLayout rlLanguagePl, @NonNull RelativeLayout rlLanguagePt, @NonNull RelativeLayout rlLanguageRu, @NonNull RelativeLayout rlLanguageTr, @NonNull RelativeLayout rlLanguageZh, @NonNull KltTitleBar titleBar, @NonNull TextView tvLanguageAr, @NonNull TextView tvLanguageDe, @NonNull TextView tvLanguageEn, @NonNull TextView tvLanguageEs, @NonNull TextView tvLanguageFr, @NonNull TextView tvLanguageJa, @NonNull TextView tvLanguageKo, @NonNull TextView tvLanguagePl, @NonNull TextView tvLanguagePt, @NonNull TextView tvLanguageRu, @NonNull TextView tvLanguageTr, @NonNull TextView tvLanguageZh, @NonNull View viewDivider) {
        // Assignments only; no view is touched, so constructing the binding has no effect on the
        // view tree.
        this.rootView = rootView;
        this.ivLanguageAr = ivLanguageAr;
        this.ivLanguageDe = ivLanguageDe;
        this.ivLanguageEn = ivLanguageEn;
        this.ivLanguageEs = ivLanguageEs;
        this.ivLanguageFr = ivLanguageFr;
        this.ivLanguageJa = ivLanguageJa;
        this.ivLanguageKo = ivLanguageKo;
        this.ivLanguagePl = ivLanguagePl;
        this.ivLanguagePt = ivLanguagePt;
        this.ivLanguageRu = ivLanguageRu;
        this.ivLanguageTr = ivLanguageTr;
        this.ivLanguageZh = ivLanguageZh;
        // llMembers sits between the ImageView and RelativeLayout assignments, the same position
        // it holds in bind's lookup order.
        this.llMembers = llMembers;
        this.rlLanguageAr = rlLanguageAr;
        this.rlLanguageDe = rlLanguageDe;
        this.rlLanguageEn = rlLanguageEn;
        this.rlLanguageEs = rlLanguageEs;
        this.rlLanguageFr = rlLanguageFr;
        this.rlLanguageJa = rlLanguageJa;
        this.rlLanguageKo = rlLanguageKo;
        this.rlLanguagePl = rlLanguagePl;
        this.rlLanguagePt = rlLanguagePt;
        this.rlLanguageRu = rlLanguageRu;
        this.rlLanguageTr = rlLanguageTr;
        this.rlLanguageZh = rlLanguageZh;
        this.titleBar = titleBar;
        this.tvLanguageAr = tvLanguageAr;
        this.tvLanguageDe = tvLanguageDe;
        this.tvLanguageEn = tvLanguageEn;
        this.tvLanguageEs = tvLanguageEs;
        this.tvLanguageFr = tvLanguageFr;
        this.tvLanguageJa = tvLanguageJa;
        this.tvLanguageKo = tvLanguageKo;
        this.tvLanguagePl = tvLanguagePl;
        this.tvLanguagePt = tvLanguagePt;
        this.tvLanguageRu = tvLanguageRu;
        this.tvLanguageTr = tvLanguageTr;
        this.tvLanguageZh = tvLanguageZh;
        // viewDivider is assigned last, matching the parameter order, which bind's constructor
        // call must follow exactly since most parameters share a type and a swapped pair would
        // still compile.
        this.viewDivider = viewDivider;
    }

    /**
     * Meets the ViewBinding contract while returning the narrower ConstraintLayout type, so
     * callers get constraint-layout methods on the root without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance on each call: the view inflate created or the one handed to
        // bind.
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root gets no layout params from a parent
     * and the caller must place it itself.
     */
    @NonNull
    public static MeAcitivtyLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent is harmless here because attaching is off, so addView is never reached.
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params for the root during inflation; attaching is
     * done by hand afterwards so the binding is always built on the layout's own root, never on
     * parent.
     */
    @NonNull
    public static MeAcitivtyLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root; with true it would return parent
        // instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.me_acitivty_language, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException; parent is @Nullable only for the false case.
        if (attachToParent) {
            // Added with no index or params argument, so the root goes at the end of parent's
            // children and keeps the layout params computed during inflation.
            parent.addView(root);
        }
        // The root is added before bind runs, so if bind throws, the inflated tree stays inside
        // parent without a binding.
        return bind(root);
    }

    /**
     * Works on any view tree, not just one inflated here, provided the root is a ConstraintLayout
     * and its subtree holds every required ID with a compatible type. Lookups run in a fixed
     * order: twelve ImageViews, ll_members, twelve RelativeLayouts, title_bar, twelve TextViews,
     * then view_divider.
     */
    @NonNull
    public static MeAcitivtyLanguageBinding bind(@NonNull View rootView) {
        // Declared outside the nested blocks so the throw at the end can read whichever ID was
        // tried last.
        int id;
        // id is reassigned before every lookup so that, when one returns null, it still holds the
        // failing ID; e.g., if iv_language_ar is found but iv_language_de is not, id equals
        // R.id.iv_language_de when control reaches the throw.
        id = R.id.iv_language_ar;
        // findChildViewById searches below rootView and returns null when no view matches; the
        // result is assigned to the declared type, so a matching view of an incompatible type
        // throws ClassCastException here instead of producing the missing-view message.
        ImageView ivLanguageAr = ViewBindings.findChildViewById(rootView, id);
        // Each null check wraps all later lookups, so a null skips the rest and falls straight to
        // the throw; when several views are absent, only the first in lookup order is reported.
        if (ivLanguageAr != null) {
            id = R.id.iv_language_de;
            // A null here ends binding with only iv_language_ar resolved; that partial result is
            // dropped, since nothing is stored until the constructor runs.
            ImageView ivLanguageDe = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguageDe != null) {
                id = R.id.iv_language_en;
                ImageView ivLanguageEn = ViewBindings.findChildViewById(rootView, id);
                if (ivLanguageEn != null) {
                    id = R.id.iv_language_es;
                    ImageView ivLanguageEs = ViewBindings.findChildViewById(rootView, id);
                    if (ivLanguageEs != null) {
                        id = R.id.iv_language_fr;
                        ImageView ivLanguageFr = ViewBindings.findChildViewById(rootView, id);
                        if (ivLanguageFr != null) {
                            id = R.id.iv_language_ja;
                            ImageView ivLanguageJa = ViewBindings.findChildViewById(rootView, id);
                            if (ivLanguageJa != null) {
                                id = R.id.iv_language_ko;
                                ImageView ivLanguageKo = ViewBindings.findChildViewById(rootView, id);
                                if (ivLanguageKo != null) {
                                    id = R.id.iv_language_pl;
                                    ImageView ivLanguagePl = ViewBindings.findChildViewById(rootView, id);
                                    if (ivLanguagePl != null) {
                                        id = R.id.iv_language_pt;
                                        ImageView ivLanguagePt = ViewBindings.findChildViewById(rootView, id);
                                        if (ivLanguagePt != null) {
                                            id = R.id.iv_language_ru;
                                            ImageView ivLanguageRu = ViewBindings.findChildViewById(rootView, id);
                                            if (ivLanguageRu != null) {
                                                id = R.id.iv_language_tr;
                                                ImageView ivLanguageTr = ViewBindings.findChildViewById(rootView, id);
                                                if (ivLanguageTr != null) {
                                                    id = R.id.iv_language_zh;
                                                    ImageView ivLanguageZh = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivLanguageZh != null) {
                                                        // Leaves the ImageView group for the single
                                                        // ShapeLinearLayout; with all twelve ImageViews
                                                        // present but ll_members absent, id is
                                                        // R.id.ll_members at the throw.
                                                        id = R.id.ll_members;
                                                        // Any view with ll_members that is not a
                                                        // ShapeLinearLayout or a subclass of it fails this
                                                        // assignment with ClassCastException.
                                                        ShapeLinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
                                                        if (llMembers != null) {
                                                            // Start of the RelativeLayout group, checked in the
                                                            // same suffix order as the ImageViews.
                                                            id = R.id.rl_language_ar;
                                                            RelativeLayout rlLanguageAr = ViewBindings.findChildViewById(rootView, id);
                                                            if (rlLanguageAr != null) {
                                                                id = R.id.rl_language_de;
                                                                RelativeLayout rlLanguageDe = ViewBindings.findChildViewById(rootView, id);
                                                                if (rlLanguageDe != null) {
                                                                    id = R.id.rl_language_en;
                                                                    RelativeLayout rlLanguageEn = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlLanguageEn != null) {
                                                                        id = R.id.rl_language_es;
                                                                        RelativeLayout rlLanguageEs = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rlLanguageEs != null) {
                                                                            id = R.id.rl_language_fr;
                                                                            RelativeLayout rlLanguageFr = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rlLanguageFr != null) {
                                                                                id = R.id.rl_language_ja;
                                                                                // Mid-group example: a tree missing only
                                                                                // rl_language_ja passes eighteen lookups and then
                                                                                // reports rl_language_ja as the nineteenth.
                                                                                RelativeLayout rlLanguageJa = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rlLanguageJa != null) {
                                                                                    id = R.id.rl_language_ko;
                                                                                    RelativeLayout rlLanguageKo = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rlLanguageKo != null) {
                                                                                        id = R.id.rl_language_pl;
                                                                                        RelativeLayout rlLanguagePl = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rlLanguagePl != null) {
                                                                                            id = R.id.rl_language_pt;
                                                                                            RelativeLayout rlLanguagePt = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rlLanguagePt != null) {
                                                                                                id = R.id.rl_language_ru;
                                                                                                RelativeLayout rlLanguageRu = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rlLanguageRu != null) {
                                                                                                    id = R.id.rl_language_tr;
                                                                                                    RelativeLayout rlLanguageTr = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (rlLanguageTr != null) {
                                                                                                        id = R.id.rl_language_zh;
                                                                                                        RelativeLayout rlLanguageZh = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (rlLanguageZh != null) {
                                                                                                            // title_bar is checked only once all twelve
                                                                                                            // RelativeLayouts are found, and must be a
                                                                                                            // KltTitleBar or a subclass of it for the assignment
                                                                                                            // to succeed.
                                                                                                            id = R.id.title_bar;
                                                                                                            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (titleBar != null) {
                                                                                                                // Start of the TextView group; twenty-six lookups
                                                                                                                // have succeeded by this point.
                                                                                                                id = R.id.tv_language_ar;
                                                                                                                TextView tvLanguageAr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvLanguageAr != null) {
                                                                                                                    id = R.id.tv_language_de;
                                                                                                                    TextView tvLanguageDe = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvLanguageDe != null) {
                                                                                                                        id = R.id.tv_language_en;
                                                                                                                        TextView tvLanguageEn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvLanguageEn != null) {
                                                                                                                            id = R.id.tv_language_es;
                                                                                                                            TextView tvLanguageEs = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvLanguageEs != null) {
                                                                                                                                id = R.id.tv_language_fr;
                                                                                                                                TextView tvLanguageFr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvLanguageFr != null) {
                                                                                                                                    id = R.id.tv_language_ja;
                                                                                                                                    TextView tvLanguageJa = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvLanguageJa != null) {
                                                                                                                                        id = R.id.tv_language_ko;
                                                                                                                                        TextView tvLanguageKo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvLanguageKo != null) {
                                                                                                                                            id = R.id.tv_language_pl;
                                                                                                                                            TextView tvLanguagePl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvLanguagePl != null) {
                                                                                                                                                id = R.id.tv_language_pt;
                                                                                                                                                TextView tvLanguagePt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvLanguagePt != null) {
                                                                                                                                                    id = R.id.tv_language_ru;
                                                                                                                                                    TextView tvLanguageRu = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvLanguageRu != null) {
                                                                                                                                                        id = R.id.tv_language_tr;
                                                                                                                                                        TextView tvLanguageTr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvLanguageTr != null) {
                                                                                                                                                            id = R.id.tv_language_zh;
                                                                                                                                                            // Last of the TextView group; a tree that has every
                                                                                                                                                            // text view except this one fails with id equal to
                                                                                                                                                            // R.id.tv_language_zh.
                                                                                                                                                            TextView tvLanguageZh = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvLanguageZh != null) {
                                                                                                                                                                // By now thirty-eight lookups have succeeded;
                                                                                                                                                                // view_divider is the thirty-ninth and last.
                                                                                                                                                                id = R.id.view_divider;
                                                                                                                                                                // If this returns null, the nesting unwinds past all
                                                                                                                                                                // thirty-eight earlier successes to the throw.
                                                                                                                                                                View viewDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (viewDivider != null) {
                                                                                                                                                                    // Reached only when all thirty-nine lookups returned
                                                                                                                                                                    // non-null; the cast of rootView happens here, after
                                                                                                                                                                    // them, which is why a wrong root type surfaces as
                                                                                                                                                                    // ClassCastException rather than as the missing-view
                                                                                                                                                                    // message.
                                                                                                                                                                    return new MeAcitivtyLanguageBinding((ConstraintLayout) rootView, ivLanguageAr, ivLanguageDe, ivLanguageEn, ivLanguageEs, ivLanguageFr, ivLanguageJa, ivLanguageKo, ivLanguagePl, ivLanguagePt, ivLanguageRu, ivLanguageTr, ivLanguageZh, llMembers, rlLanguageAr, rlLanguageDe, rlLanguageEn, rlLanguageEs, rlLanguageFr, rlLanguageJa, rlLanguageKo, rlLanguagePl, rlLanguagePt, rlLanguageRu, rlLanguageTr, rlLanguageZh, titleBar, tvLanguageAr, tvLanguageDe, tvLanguageEn, tvLanguageEs, tvLanguageFr, tvLanguageJa, tvLanguageKo, tvLanguagePl, tvLanguagePt, tvLanguageRu, tvLanguageTr, tvLanguageZh, viewDivider);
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
        // Reached whenever any lookup returned null, with id holding the ID that failed;
        // getResourceName turns that integer back into its package:type/entry name, e.g., a root
        // lacking tv_language_ko yields a message ending in id/tv_language_ko. getResourceName
        // itself throws Resources.NotFoundException if the ID cannot be resolved in rootView's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
