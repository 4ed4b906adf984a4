/*
 * Holds typed references to the views of the live_container_prepare_h layout, a smaller set than
 * LiveContainerPrepareBinding. It adds centerGuideline but has none of that class's share,
 * privacy, watch-scope, watch-count, check or chat-tip views. inflate produces the root and hands
 * it to bind, which looks up each required child by id in a fixed order and then builds the
 * binding. A missing child stops binding at once with a NullPointerException naming the first
 * absent resource.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.ui.livewidget.FadeTopRecyclerView;
import com.huawei.android.klt.live.ui.livewidget.LiveFaceEditView;
import com.huawei.android.klt.live.ui.livewidget.LiveSendBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;


/**
 * Field names match LiveContainerPrepareBinding for the views both layouts share, but the two
 * classes have no common supertype beyond ViewBinding, so code handling both must treat them
 * separately.
 */
public final class LiveContainerPrepareHBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView btnIntroduce;

    /**
     * Exists only in this layout; bind requires it like every other child.
     */
    @NonNull
    public final Guideline centerGuideline;

    /**
     * 网络状态
     */
    @NonNull
    public final ShapeTextView netStatus;

    @NonNull
    public final ShapeTextView play;

    @NonNull
    public final ShapeTextView pushTime;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final LiveSendBar liveBottomBar;

    @NonNull
    public final FrameLayout liveFragmentContainer;

    @NonNull
    public final Flow fSetting;

    /**
     * 翻转
     */
    @NonNull
    public final TextView flip;

    @NonNull
    public final TextView pushDesc;

    /**
     * 计时器
     */
    @NonNull
    public final TextView timer;

    @NonNull
    public final LiveFaceEditView lfeIntroduce;

    @NonNull
    public final Layer lChatBg;

    @NonNull
    public final FadeTopRecyclerView recyclerView;

    /**
     * Positional parameters with repeated types (four ShapeTextView, three TextView) let swapped
     * arguments compile unnoticed; bind passes them in exactly this order.
     */
    public LiveContainerPrepareHBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnIntroduce,
                                         @NonNull Guideline centerGuideline, @NonNull Flow fSetting,
        @NonNull Layer lChatBg, @NonNull LiveFaceEditView lfeIntroduce,
        @NonNull LiveSendBar liveBottomBar, @NonNull FrameLayout liveFragmentContainer,
        @NonNull FadeTopRecyclerView recyclerView, @NonNull CommonTitleBar titleBar, @NonNull TextView flip,
        @NonNull ShapeTextView netStatus, @NonNull ShapeTextView play, @NonNull TextView pushDesc,
        @NonNull ShapeTextView pushTime
        , @NonNull TextView timer) {
        this.rootView = rootView;
        this.btnIntroduce = btnIntroduce;
        this.centerGuideline = centerGuideline;
        this.fSetting = fSetting;
        this.lChatBg = lChatBg;
        this.lfeIntroduce = lfeIntroduce;
        this.liveBottomBar = liveBottomBar;
        this.liveFragmentContainer = liveFragmentContainer;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.flip = flip;
        this.netStatus = netStatus;
        this.play = play;
        this.pushDesc = pushDesc;
        this.pushTime = pushTime;
        this.timer = timer;
    }

    /**
     * Returns the ConstraintLayout given to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Leaves the root detached, with layout params not built against any container.
     */
    @NonNull
    public static LiveContainerPrepareHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static LiveContainerPrepareHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, not parent, for bind to
        // use.
        View root = inflater.inflate(R.layout.live_container_prepare_h, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so the returned binding always wraps the
            // new layout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView only, so a view inflated elsewhere binds as long as its children
     * carry these ids.
     */
    @NonNull
    public static LiveContainerPrepareHBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.btn_introduce;
            ShapeTextView btnIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (btnIntroduce == null) {
                break missingId;
            }
            // Example: a view with btn_introduce but no centerGuideline breaks here, and the
            // message names centerGuideline.
            id = R.id.centerGuideline;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }
            id = R.id.f_setting;
            Flow fSetting = ViewBindings.findChildViewById(rootView, id);
            if (fSetting == null) {
                break missingId;
            }
            id = R.id.l_chat_bg;
            Layer lChatBg = ViewBindings.findChildViewById(rootView, id);
            if (lChatBg == null) {
                break missingId;
            }
            id = R.id.lfe_introduce;
            LiveFaceEditView lfeIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (lfeIntroduce == null) {
                break missingId;
            }
            id = R.id.live_bottom_bar;
            LiveSendBar liveBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (liveBottomBar == null) {
                break missingId;
            }
            id = R.id.live_fragment_container;
            FrameLayout liveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveFragmentContainer == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            FadeTopRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_flip;
            TextView flip = ViewBindings.findChildViewById(rootView, id);
            if (flip == null) {
                break missingId;
            }
            id = R.id.tv_net_status;
            ShapeTextView netStatus = ViewBindings.findChildViewById(rootView, id);
            if (netStatus == null) {
                break missingId;
            }
            id = R.id.tv_play;
            ShapeTextView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }
            id = R.id.tv_push_desc;
            TextView pushDesc = ViewBindings.findChildViewById(rootView, id);
            if (pushDesc == null) {
                break missingId;
            }
            id = R.id.tv_push_time;
            ShapeTextView pushTime = ViewBindings.findChildViewById(rootView, id);
            if (pushTime == null) {
                break missingId;
            }
            id = R.id.tv_timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }
            // Reached only when all 15 lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new LiveContainerPrepareHBinding((ConstraintLayout) rootView, btnIntroduce, centerGuideline,
                fSetting, lChatBg, lfeIntroduce, liveBottomBar, liveFragmentContainer, recyclerView, titleBar, flip,
                netStatus, play, pushDesc, pushTime, timer);
        }
        // Turns the first missing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need not catch it, but a layout missing a required view fails at
        // once instead of yielding a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
