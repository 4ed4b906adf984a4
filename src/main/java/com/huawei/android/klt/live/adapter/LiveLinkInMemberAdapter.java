/*
 * Shows the video tiles of people linked into a live session in a RecyclerView, one tile per
 * LinkInUser, sized from the RecyclerView's parent. The owner's tile reuses a supplied render
 * view. Every other member gets an MRTCRenderView and an MRTCPuller that pulls the member's
 * linkedInAddress into it. Both are stored in maps keyed by audienceId, so a later bind reattaches
 * the same view instead of pulling again. Pull events switch the avatar placeholder, go to an
 * OnPullerCallback, and on failure release that member's puller and view. Mute and video switches
 * act on the stored pullers by id. Pulls stop only through releaseAll, releaseMember or
 * removeMember.
 */
package com.huawei.android.klt.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.bean.LinkInUser;
import com.huawei.android.klt.live.player.mrtc.MRTCPusherManager;
import com.huawei.android.klt.live.player.mrtc.OnPullerCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.webrtc.RendererCommon;

import tv.ixtavik.mrtc.MRTCException;
import tv.ixtavik.mrtc.MRTCPuller;
import tv.ixtavik.mrtc.MRTCRenderView;

public class LiveLinkInMemberAdapter extends RecyclerView.Adapter<LiveLinkInMemberAdapter.LiveLinkInMemberViewHolder> {
    public final String logTag = LiveLinkInMemberAdapter.class.getSimpleName();
    /**
     * Maps audienceId to its MRTCPuller. The map is a raw type, so values are cast on read. A
     * key's presence also stops bindRenderView from starting a second pull for that id.
     */
    public Map pullers = new HashMap<>();
    /**
     * Maps audienceId to the view showing that member, including the owner's view. Each view's tag
     * holds a Boolean: true once the pull has started or for the owner, false after a failure.
     * bindRenderView reads it to choose avatar visibility.
     */
    public HashMap<String, MRTCRenderView> renderViews = new HashMap<>();
    public List members;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * When true, the name and tag text use size 7 instead of 14.
     */
    public boolean compact = false;
    /**
     * Indexed by adapter position. The matching bitmap is shown over the tile. resetAdapter and
     * setCompactMode set this to null.
     */
    public Bitmap[] avatarBitmaps;
    public OnPullerCallback pullerCallback;
    public MRTCPusherManager pusherManager;
    public MRTCRenderView ownerRenderView;

    public LiveLinkInMemberAdapter(Context context, List members, MRTCPusherManager pusherManager, RecyclerView recyclerView, MRTCRenderView ownerRenderView) {
        this.context = context;
        this.members = members;
        this.pusherManager = pusherManager;
        this.recyclerView = recyclerView;
        this.ownerRenderView = ownerRenderView;
        // The layout manager's settings depend on getItemCount, so members must already be
        // assigned before this call.
        updateLayoutManager();
    }

