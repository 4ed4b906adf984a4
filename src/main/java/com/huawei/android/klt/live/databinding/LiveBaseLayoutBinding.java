/*
 * Binds the live_base_layout tree to typed fields. The inflate methods inflate the layout and hand
 * its root to bind, which looks up eleven child views by ID and checks each for null in turn. Ten
 * of them go to the constructor; stateTitleBar is found last and assigned to the new instance
 * after construction. A missing view stops the walk and is reported by resource name in a
 * NullPointerException, and no partial binding is returned.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.loading.SimpleStateView;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.LiveLoadingView;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class LiveBaseLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView kltLiveMark;

    @NonNull
    public final FrameLayout mainContent;

    @NonNull
    public final ImageView liveFullscreenBack2;

    @NonNull
    public final LinearLayout liveStatusNetLayout;

    @NonNull
    public final LiveLoadingView liveLoadingView;

    @NonNull
    public final TextView tvNotSee;

    @NonNull
    public final TextView tvGoonSee;

    @NonNull
    public final LinearLayout llXianliuBack;

    @NonNull
    public final LinearLayout llNetFlowBg;

    @NonNull
    public final ShapeTextView liveStatusNetBtn;

    /**
     * State view with a title bar (back button) laid over the page while the room is loading or
     * failed; set by bind.
     */
    @NonNull
    public SimpleStateView stateTitleBar;

    /**
     * Parameter order follows bind's lookup order, not field order. Several share a type: two
     * ImageViews, three LinearLayouts and two TextViews. Swapping positions therefore compiles but
     * wires views to the wrong fields. stateTitleBar is not a parameter, so an instance built here
     * directly leaves that field unset until it is assigned.
     */
    public LiveBaseLayoutBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView kltLiveMark,
        @NonNull ImageView liveFullscreenBack2,
        @NonNull LiveLoadingView liveLoadingView,
        @NonNull ShapeTextView liveStatusNetBtn,
        @NonNull LinearLayout liveStatusNetLayout,
        @NonNull LinearLayout llNetFlowBg,
        @NonNull LinearLayout llXianliuBack,
        @NonNull FrameLayout mainContent,
        @NonNull TextView tvGoonSee,
        @NonNull TextView tvNotSee) {
        this.root = root;
        this.kltLiveMark = kltLiveMark;
        this.mainContent = mainContent;
        this.liveFullscreenBack2 = liveFullscreenBack2;
        this.liveStatusNetLayout = liveStatusNetLayout;
        this.liveLoadingView = liveLoadingView;
        this.tvNotSee = tvNotSee;
        this.tvGoonSee = tvGoonSee;
        this.llXianliuBack = llXianliuBack;
        this.llNetFlowBg = llNetFlowBg;
        this.liveStatusNetBtn = liveStatusNetBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static LiveBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is used by the inflater only to generate the root's layout params. Attaching
     * is a separate addView call, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static LiveBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflation makes a layout missing any required ID fail here rather
        // than on first use of a field.
        return bind(root);
    }

    @NonNull
    public static LiveBaseLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at the throw it holds the ID that came back
        // null. The first ten lookups run in alphabetical order of ID name, and state_title_bar
        // runs last. For example, if klt_live_mark and live_fullscreen_back2 are found but
        // live_loading_view is not, the message names live_loading_view and no later ID is
        // checked.
        int id;
        missingId:
        {
            id = R.id.klt_live_mark;
            ImageView kltLiveMark = ViewBindings.findChildViewById(rootView, id);
            if (kltLiveMark != null) {
                id = R.id.live_fullscreen_back2;
                ImageView liveFullscreenBack2 = ViewBindings.findChildViewById(rootView, id);
                if (liveFullscreenBack2 != null) {
                    id = R.id.live_loading_view;
                    LiveLoadingView liveLoadingView = ViewBindings.findChildViewById(rootView, id);
                    if (liveLoadingView != null) {
                        id = R.id.live_status_net_btn;
                        ShapeTextView liveStatusNetBtn = ViewBindings.findChildViewById(rootView, id);
                        if (liveStatusNetBtn != null) {
                            id = R.id.live_status_net_layout;
                            LinearLayout liveStatusNetLayout = ViewBindings.findChildViewById(rootView, id);
                            if (liveStatusNetLayout != null) {
                                id = R.id.ll_net_flow_bg;
                                LinearLayout llNetFlowBg = ViewBindings.findChildViewById(rootView, id);
                                if (llNetFlowBg != null) {
                                    id = R.id.ll_xianliu_back;
                                    LinearLayout llXianliuBack = ViewBindings.findChildViewById(rootView, id);
                                    if (llXianliuBack != null) {
                                        id = R.id.main_content;
                                        FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
                                        if (mainContent != null) {
                                            id = R.id.tv_goon_see;
                                            TextView tvGoonSee = ViewBindings.findChildViewById(rootView, id);
                                            if (tvGoonSee != null) {
                                                id = R.id.tv_not_see;
                                                TextView tvNotSee = ViewBindings.findChildViewById(rootView, id);
                                                if (tvNotSee != null) {
                                                    id = R.id.state_title_bar;
                                                    SimpleStateView stateTitleBar = ViewBindings.findChildViewById(rootView, id);
                                                    // The nested checks above fall through to the throw
                                                    // when a view is missing; this one leaves the
                                                    // labelled block explicitly. Both routes reach the
                                                    // same throw with id set to the failed lookup.
                                                    if (stateTitleBar == null) {
                                                        break missingId;
                                                    }
                                                    // The cast requires the root to be a
                                                    // ConstraintLayout and is reached only after all
                                                    // eleven lookups have passed.
                                                    LiveBaseLayoutBinding binding = new LiveBaseLayoutBinding((ConstraintLayout) rootView, kltLiveMark, liveFullscreenBack2, liveLoadingView, liveStatusNetBtn, liveStatusNetLayout, llNetFlowBg, llXianliuBack, mainContent, tvGoonSee, tvNotSee);
                                                    // This must happen before the return, because the
                                                    // constructor leaves the field unset while callers
                                                    // read it as non-null.
                                                    binding.stateTitleBar = stateTitleBar;
                                                    return binding;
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
        // Reached only when a lookup returned null; the resource name is in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
