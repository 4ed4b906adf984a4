/*
 * Holds typed references to the views of the live_container_prepare layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout through a LayoutInflater
 * and hands its root to bind. bind resolves each required child by id and then calls the
 * constructor; it can also be called directly on a view inflated elsewhere. Every lookup must
 * succeed: the first absent id aborts binding with a NullPointerException naming that resource.
 * The chat bottom tip is stored as its own LayoutChatItemTipNarrowerBinding rather than as a bare
 * view.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.huawei.android.klt.live.ui.livewidget.LivePrivacyView;
import com.huawei.android.klt.live.ui.livewidget.LiveSendBar;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveShareButton;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;


/**
 * All fields are final and set only in the constructor, so re-inflating the layout needs a new
 * binding instance.
 */
public final class LiveContainerPrepareBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it receives to this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView btnIntroduce;

    @NonNull
    public final ShapeTextView netStatus;

    @NonNull
    public final ShapeTextView play;

    @NonNull
    public final ShapeTextView pushTime;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final LiveShareButton 
    liveShareButton;

    @NonNull
    public final FrameLayout 
    liveShareContainer;

    @NonNull
    public final View liveCheckTop;

    @NonNull
    public final FrameLayout 
    liveCreateCheckFra;

    @NonNull
    public final LivePrivacyView 
    liveTvPrivacyView;

    @NonNull
    public final FrameLayout 
    liveFragmentContainer;

    /**
     * Bound from id tv_flip; netStatus, play, pushDesc, pushTime and timer likewise drop the tv_
     * prefix of their ids, while tvWatchScope and tvAddWatchScope keep it.
     */
    @NonNull
    public final TextView flip;

    /**
     * A nested binding rather than a view: bind wraps the view found under
     * live_room_chat_bottom_tip, and that view's children are reached through this object.
     */
    @NonNull
    public final LayoutChatItemTipNarrowerBinding 
    liveRoomChatBottomTip;

    @NonNull
    public final LiveSendBar 
    liveBottomBar;

    @NonNull
    public final TextView pushDesc;

    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView tvWatchScope;

    @NonNull
    public final LiveFaceEditView lfeIntroduce;

    @NonNull
    public final Flow fSetting;

    @NonNull
    public final ImageView ivScopeRight;

    @NonNull
    public final Layer lChatBg;

    @NonNull
    public final Layer lScope;

    @NonNull
    public final Guideline lineTop;

    @NonNull
    public final TextView tvAddWatchScope;

    @NonNull
    public final TextView liveWatchNumTe;

    @NonNull
    public final FadeTopRecyclerView recyclerView;

    /**
     * Parameter order differs from field order, and many parameters share a type (four
     * ShapeTextView, six TextView, three FrameLayout, two Layer), so swapped arguments of one type
     * still compile; bind passes them in exactly this order.
     */
    public LiveContainerPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnIntroduce,
        @NonNull Flow fSetting, @NonNull ImageView ivScopeRight, @NonNull Layer lChatBg, @NonNull Layer lScope,
        @NonNull LiveFaceEditView lfeIntroduce, @NonNull Guideline lineTop, @NonNull LiveSendBar liveBottomBar,
        @NonNull View liveCheckTop, @NonNull FrameLayout liveCreateCheckFra,
        @NonNull FrameLayout liveFragmentContainer, @NonNull LayoutChatItemTipNarrowerBinding liveRoomChatBottomTip,
        @NonNull LiveShareButton liveShareButton, @NonNull FrameLayout liveShareContainer,
        @NonNull LivePrivacyView liveTvPrivacyView, @NonNull TextView liveWatchNumTe,
        @NonNull FadeTopRecyclerView recyclerView, @NonNull CommonTitleBar titleBar,
        @NonNull TextView tvAddWatchScope, @NonNull TextView flip, @NonNull ShapeTextView netStatus,
        @NonNull ShapeTextView play, @NonNull TextView pushDesc, @NonNull ShapeTextView pushTime,
        @NonNull TextView timer, @NonNull TextView tvWatchScope) {
        // Assignments follow field order, not parameter order; only the parameter names tie each
        // argument to its field.
        this.rootView = rootView;
        this.btnIntroduce = btnIntroduce;
        this.netStatus = netStatus;
        this.play = play;
        this.pushTime = pushTime;
        this.titleBar = titleBar;
        this.liveShareButton = liveShareButton;
        this.liveShareContainer = liveShareContainer;
        this.liveCheckTop = liveCheckTop;
        this.liveCreateCheckFra = liveCreateCheckFra;
        this.liveTvPrivacyView = liveTvPrivacyView;
        this.liveFragmentContainer = liveFragmentContainer;
        this.flip = flip;
        this.liveRoomChatBottomTip = liveRoomChatBottomTip;
        this.liveBottomBar = liveBottomBar;
        this.pushDesc = pushDesc;
        this.timer = timer;
        this.tvWatchScope = tvWatchScope;
        this.lfeIntroduce = lfeIntroduce;
        this.fSetting = fSetting;
        this.ivScopeRight = ivScopeRight;
        this.lChatBg = lChatBg;
        this.lScope = lScope;
        this.lineTop = lineTop;
        this.tvAddWatchScope = tvAddWatchScope;
        this.liveWatchNumTe = liveWatchNumTe;
        this.recyclerView = recyclerView;
    }

    
    /**
     * Returns the same ConstraintLayout given to the constructor, which is the view a caller adds
     * to a container or displays.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    
    /**
     * With no parent, the root's layout parameters are not built against any container and the
     * view is left detached for the caller to add.
     */
    @NonNull
    public static LiveContainerPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * When attachToParent is true, parent must be non-null, since it is used directly to add the
     * new view.
     */
    @NonNull
    public static LiveContainerPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the layout's own root rather than
        // parent, which is the view bind needs; parent, if given, still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.live_container_prepare, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the new layout; a null parent here
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    
    /**
     * Lookups search the descendants of rootView, not rootView itself, so this works on any view
     * whose children carry these ids.
     */
    @NonNull
    public static LiveContainerPrepareBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that, after a break, it still holds the id that was not
        // found.
        int id;
        // Labeled block acting as a single exit: any failed lookup breaks out to the error path
        // and skips the constructor.
        missingId: {
            // Lookups run in a fixed order, so when several ids are absent only the first one
            // checked is reported; e.g. if both f_setting and titleBar are missing, the exception
            // names f_setting.
            id = R.id.btn_introduce;
            ShapeTextView btnIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (btnIntroduce == null) {
                break missingId;
            }
            id = R.id.f_setting;
            Flow fSetting = ViewBindings.findChildViewById(rootView, id);
            if (fSetting == null) {
                break missingId;
            }
            id = R.id.iv_scope_right;
            ImageView ivScopeRight = ViewBindings.findChildViewById(rootView, id);
            if (ivScopeRight == null) {
                break missingId;
            }
            id = R.id.l_chat_bg;
            Layer lChatBg = ViewBindings.findChildViewById(rootView, id);
            if (lChatBg == null) {
                break missingId;
            }
            id = R.id.l_scope;
            Layer lScope = ViewBindings.findChildViewById(rootView, id);
            if (lScope == null) {
                break missingId;
            }
            id = R.id.lfe_introduce;
            LiveFaceEditView lfeIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (lfeIntroduce == null) {
                break missingId;
            }
            id = R.id.line_top;
            Guideline lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }
            id = R.id.live_bottom_bar;
            LiveSendBar liveBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (liveBottomBar == null) {
                break missingId;
            }
            id = R.id.live_check_top;
            View liveCheckTop = ViewBindings.findChildViewById(rootView, id);
            if (liveCheckTop == null) {
                break missingId;
            }
            id = R.id.live_create_check_fra;
            FrameLayout liveCreateCheckFra = ViewBindings.findChildViewById(rootView, id);
            if (liveCreateCheckFra == null) {
                break missingId;
            }
            id = R.id.live_fragment_container;
            FrameLayout liveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveFragmentContainer == null) {
                break missingId;
            }
            id = R.id.live_room_chat_bottom_tip;
            // Fetched as a plain View and null-checked before wrapping, so an absent tip is
            // reported by this id through the common error path.
            View liveRoomChatBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (liveRoomChatBottomTip == null) {
                break missingId;
            }
            // Delegates to the included layout's own binding with the found view as its root; an
            // exception thrown inside that call propagates directly instead of through the
            // missingId path.
            LayoutChatItemTipNarrowerBinding binding = LayoutChatItemTipNarrowerBinding.bind(liveRoomChatBottomTip);
            id = R.id.liveShareButton;
            LiveShareButton liveShareButton = ViewBindings.findChildViewById(rootView, id);
            if (liveShareButton == null) {
                break missingId;
            }
            id = R.id.liveShareContainer;
            FrameLayout liveShareContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveShareContainer == null) {
                break missingId;
            }
            id = R.id.liveTvPrivacyView;
            LivePrivacyView liveTvPrivacyView = ViewBindings.findChildViewById(rootView, id);
            if (liveTvPrivacyView == null) {
                break missingId;
            }
            id = R.id.liveWatchNumTe;
            TextView liveWatchNumTe = ViewBindings.findChildViewById(rootView, id);
            if (liveWatchNumTe == null) {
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
            id = R.id.tv_add_watch_scope;
            TextView tvAddWatchScope = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWatchScope == null) {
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
            id = R.id.tv_watch_scope;
            TextView tvWatchScope = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchScope == null) {
                break missingId;
            }
            // Reached only after all 26 lookups found their views; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new LiveContainerPrepareBinding((ConstraintLayout) rootView, btnIntroduce, fSetting, ivScopeRight,
                lChatBg, lScope, lfeIntroduce, lineTop, liveBottomBar, liveCheckTop, liveCreateCheckFra,
                liveFragmentContainer, binding, liveShareButton, liveShareContainer, liveTvPrivacyView,
                liveWatchNumTe, recyclerView, titleBar, tvAddWatchScope, flip, netStatus, play, pushDesc, pushTime,
                timer, tvWatchScope);
        }
        // id still holds the first missing view's id; getResourceName gives the package:type/entry
        // form, e.g. an absent tv_timer yields a name ending in id/tv_timer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it, yet a layout lacking any
        // required view still fails at once rather than producing a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