    /**
     * Stops every puller, then releases every stored view, including the owner's view if it was
     * bound. Unlike releaseMember, the views are not removed from their parents here.
     */
    public void releaseAll() {
        Iterator it = pullers.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            MRTCPuller puller = (MRTCPuller) pullers.get(key);
            if (puller != null) {
                puller.stopPull();
            }
        }
        pullers.clear();
        Iterator it1 = renderViews.keySet().iterator();
        while (it1.hasNext()) {
            String key = (String) it1.next();
            MRTCRenderView renderView = renderViews.get(key);
            if (renderView != null) {
                renderView.release();
            }
        }
        renderViews.clear();
    }

    /**
     * 取视图
     */
    public HashMap<String, MRTCRenderView> getRenderViews() {
        return renderViews;
    }

    /**
     * 取会员数
     */
    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * 是否紧凑型
     */
    public boolean isCompact() {
        return compact;
    }

    /**
     * 设置会员流的静音
     */
    public void setMemberMuted(String accountId, boolean isMuted) {
        // An id with no puller is ignored.
        MRTCPuller puller = (MRTCPuller) pullers.get(accountId);
        if (puller != null) {
            if (isMuted) {
                puller.mute();
            } else {
                puller.unmute();
            }

        }
    }

    /**
     * 会员流视频帧开关
     */
    public void setMemberVideoOn(String accountId, boolean isOn) {
        MRTCPuller puller = (MRTCPuller) pullers.get(accountId);
        if (puller !=null) {
            if (isOn) {
                puller.pause();
            } else {
                puller.resume();
            }
        }

        // Only the first member whose audienceId matches is updated and redrawn. The loop stops
        // there.
        for (int i = 0; i < getItemCount(); i++) {
            LinkInUser member = (LinkInUser) members.get(i);
            if (member != null && TextUtils.equals(accountId, member.audienceId)) {
                member.videoOn = !isOn;
                members.set(i, member);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(final LiveLinkInMemberAdapter.LiveLinkInMemberViewHolder member, int position) {
        layoutItemView(member, position);

        LinkInUser user = (LinkInUser) members.get(position);
        // With exactly five members, positions 2 and 3 bind each other's data, while sizes are
        // still taken from the position. For example, members [A,B,C,D,E] show as A,B,D,C,E.
        if (getItemCount() == 5) {
            if (position == 2) {
                user = (LinkInUser) members.get(3);
            }
            if (position == 3) {
                user = (LinkInUser) members.get(2);
            }
        }

        // A single tile fills the whole area and shows neither name nor tag. With more members,
        // the tag appears only for isMaster users.
        if (getItemCount() > 1) {
            member.tagView.setVisibility(user.isMaster() ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(user.audienceName)) {
                member.nameView.setVisibility(View.GONE);
            } else {
                member.nameView.setVisibility(View.VISIBLE);
                member.nameView.setText(user.audienceName);
            }
            member.nameView.setTextSize((float) (compact ? 7 : 14));
            member.tagView.setTextSize((float) (compact ? 7 : 14));
        } else {
            member.tagView.setVisibility(View.GONE);
            member.nameView.setVisibility(View.GONE);
        }

        bindRenderView(member, position, user);
        // The bitmap is chosen by position, not by the user picked above, so with five members
        // slots 2 and 3 keep their own bitmaps.
        if (avatarBitmaps != null && avatarBitmaps.length > position) {
            member.shortcutView.setImageBitmap(avatarBitmaps[position]);
            member.shortcutView.setVisibility(View.VISIBLE);
        } else {
            member.shortcutView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three cases in order: the owner, whose shared view is moved into this tile; a member
     * with a stored view, which is reattached; and a new member, for whom a puller and view are
     * created and the pull is started. Null users are skipped.
     */
    public final void bindRenderView(LiveLinkInMemberViewHolder member, int position, LinkInUser user) {
        if (user == null) return;
        // bind owner video renderView
        if (user.isOwner() && ownerRenderView != null) {
            // A view can have only one parent, so it is detached from its previous tile before it
            // is added here. Otherwise addView throws.
            ViewGroup parent = (ViewGroup) ownerRenderView.getParent();
            if (parent != null) {
                parent.removeView(ownerRenderView);
            }
            member.renderRoot.removeAllViews();
            member.renderRoot.addView(ownerRenderView);
            member.avatarView.setVisibility(View.GONE);
            // Marks the owner's view as showing video. Storing it under the owner's id lets
            // setRenderViewsVisible and releaseAll cover it too.
            ownerRenderView.setTag(true);

            this.renderViews.put(user.audienceId, ownerRenderView);
            return;
        }

        // bind audience video renderView
        MRTCRenderView mrtcRenderView = this.renderViews.get(user.audienceId);
        if (mrtcRenderView != null) {
            Object tag = mrtcRenderView.getTag();
            // The avatar is hidden only when the pull has started (tag true) and the member's
            // video is on. A view without a Boolean tag leaves the avatar unchanged.
            if (tag instanceof Boolean) {
                member.avatarView.setVisibility((((Boolean) tag).booleanValue() && user.videoOn) ? View.GONE : View.VISIBLE);
            }

            ViewGroup parent = (ViewGroup) mrtcRenderView.getParent();
            if (parent != null) {
                parent.removeView(mrtcRenderView);
            }
            member.renderRoot.removeAllViews();
            member.renderRoot.addView(mrtcRenderView);
            return;
        }

        // An id that already has a puller but no stored view gets no second pull, and the tile is
        // left as it is.
        if (pullers.containsKey(user.audienceId)) return;

        // 播放连麦者的视频
        member.renderView = new MRTCRenderView(context);
        // A final copy is captured by the callbacks, because the holder's renderView field can be
        // replaced when the holder is rebound to another member.
        final MRTCRenderView renderView = member.renderView;
        member.renderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        member.renderRoot.removeAllViews();
        member.renderRoot.addView(member.renderView);

        MRTCPuller puller = new MRTCPuller(context.getApplicationContext(),
                new MRTCPuller.MRTCPullExceptionEvents() {
                    @Override
                    public void onMRTCPullException(MRTCException exception) {
                        // On an exception the tag becomes false and the callback is told.
                        // releaseMember then stops the pull and removes the view, so the next bind
                        // for this id starts a fresh pull.
                        LogTool.error(logTag, "onMRTCPullException " + exception.getMessage());
                        renderView.setTag(false);
                        if (pullerCallback != null) {
                            pullerCallback.onPullException(user);
                        }
                        releaseMember(user.audienceId);
                    }
                });
        pullers.put(user.audienceId, puller);

        LogTool.info(logTag, "playClient startPull " + user.linkedInAddress);
        // The avatar stays visible until the pull reports that it has started.
        member.avatarView.setVisibility(View.VISIBLE);
        puller.startPull(user.linkedInAddress, member.renderView, new MRTCPuller.MRTCPullEvents() {
            @Override
            public void MRTCPullerDidStartPull() {
                LogTool.info(logTag, "MRTCPullerDidStartPull");
                // Changes the avatar only if the view is still in this holder's root, since the
                // holder may have been recycled for another member meanwhile.
                if (renderView.getParent() == member.renderRoot) {
                    member.avatarView.setVisibility(user.videoOn ? View.GONE : View.VISIBLE);
                }
                renderView.setTag(true);
                if (pullerCallback != null) {
                    pullerCallback.onPullSuccess(user);
                }
            }

            @Override
            public void MRTCPullerDisconnected() {
                LogTool.info(logTag, "MRTCPullerDisconnected");
                if (pullerCallback != null) {
                    pullerCallback.onDisconnected(user);
                }
            }

            @Override
            public void MRTCPullerPullFailed(MRTCException exception) {
                LogTool.error(logTag, "MRTCPullerPullFailed " + exception.getMessage());
                if (renderView.getParent() == member.renderRoot) {
                    member.avatarView.setVisibility(View.VISIBLE);
                }
                renderView.setTag(false);
                if (pullerCallback != null) {
                    pullerCallback.onPullFailed(user);
                }
                releaseMember(user.audienceId);
            }
        });
        member.renderView.setZOrderOnTop(false);
        member.renderView.setZOrderMediaOverlay(true);
        // Storing the view makes later binds for this id reattach it instead of creating another
        // puller.
        renderViews.put(user.audienceId, member.renderView);
    }

    @Override
    public LiveLinkInMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mrtc_member_item, parent, false);
        return new LiveLinkInMemberViewHolder(inflate);
    }

    /**
     * 重置适配器
     */
    public void resetAdapter() {
        // The layout manager is rebuilt because its settings depend on the current member count.
        setAvatarBitmaps(null);
        updateLayoutManager();
        notifyDataSetChanged();
    }

    /**
     * 切换精简模式
     */
    public void setCompactMode(boolean compact) {
        this.compact = compact;
        setAvatarBitmaps(null);
        updateLayoutManager();
        notifyDataSetChanged();
    }

    /**
     * Stops the pull, releases the view and detaches it from its tile, then drops both map
     * entries. An unknown id changes nothing.
     */
    public final void releaseMember(String audienceId) {
        MRTCPuller puller = (MRTCPuller) pullers.get(audienceId);
        if (puller != null) {
            puller.stopPull();
        }
        pullers.remove(audienceId);

        MRTCRenderView renderView = renderViews.get(audienceId);
        if (renderView != null) {
            renderView.release();
            ViewGroup parent = (ViewGroup) renderView.getParent();
            if (parent != null) {
                parent.removeView(renderView);
            }
        }
        renderViews.remove(audienceId);
    }

    /**
     * Only the justify-content value depends on the count: 0 for exactly four members, 2
     * otherwise. This must be rerun whenever the count changes, as resetAdapter and setCompactMode
     * do. Nothing happens without a RecyclerView.
     */
    public final void updateLayoutManager() {
        if (recyclerView == null) return;

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        if (getItemCount() == 4) {
            layoutManager.setJustifyContent(0);
        } else {
            layoutManager.setJustifyContent(2);
        }
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(2);
        layoutManager.setFlexDirection(0);
        recyclerView.setLayoutManager(layoutManager);
    }

    public class LiveLinkInMemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public ImageView shortcutView;
        public FrameLayout renderRoot;
        public TextView nameView;
        public TextView tagView;
        /**
         * Set only when this holder starts a new pull in bindRenderView.
         */
        public MRTCRenderView renderView;

        public LiveLinkInMemberViewHolder(View view) {
            super(view);
            tagView = (TextView) view.findViewById(R.id.mrtc_member_tag);
            nameView = (TextView) view.findViewById(R.id.mrtc_member_name);
            renderRoot = (FrameLayout) view.findViewById(R.id.mrtc_member_render_root);
            avatarView = (ImageView) view.findViewById(R.id.mrtc_member_avatar);
            shortcutView = (ImageView) view.findViewById(R.id.mrtc_member_render_shortcut);
        }
    }

    /**
     * Sizes in pixels come from the RecyclerView's parent, so they are 0 until that parent is laid
     * out. For a 1000x600 parent: one member gets 1000x600; two get 500x600 each; three get
     * 500x600 for the first and 500x300 for the rest; four get 500x300 each; five or more get
     * 500x600 for the first and 250x300 for the rest.
     */
    public final void layoutItemView(LiveLinkInMemberViewHolder holder, int position) {
        ViewGroup pv = null;
        if (recyclerView != null) {
            pv = (ViewGroup) recyclerView.getParent();
        }
        int pvWidth = 0, pvHeight = 0;
        if (pv != null) {
            pvWidth = pv.getWidth();
            pvHeight = pv.getHeight();
        }
        int itemCount = getItemCount();
        ViewGroup.MarginLayoutParams finalParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        if (itemCount <= 2) {
            finalParams.height = pvHeight;
            finalParams.width = itemCount == 2 ? pvWidth / 2 : pvWidth;
        } else if (itemCount == 4) {
            finalParams.height = pvHeight / 2;
            finalParams.width = pvWidth / 2;
        } else if (itemCount == 3) {
            if (position == 0) {
                finalParams.height = pvHeight;
                finalParams.width = pvWidth / 2;
            } else {
                finalParams.height = pvHeight / 2;
                finalParams.width = pvWidth / 2;
            }
        } else {
            if (position == 0) {
                finalParams.height = pvHeight;
                finalParams.width = pvWidth / 2;
            } else {
                finalParams.height = pvHeight / 2;
                finalParams.width = pvWidth / 4;
            }
        }
        holder.itemView.setLayoutParams(finalParams);
        // The avatar is inset by a quarter of the tile's smaller side. A 500x300 tile gives
        // min(75, 125) = 75.
        int offset = Math.min(finalParams.height / 4, finalParams.width / 4);
        holder.avatarView.setPadding(offset, offset, offset, offset);
        holder.shortcutView.setScaleType(position == 0 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.renderRoot.getLayoutParams();
        // The first tile's render root uses WRAP_CONTENT (-2). The others use 0, so their
        // constraints size them.
        layoutParams.width = position == 0 ? -2 : 0;
        layoutParams.height = position == 0 ? -2 : 0;
        holder.renderRoot.setLayoutParams(layoutParams);
    }

    /**
     * 设置RenderView显隐模式
     */
    public void setRenderViewsVisible(boolean isVisible) {
        // Hides or shows each view's parent container rather than the view itself. Views with no
        // parent are skipped.
        if (this.renderViews == null || this.renderViews.isEmpty()) return;

        Iterator it = this.renderViews.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            MRTCRenderView renderView = this.renderViews.get(key);
            if (renderView != null) {
                ViewGroup parent = (ViewGroup) renderView.getParent();
                if (parent != null) {
                    parent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setPullerCallback(OnPullerCallback pullerCallback) {
        this.pullerCallback = pullerCallback;
    }

    public void setOwnerRenderView(MRTCRenderView ownerRenderView) {
        this.ownerRenderView = ownerRenderView;
    }

    public void setAvatarBitmaps(Bitmap[] bitmaps) {
        this.avatarBitmaps = bitmaps;
    }

    public void removeMember(LinkInUser user) {
        if (user == null) return;

        // The owner's view is detached from the pusher and from its tile, but it is not released
        // and stays in renderViews. Other members are fully released.
        if (user.isOwner() && ownerRenderView != null) {
            if (pusherManager != null) {
                pusherManager.detachRenderView(ownerRenderView);
            }
            ViewGroup parent = (ViewGroup) ownerRenderView.getParent();
            if (parent != null) {
                parent.removeView(ownerRenderView);
            }
        } else {
            releaseMember(user.audienceId);
        }
    }
}
