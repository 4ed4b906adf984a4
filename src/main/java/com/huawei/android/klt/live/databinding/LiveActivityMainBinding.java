/*
 * Holds typed references to the views of the live_activity_main layout, so callers can reach them
 * without repeated ID lookups. Both inflate methods inflate that layout and pass the result to
 * bind. bind looks up sixteen child IDs in a fixed order and wraps two included sub-layouts in
 * their own binding classes. It builds the binding only when every lookup succeeds; a missing view
 * ends the walk at once and is reported by resource name in a NullPointerException. All fields are
 * final and set once by the constructor, and the instance holds nothing beyond the view tree it
 * was given.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.FadeTopRecyclerView;
import com.huawei.android.klt.live.ui.livewidget.LiveBottomChatBarWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveBulletinView;
import com.huawei.android.klt.live.ui.livewidget.LiveJumpKnowledgeView;
import com.huawei.android.klt.live.ui.livewidget.LiveOperateView;
import com.huawei.android.klt.live.ui.livewidget.LivePageTitleWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveSimpleStateView;
import com.huawei.android.klt.live.ui.livewidget.LiveVerticalVideoControllerLayout;
import com.huawei.android.klt.widget.databinding.HostRoomTopTipsBinding;

public final class LiveActivityMainBinding implements ViewBinding {
    /**
     * Binding for the included layout found under live_room_chat_bottom_tip_pc; views inside that
     * layout are reached through this object, not through fields of this class.
     */
    @NonNull
    public final LayoutChatItemTipNarrowerBinding chatBottomTip;

    @NonNull
    public final TextView backToIntroduce;

    /**
     * Looked up under iv_cover.
     */
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final FadeTopRecyclerView liveChatItem;

    @NonNull
    public final LiveBottomChatBarWidget liveDetailBottomBar;

    @NonNull
    public final FrameLayout liveFragmentContainer;

    @NonNull
    public final LiveJumpKnowledgeView liveJumpView;

    /**
     * Looked up under live_operate_view_pc_v; the field name drops the trailing part of the ID.
     */
    @NonNull
    public final LiveOperateView liveOperateViewPc;

    /**
     * Looked up under live_room_bulletin_pc_v.
     */
    @NonNull
    public final LiveBulletinView liveRoomBulletinPc;

    /**
     * Binding for the included layout under live_room_top, built from that subtree by
     * HostRoomTopTipsBinding.bind.
     */
    @NonNull
    public final HostRoomTopTipsBinding roomTop;

    @NonNull
    public final LivePageTitleWidget liveTopBar;

    @NonNull
    public final ConstraintLayout liveVBottom;

    /**
     * Looked up under liveVerticalControllerRoot, not under an ID matching the field name.
     */
    @NonNull
    public final LiveVerticalVideoControllerLayout liveVerticalController;

    @NonNull
    public final LiveSimpleStateView loadingView;

    @NonNull
    public final ConstraintLayout mainPortraitContent;

    @NonNull
    public final LinearLayout topBarVFrl;

    /**
     * The parameters are not in field order, and bind passes them by position. Several share a
     * type: liveVBottom and mainPortraitContent are both ConstraintLayout. Reordering either side
     * therefore still compiles but silently wires views to the wrong fields.
     */
    public LiveActivityMainBinding(
        @NonNull RelativeLayout root,
        @NonNull TextView backToIntroduce,
        @NonNull ImageView ivCover,
        @NonNull FadeTopRecyclerView liveChatItem,
        @NonNull LiveBottomChatBarWidget liveDetailBottomBar,
        @NonNull FrameLayout liveFragmentContainer,
        @NonNull LiveJumpKnowledgeView liveJumpView,
        @NonNull LiveOperateView liveOperateViewPc,
        @NonNull LiveBulletinView liveRoomBulletinPc,
        @NonNull LayoutChatItemTipNarrowerBinding chatBottomTip,
        @NonNull HostRoomTopTipsBinding roomTop,
        @NonNull LivePageTitleWidget liveTopBar,
        @NonNull ConstraintLayout liveVBottom,
        @NonNull LiveVerticalVideoControllerLayout liveVerticalController,
        @NonNull LiveSimpleStateView loadingView,
        @NonNull ConstraintLayout mainPortraitContent,
        @NonNull LinearLayout topBarVFrl) {

        this.root = root;
        this.backToIntroduce = backToIntroduce;
        this.ivCover = ivCover;
        this.liveChatItem = liveChatItem;
        this.liveDetailBottomBar = liveDetailBottomBar;
        this.liveFragmentContainer = liveFragmentContainer;
        this.liveJumpView = liveJumpView;
        this.liveOperateViewPc = liveOperateViewPc;
        this.liveRoomBulletinPc = liveRoomBulletinPc;
        this.chatBottomTip = chatBottomTip;
        this.roomTop = roomTop;
        this.liveTopBar = liveTopBar;
        this.liveVBottom = liveVBottom;
        this.liveVerticalController = liveVerticalController;
        this.loadingView = loadingView;
        this.mainPortraitContent = mainPortraitContent;
        this.topBarVFrl = topBarVFrl;
    }

    /**
     * The view that was passed to bind, after its cast; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each lookup overwrites id before it runs, so when a check fails and control falls out of the
     * nesting, id still holds the ID that came back null. For example, if backToIntroduce and
     * iv_cover are found but liveChatItem is not, id equals R.id.liveChatItem and the exception
     * names that resource. Nothing is cached; the caller keeps the returned binding.
     */
    public static LiveActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Nothing here breaks out of the label. A failed check skips the rest of the nested ifs
        // and reaches the throw after the block.
        missingId:
        {
            id = R.id.backToIntroduce;
            TextView backToIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (backToIntroduce != null) {
                id = R.id.iv_cover;
                ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                if (ivCover != null) {
                    id = R.id.liveChatItem;
                    FadeTopRecyclerView liveChatItem = ViewBindings.findChildViewById(rootView, id);
                    if (liveChatItem != null) {
                        id = R.id.liveDetailBottomBar;
                        LiveBottomChatBarWidget liveDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
                        if (liveDetailBottomBar != null) {
                            id = R.id.live_fragment_container;
                            FrameLayout liveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                            if (liveFragmentContainer != null) {
                                id = R.id.liveJumpView;
                                LiveJumpKnowledgeView liveJumpView = ViewBindings.findChildViewById(rootView, id);
                                if (liveJumpView != null) {
                                    id = R.id.live_operate_view_pc_v;
                                    LiveOperateView liveOperateViewPc = ViewBindings.findChildViewById(rootView, id);
                                    if (liveOperateViewPc != null) {
                                        id = R.id.live_room_bulletin_pc_v;
                                        LiveBulletinView liveRoomBulletinPc = ViewBindings.findChildViewById(rootView, id);
                                        if (liveRoomBulletinPc != null) {
                                            id = R.id.live_room_chat_bottom_tip_pc;
                                            View chatBottomTipView = ViewBindings.findChildViewById(rootView, id);
                                            if (chatBottomTipView != null) {
                                                // The included layout's root is handed to its own
                                                // binding class, so the views inside it are resolved
                                                // there and not by this method.
                                                LayoutChatItemTipNarrowerBinding chatBottomTip = LayoutChatItemTipNarrowerBinding.bind(chatBottomTipView);
                                                id = R.id.live_room_top;
                                                View roomTopView = ViewBindings.findChildViewById(rootView, id);
                                                if (roomTopView != null) {
                                                    HostRoomTopTipsBinding roomTop = HostRoomTopTipsBinding.bind(roomTopView);
                                                    id = R.id.liveTopBar;
                                                    LivePageTitleWidget liveTopBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (liveTopBar != null) {
                                                        id = R.id.liveVBottom;
                                                        ConstraintLayout liveVBottom = ViewBindings.findChildViewById(rootView, id);
                                                        if (liveVBottom != null) {
                                                            id = R.id.liveVerticalControllerRoot;
                                                            LiveVerticalVideoControllerLayout liveVerticalController = ViewBindings.findChildViewById(rootView, id);
                                                            if (liveVerticalController != null) {
                                                                id = R.id.loadingView;
                                                                LiveSimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
                                                                if (loadingView != null) {
                                                                    id = R.id.mainPortraitContent;
                                                                    ConstraintLayout mainPortraitContent = ViewBindings.findChildViewById(rootView, id);
                                                                    if (mainPortraitContent != null) {
                                                                        id = R.id.top_bar_v_frl;
                                                                        LinearLayout topBarVFrl = ViewBindings.findChildViewById(rootView, id);
                                                                        if (topBarVFrl != null) {
                                                                            // The cast requires the bound root to be a
                                                                            // RelativeLayout; any other type raises
                                                                            // ClassCastException, but only after all sixteen
                                                                            // lookups have passed.
                                                                            return new LiveActivityMainBinding(
                                                                                (RelativeLayout) rootView,
                                                                                backToIntroduce,
                                                                                ivCover,
                                                                                liveChatItem,
                                                                                liveDetailBottomBar,
                                                                                liveFragmentContainer,
                                                                                liveJumpView,
                                                                                liveOperateViewPc,
                                                                                liveRoomBulletinPc,
                                                                                chatBottomTip,
                                                                                roomTop,
                                                                                liveTopBar,
                                                                                liveVBottom,
                                                                                liveVerticalController,
                                                                                loadingView,
                                                                                mainPortraitContent,
                                                                                topBarVFrl);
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
        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is passed to the inflater only so the root's layout params are generated from
     * it. Attaching is done separately with addView, so attachToParent true needs a non-null
     * parent.
     */
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh tree is bound at once, so a layout missing any required ID fails here rather
        // than on first use of a field.
        return bind(root);
    }
}
