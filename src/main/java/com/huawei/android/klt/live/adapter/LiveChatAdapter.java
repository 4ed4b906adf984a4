/*
 * Feeds a RecyclerView chat list that mixes notice strings, user enter/leave events, operator
 * events and chat messages, choosing the view type and layout from each entry's runtime class. The
 * list starts with one or two fixed notice strings that stay at its head. New entries go to the
 * tail, and once 100 are held the oldest entry after the headers is dropped before each add. After
 * the list reaches 100, incoming messages are staged in a full copy, pendingMessages, until a
 * delayed task swaps that copy in and reopens direct appends. Binding builds display names from
 * real name, nickname or a role label plus an id suffix. Chat row taps go to an external listener;
 * operator event taps go to the hosting activity.
 */
package com.huawei.android.klt.live.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.bean.LiveChatMsg;
import com.huawei.android.klt.live.data.bean.LiveOperatorEvent;
import com.huawei.android.klt.live.data.bean.LiveUserEvent;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.KltClickableSpanUtils;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.tool.TimeStampManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "LiveChatAdapter";

    /**
     * Rendered entries in order; index 0, and index 1 when hasNoticeHeader is true, hold fixed
     * notice strings that trimming and batch inserts skip over.
     */
    public List<Object> messages;

    /**
     * Receives taps on chat message rows; while null, taps are ignored.
     */
    public OnItemSelectedListener listener;

    /**
     * Host activity, read for play status in isOwnMessage and asked to refresh operator views when
     * it is a LiveMainActivity.
     */
    public LiveBaseActivity activity;

    /**
     * Handle of the last delayed flush; while it is not disposed, scheduleFlush schedules nothing
     * new.
     */
    public Disposable refreshDisposable;

    /**
     * Compared with sender ids to decide whether a chat row shows its tag; set through
     * setCurrentUser.
     */
    public String currentUserId = "";

    /**
     * True means two header notices instead of one, moving the first message index from 1 to 2.
     */
    public boolean hasNoticeHeader = false;
    /**
     * When true, isOwnMessage returns false for every message, so no tag is shown.
     */
    public boolean messagesBlocked = false;

    // Once the list is full, new messages are buffered here and flushed after a delay.
    public boolean canAppendToMain = true;
    /**
     * Holds the whole list, headers included, while canAppendToMain is false; empty means nothing
     * is staged yet.
     */
    public List<Object> pendingMessages = new CopyOnWriteArrayList<>();

    /**
     * Header notices are added first so they occupy index 0 and, with hasNotice, index 1.
     */
    public LiveChatAdapter(LiveBaseActivity activity, boolean hasNotice) {
        this.activity = activity;
        this.hasNoticeHeader = hasNotice;
        messages = new ArrayList<>();
        messages.add(SystemUtil.getAppContext().getString(R.string.live_chat_system_notice));
        if (hasNoticeHeader) {
            messages.add(SystemUtil.getAppContext().getString(R.string.live_chat_system_notice2));
        }
    }

    /**
     * Example: with 99 entries, the add makes 100 and switches to staging; the next call copies
     * all 100 into pendingMessages, trims one to 99 and appends, giving 100. The visible list
     * stays unchanged until flushPending swaps the copy in.
     */
    public void addMessage(Object msg) {
        if (messages == null) {
            return;
        }

        if (canAppendToMain) {
            trimMessages(messages);
            messages.add(msg);
            notifyDataSetChanged();
            // Checked after the append, so the list reaches exactly 100 before staging begins.
            if (messages.size() >= 100) {
                canAppendToMain = false;
            }
        } else {
            // The copy is seeded from the visible list only for the first staged message; later
            // ones build on the copy.
            if (pendingMessages.isEmpty()) {
                pendingMessages.addAll(messages);
            }
            trimMessages(pendingMessages);
            pendingMessages.add(msg);
        }
        // Every call schedules a flush, even in direct mode, where the flush only reopens direct
        // appends.
        scheduleFlush();
    }

    /**
     * Inserts a batch right after the headers, ahead of existing messages. The batch also goes
     * into the staging copy when one exists, so a later flush keeps it. No trimming happens here,
     * so the list can grow past 100.
     */
    public void addMessages(List<?> msgs) {
        if (msgs != null && !msgs.isEmpty() && messages != null) {
            messages.addAll(hasNoticeHeader ? 2 : 1, msgs);
            if (!pendingMessages.isEmpty()) {
                pendingMessages.addAll(hasNoticeHeader ? 2 : 1, msgs);
            }
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        // An out-of-range position throws, as List.get does.
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object msg = getItem(position);
        if (msg == null) {
            return 3;
        } else if (msg instanceof String) {
            return 3;
        } else if (msg instanceof LiveUserEvent) {
            return 2;
        } else if (msg instanceof LiveOperatorEvent) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * Removes at most one entry, the oldest after the headers, so one trim followed by one add
     * keeps a list of 100 at 100.
     */
    public final void trimMessages(List<Object> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() >= 100) {
            list.remove(hasNoticeHeader ? 2 : 1);
        }
    }

    /**
     * Decides whether the tag shows. It is false when blocked, or when there is no second notice
     * and a known play status is neither ongoing nor ended. Otherwise it is true for a lecturer or
     * for a non-empty sender id equal to currentUserId.
     */
    public final boolean isOwnMessage(LiveChatMsg msg) {
        if (msg == null || msg.fromUserInfo == null) {
            return false;
        }
        if (messagesBlocked) {
            return false;
        }
        if (!hasNoticeHeader && activity != null && activity.getPlayStatusModel() != null && !"ongoing".equals(
            activity.getPlayStatusModel().getType()) && !"ended".equals(activity.getPlayStatusModel().getType())) {
            return false;
        }
        return msg.fromUserInfo.lecturer
            || (!TextUtils.isEmpty(msg.fromUserInfo.id) && TextUtils.equals(msg.fromUserInfo.id, currentUserId));
    }

    /**
     * The position was captured at bind time and the list may have been swapped since, so
     * positions past the current end are ignored.
     */
    public final void onItemClick(int position, View view) {
        if (listener == null || messages == null || position >= messages.size()) {
            return;
        }
        listener.onItemSelected(messages.get(position), position);
    }

    /**
     * Only type 5 reacts: the tap is tracked, then a LiveMainActivity host hides its operate tip
     * and refreshes its operate views.
     */
    public final void onOperatorEventClick(LiveOperatorEvent event, ChatAnnouncementViewHolder holder, View view) {
        if (event.type != 5) {
            return;
        }
        Tracker.getInstance().trackClick("07220916", holder.tipView);
        if (activity instanceof LiveMainActivity) {
            ((LiveMainActivity) activity).setOperateTipVisible(false);
            ((LiveMainActivity) activity).refreshOperateViews();
        }
    }

    /**
     * While refreshDisposable is undisposed, calls return at once; otherwise a flush is scheduled
     * 1000 ms out.
     */
    public final void scheduleFlush() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }
        refreshDisposable = KltAsyncTask.getInstance().runDelayed(token -> flushPending(token), 1000L);
    }

    /**
     * Replaces the visible list wholesale with the staging copy and clears the copy, then reopens
     * direct appends; with nothing staged it only reopens them.
     */
    public final void flushPending(Object token) {
        if (pendingMessages.isEmpty()) {
            canAppendToMain = true;
            return;
        }
        messages.clear();
        messages.addAll(pendingMessages);
        notifyDataSetChanged();
        // Cleared after the copy, so the next staged message reseeds from the refreshed list.
        pendingMessages.clear();
        canAppendToMain = true;
    }

    public void bindChatMessage(ChatViewHolder holder, int position, LiveChatMsg msg) {
        String headeridUrl = msg.fromUserInfo != null ? msg.fromUserInfo.avatarUrl : "";
        String userId =
            msg.fromUserInfo != null && !StringUtils.isEmpty(msg.fromUserInfo.id) ? msg.fromUserInfo.id : "";
        holder.headIcon.loadAvatar(userId, headeridUrl, TimeStampManager.getInstance().getTimeStamp(TAG));
        if (isOwnMessage(msg)) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        // Keeps only the last four characters of the sender id as a suffix for fallback names,
        // e.g. "u12345" gives "2345"; shorter ids are used whole.
        String id = msg.fromUserId;
        if (TextUtils.isEmpty(id)) {
            id = "";
        } else {
            id = id.length() >= 4 ? id.substring(id.length() - 4) : id;
        }
        // Name priority: real name, then nickname, then the lecturer or visitor label plus the id
        // suffix; a null fromUserInfo always gets the visitor label.
        String display = msg.fromUserInfo != null ? (!TextUtils.isEmpty(msg.fromUserInfo.realName) ? msg.fromUserInfo.realName
            : (!TextUtils.isEmpty(msg.fromUserInfo.nickName) ? msg.fromUserInfo.nickName
                : (msg.fromUserInfo.lecturer ? SystemUtil.getAppContext().getString(R.string.live_chat_lecture) + id
                : SystemUtil.getAppContext().getString(R.string.live_chat_visitor) + id))) : SystemUtil.getAppContext().getString(R.string.live_chat_visitor) + id;
        holder.nameView.setText(LiveManager.getInstance().truncate(display, 12));
        holder.tipView.setText(!TextUtils.isEmpty(msg.messageContent) ? msg.messageContent : "");
        holder.timeView.setText(msg.deliveryTimeStr);
        // The listener captures the bind-time position, which onItemClick checks against the
        // current list size.
        holder.contentView.setOnClickListener(v -> onItemClick(position, v));
    }

    public void bindUserEvent(ChatInAndOutViewHolder holder, LiveUserEvent event) {
        String id = event.id;
        if (TextUtils.isEmpty(id)) {
            id = "";
        } else {
            id = id.length() >= 4 ? id.substring(id.length() - 4) : id;
        }
        // Same name priority as chat rows, but lecturer is a Boolean here, so null counts as not a
        // lecturer.
        String display = !TextUtils.isEmpty(event.realName) ? event.realName
            : (!TextUtils.isEmpty(event.nickName) ? event.nickName
                : ((event.lecturer != null && event.lecturer) ? SystemUtil.getAppContext().getString(R.string.live_chat_lecture) + id
                    : SystemUtil.getAppContext().getString(R.string.live_chat_visitor) + id));
        // Any liveStatus other than ONLINE, null included, is shown as leaving the room.
        String action = TextUtils.equals("ONLINE",
            event.liveStatus) ? SystemUtil.getAppContext().getString(R.string.live_enter_room)
            : SystemUtil.getAppContext().getString(R.string.live_out_room);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Only the name is colored; the action text is appended without styling.
        CharSequence highString = KltClickableSpanUtils.buildSpannableString(
            LiveManager.getInstance().truncate(display), Color.parseColor("#B3D9FF"), false, null);
        stringBuilder.append(highString);
        stringBuilder.append(action);
        holder.tipView.setText(stringBuilder);
    }

    /**
     * Rows are not refreshed here; tags change on their next bind.
     */
    public void setCurrentUser(String userId, boolean blocked) {
        currentUserId = userId;
        messagesBlocked = blocked;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Object msg = getItem(position);
        // The casts rely on getItemViewType and onCreateViewHolder agreeing, so each code reaches
        // the holder class created for it.
        if (getItemViewType(position) == 2) {
            bindUserEvent((ChatInAndOutViewHolder) holder, (LiveUserEvent) msg);
        } else if (getItemViewType(position) == 3) {
            ((ChatAnnouncementViewHolder) holder).tipView.setText(msg == null ? "" : (String) getItem(position));
        } else if (getItemViewType(position) == 4) {
            bindOperatorEvent((ChatAnnouncementViewHolder) holder, (LiveOperatorEvent) msg);
        } else {
            bindChatMessage((ChatViewHolder) holder, position, (LiveChatMsg) msg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 3 and 4 share ChatAnnouncementViewHolder but inflate different layouts, each
        // supplying a tv_tip view.
        if (viewType == 2) {
            return new ChatInAndOutViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_tip_narrower, parent, false));
        } else if (viewType == 3) {
            return new ChatAnnouncementViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_tip_wider, parent, false));
        }
        else if (viewType == 4) {
            return new ChatAnnouncementViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_tip_operator, parent, false));
        }else {
            return new ChatViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item, parent, false));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        listener = onItemSelectedListener;
    }

    /**
     * Row views for a chat message, looked up once per inflated item view.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public HeadIconView headIcon;
        public TextView tagView;
        public TextView nameView;
        public TextView timeView;
        public TextView tipView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.chatItemContent);
            headIcon = itemView.findViewById(R.id.iv_head);
            tagView = itemView.findViewById(R.id.tvTag);
            nameView = itemView.findViewById(R.id.tvName);
            timeView = itemView.findViewById(R.id.tvTime);
            tipView = itemView.findViewById(R.id.tv_tip);
        }
    }

    /**
     * Holder for enter/leave rows, whose only text is a single tip line.
     */
    public class ChatInAndOutViewHolder extends RecyclerView.ViewHolder {
        public TextView tipView;

        public ChatInAndOutViewHolder(@NonNull View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tv_tip);
        }
    }

    public class ChatAnnouncementViewHolder extends RecyclerView.ViewHolder {
        public TextView tipView;

        public ChatAnnouncementViewHolder(@NonNull View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tv_tip);
        }
    }

    /**
     * The click listener is set again on every bind, so a recycled holder reacts to the event it
     * currently shows.
     */
    public void bindOperatorEvent(ChatAnnouncementViewHolder holder, LiveOperatorEvent operatorEvent) {
        SpannableStringBuilder hightLightString = operatorEvent.getHightLightString();
        holder.tipView.setText(hightLightString);
        holder.tipView.setOnClickListener(v -> {
            onOperatorEventClick(operatorEvent, holder, v);
        });
    }
}
