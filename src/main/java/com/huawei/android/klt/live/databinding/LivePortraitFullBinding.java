/*
 * Gives typed access to the views of layout live_portrait_full. Both inflate overloads end in
 * bind. bind looks up sixteen ids under the root in a fixed order and wraps two included
 * sub-layouts in their own bindings. It then passes everything to the constructor. If any lookup
 * returns null, bind stops at that first missing id and throws a NullPointerException naming its
 * resource, so bind never builds a binding with a missing view. Every field is final and set once
 * in the constructor.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.FadeTopRecyclerView;
import com.huawei.android.klt.live.ui.livewidget.LiveBottomChatBarWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveBulletinView;
import com.huawei.android.klt.live.ui.livewidget.LiveFullscreenControllerRootWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveJumpKnowledgeView;
import com.huawei.android.klt.live.ui.livewidget.LiveOperateView;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlayBtnCenter;
import com.huawei.android.klt.live.ui.livewidget.LivePortraitPlaybackProgressStage;
import com.huawei.android.klt.widget.databinding.HostRoomTopTipsBinding;

public final class LivePortraitFullBinding implements ViewBinding {
    public final TextView backToIntroduce;
    public final FrameLayout flowNetBgFull;
    public final FadeTopRecyclerView liveChatItem;
    public final LiveBottomChatBarWidget liveDetailBottomBar;
    public final LiveFullscreenControllerRootWidget liveFullscreenController;
    public final LiveJumpKnowledgeView liveJumpView;
    public final LiveOperateView liveOperateViewMobile;
    public final LivePortraitPlaybackProgressStage livePlaybackProgressBar;
    public final FrameLayout livePlayerPortraitContainer;
    public final LiveBulletinView liveRoomBulletinMobile;
    /**
     * Nested binding for the include found at id live_room_chat_bottom_tip_mobile; the views
     * inside that include are reached through this object rather than as fields of this class.
     */
    public final LayoutChatItemTipNarrowerBinding chatItemTipNarrower;
    /**
     * Nested binding, from the widget module, for the include found at id live_room_top_full.
     */
    public final HostRoomTopTipsBinding roomTopTips;
    public final LinearLayout liveVFullBarFrl;
    /**
     * Bound to id liveVerticalControllerRoot_fit, which does not match the field name, and typed
     * only as View, so subclass methods need a cast.
     */
    public final View liveVerticalControllerRoot;
    public final ConstraintLayout mainFullContent;
    public final LivePlayBtnCenter playbackPlayBtn;
    public final RelativeLayout rootLayout;

    /**
     * Takes views that are already resolved and does no null checks of its own, so only bind
     * guarantees that every reference is present.
     */
    public LivePortraitFullBinding(RelativeLayout rootLayout, TextView backToIntroduce, FrameLayout flowNetBgFull, FadeTopRecyclerView liveChatItem, LiveBottomChatBarWidget liveDetailBottomBar, LiveFullscreenControllerRootWidget liveFullscreenController, LiveJumpKnowledgeView liveJumpView, LiveOperateView liveOperateViewMobile, LivePortraitPlaybackProgressStage livePlaybackProgressBar, FrameLayout livePlayerPortraitContainer, LiveBulletinView liveRoomBulletinMobile, LayoutChatItemTipNarrowerBinding chatItemTipNarrower, HostRoomTopTipsBinding roomTopTips, LinearLayout liveVFullBarFrl, View liveVerticalControllerRoot, ConstraintLayout mainFullContent, LivePlayBtnCenter playbackPlayBtn) {
        this.rootLayout = rootLayout;
        this.backToIntroduce = backToIntroduce;
        this.flowNetBgFull = flowNetBgFull;
        this.liveChatItem = liveChatItem;
        this.liveDetailBottomBar = liveDetailBottomBar;
        this.liveFullscreenController = liveFullscreenController;
        this.liveJumpView = liveJumpView;
        this.liveOperateViewMobile = liveOperateViewMobile;
        this.livePlaybackProgressBar = livePlaybackProgressBar;
        this.livePlayerPortraitContainer = livePlayerPortraitContainer;
        this.liveRoomBulletinMobile = liveRoomBulletinMobile;
        this.chatItemTipNarrower = chatItemTipNarrower;
        this.roomTopTips = roomTopTips;
        this.liveVFullBarFrl = liveVFullBarFrl;
        this.liveVerticalControllerRoot = liveVerticalControllerRoot;
        this.mainFullContent = mainFullContent;
        this.playbackPlayBtn = playbackPlayBtn;
    }

    /**
     * Returns the RelativeLayout that bind received as rootView, cast when the binding was built.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static LivePortraitFullBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes in XML get no container to build
        // layout params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static LivePortraitFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params; attaching is done separately below so the binding still receives
        // the layout's own root.
        View root = inflater.inflate(R.layout.live_portrait_full, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LivePortraitFullBinding bind(View rootView) {
        // i holds the resource id of the first view found missing. Each else branch runs only
        // after the previous lookup succeeded, so only the first gap in lookup order is reported;
        // for example, if both mainFullContent and playbackPlayBtn are absent, the message names
        // mainFullContent.
        int i;
        TextView backToIntroduce = (TextView) ViewBindings.findChildViewById(rootView, R.id.backToIntroduce);
        if (backToIntroduce == null) {
            i = R.id.backToIntroduce;
        } else {
            FrameLayout flowNetBgFull = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_flow_net_bg_full);
            if (flowNetBgFull == null) {
                i = R.id.fl_flow_net_bg_full;
            } else {
                FadeTopRecyclerView liveChatItem = (FadeTopRecyclerView) ViewBindings.findChildViewById(rootView, R.id.live_chat_item);
                if (liveChatItem == null) {
                    i = R.id.live_chat_item;
                } else {
                    LiveBottomChatBarWidget liveDetailBottomBar = (LiveBottomChatBarWidget) ViewBindings.findChildViewById(rootView, R.id.liveDetailBottomBar);
                    if (liveDetailBottomBar == null) {
                        i = R.id.liveDetailBottomBar;
                    } else {
                        LiveFullscreenControllerRootWidget liveFullscreenController = (LiveFullscreenControllerRootWidget) ViewBindings.findChildViewById(rootView, R.id.live_fullscreen_controller);
                        if (liveFullscreenController == null) {
                            i = R.id.live_fullscreen_controller;
                        } else {
                            LiveJumpKnowledgeView liveJumpView = (LiveJumpKnowledgeView) ViewBindings.findChildViewById(rootView, R.id.liveJumpView);
                            if (liveJumpView == null) {
                                i = R.id.liveJumpView;
                            } else {
                                LiveOperateView liveOperateViewMobile = (LiveOperateView) ViewBindings.findChildViewById(rootView, R.id.live_operate_view_mobile);
                                if (liveOperateViewMobile == null) {
                                    i = R.id.live_operate_view_mobile;
                                } else {
                                    LivePortraitPlaybackProgressStage livePlaybackProgressBar = (LivePortraitPlaybackProgressStage) ViewBindings.findChildViewById(rootView, R.id.livePlayBackProgressBar);
                                    if (livePlaybackProgressBar == null) {
                                        i = R.id.livePlayBackProgressBar;
                                    } else {
                                        FrameLayout livePlayerPortraitContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.livePlayerPortraitContainer);
                                        if (livePlayerPortraitContainer == null) {
                                            i = R.id.livePlayerPortraitContainer;
                                        } else {
                                            LiveBulletinView liveRoomBulletinMobile = (LiveBulletinView) ViewBindings.findChildViewById(rootView, R.id.live_room_bulletin_mobile);
                                            if (liveRoomBulletinMobile == null) {
                                                i = R.id.live_room_bulletin_mobile;
                                            } else {
                                                // The include's root is fetched as a plain View so
                                                // it can be handed to
                                                // LayoutChatItemTipNarrowerBinding.bind, whose
                                                // result becomes the chatItemTipNarrower field.
                                                View chatItemTipNarrower = ViewBindings.findChildViewById(rootView, R.id.live_room_chat_bottom_tip_mobile);
                                                if (chatItemTipNarrower == null) {
                                                    i = R.id.live_room_chat_bottom_tip_mobile;
                                                } else {
                                                    LayoutChatItemTipNarrowerBinding bind = LayoutChatItemTipNarrowerBinding.bind(chatItemTipNarrower);
                                                    // The local chatItemTipNarrower is reused to hold
                                                    // the live_room_top_full view; after this point it
                                                    // no longer refers to the chat tip, whose binding is
                                                    // already kept in bind.
                                                    chatItemTipNarrower = ViewBindings.findChildViewById(rootView, R.id.live_room_top_full);
                                                    if (chatItemTipNarrower == null) {
                                                        i = R.id.live_room_top_full;
                                                    } else {
                                                        // bind2 wraps the top-tips include and is passed as
                                                        // the roomTopTips argument.
                                                        HostRoomTopTipsBinding bind2 = HostRoomTopTipsBinding.bind(chatItemTipNarrower);
                                                        LinearLayout liveVFullBarFrl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.live_v_full_bar_frl);
                                                        if (liveVFullBarFrl == null) {
                                                            i = R.id.live_v_full_bar_frl;
                                                        } else {
                                                            View liveVerticalControllerRoot = ViewBindings.findChildViewById(rootView, R.id.liveVerticalControllerRoot_fit);
                                                            if (liveVerticalControllerRoot == null) {
                                                                i = R.id.liveVerticalControllerRoot_fit;
                                                            } else {
                                                                ConstraintLayout mainFullContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mainFullContent);
                                                                if (mainFullContent == null) {
                                                                    i = R.id.mainFullContent;
                                                                } else {
                                                                    LivePlayBtnCenter playbackPlayBtn = (LivePlayBtnCenter) ViewBindings.findChildViewById(rootView, R.id.playbackPlayBtn);
                                                                    if (playbackPlayBtn == null) {
                                                                        i = R.id.playbackPlayBtn;
                                                                    } else {
                                                                        // Reached only when all sixteen lookups are
                                                                        // non-null. rootView is cast to RelativeLayout, so
                                                                        // binding any other root type throws
                                                                        // ClassCastException. The arguments follow
                                                                        // constructor order, which starts with the root and
                                                                        // differs from the field declaration order.
                                                                        return new LivePortraitFullBinding((RelativeLayout) rootView, backToIntroduce, flowNetBgFull, liveChatItem, liveDetailBottomBar, liveFullscreenController, liveJumpView, liveOperateViewMobile, livePlaybackProgressBar, livePlayerPortraitContainer, liveRoomBulletinMobile, bind, bind2, liveVFullBarFrl, liveVerticalControllerRoot, mainFullContent, playbackPlayBtn);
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
        // Reachable only through a failed lookup, so i is always assigned here; getResourceName
        // turns the int id into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
