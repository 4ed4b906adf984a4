/*
 * Shows the online viewers, each with an avatar, a display name and optional "me" and lecturer
 * tags, styled for portrait or landscape. addWatchers appends only users not already listed and
 * relies on LiveOnlineUserInfo equality and hashing. setWatchers replaces the list outright. The
 * lecturer tag appears only while liveStatus equals "live". Row clicks are passed to an
 * OnItemSelectedListener with the item and its position.
 */
package com.huawei.android.klt.live.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.databinding.LiveItemWatchListBinding;
import com.huawei.android.klt.widget.tool.TimeStampManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 观众列表适配器
 */
public class LiveWatcherListAdapter extends RecyclerView.Adapter<LiveWatcherListAdapter.LiveWatcherListHolder> {
    public static final String TAG = "LiveWatcherListAdapter";

    public List watchers = new ArrayList();
    public OnItemSelectedListener itemSelectedListener;
    public boolean portrait;
    /**
     * Used to look up a timestamp in TimeStampManager, which is passed along when each avatar is
     * loaded.
     */
    public String timeStampKey;
    /**
     * Compared with "live" in onBindViewHolder to decide whether lecturer tags show.
     */
    public String liveStatus;

    public LiveWatcherListAdapter(boolean portrait, String timeStampKey) {
        this.portrait = portrait;
        this.timeStampKey = timeStampKey;
    }

    @Override
    public LiveWatcherListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveWatcherListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_watch_list, parent, false));
    }

    /**
     * 添加观众列表项，重复的数据去重
     */
    public void addWatchers(List<LiveOnlineUserInfo> userList) {
        // A null or empty list changes nothing and triggers no refresh.
        if (userList == null || userList.isEmpty()) return;

        // The set grows as users are accepted, so duplicates within the incoming list are also
        // dropped. For example, adding [A, A] to an empty adapter adds one A.
        Set<LiveOnlineUserInfo> userSet = new HashSet<>(watchers);
        ArrayList<LiveOnlineUserInfo> newUserList = new ArrayList<>();
        for (LiveOnlineUserInfo user : userList) {
            if (user == null) continue;

            if (userSet.add(user)) {
                newUserList.add(user);
            } else {
                LogTool.info(TAG, "addList existed: " + user.realName);
            }
        }
        watchers.addAll(newUserList);
        notifyDataSetChanged();
    }

    /**
     * 判断是否是主讲人
     */
    public final boolean isLecturer(LiveOnlineUserInfo item) {
        if (item == null) return false;

        return item.lecturer;
    }

    /**
     * 判断是否是自己
     */
    public final boolean isMyself(LiveOnlineUserInfo item) {
        if (item == null) return false;

        return item.myself;
    }

    @Override
    public int getItemCount() {
        return watchers.size();
    }

    /**
     * Returns the last four characters of the logged-in user's id, for example "12345678" gives
     * "5678". With no id it returns an empty string.
     */
    public final String getUserSuffix() {
        String userId = LoginManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return userId.substring(userId.length() -4, userId.length());
        } else {
            return "";
        }
    }

    /**
     * Tries the real name first, then the nickname. If both are empty, it uses the lecturer or
     * visitor label, followed by the suffix from getUserSuffix.
     */
    public final String resolveDisplayName(LiveOnlineUserInfo watcher) {
        if (!TextUtils.isEmpty(watcher.realName)) {
            return watcher.realName;
        }

        if (!TextUtils.isEmpty(watcher.nickName)) {
            return watcher.nickName;
        }

        return watcher.lecturer
                ? SystemUtil.getAppContext().getResources().getString(R.string.live_lecturer) + getUserSuffix()
                : SystemUtil.getAppContext().getResources().getString(R.string.live_visitor) + getUserSuffix();
    }

    @Override
    public void onBindViewHolder(final LiveWatcherListHolder holder, final int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.watchPeopleIcon.getLayoutParams();
        if (layoutParams != null) {
            // Avatars are 32dp in portrait and 24dp otherwise.
            layoutParams.width = DisplayUtils.dp2pxInt(portrait ? 32 : 24);
            layoutParams.height = DisplayUtils.dp2pxInt(portrait ? 32 : 24);
            holder.binding.watchPeopleIcon.setLayoutParams(layoutParams);
        }
        holder.binding.watchPeopleIcon.loadAvatar(((LiveOnlineUserInfo) (watchers.get(position))).id, ((LiveOnlineUserInfo) (watchers.get(position))).avatarUrl, TimeStampManager.getInstance().getTimeStamp(timeStampKey));
        holder.binding.watchPeopleName.setText(resolveDisplayName((LiveOnlineUserInfo) watchers.get(position)));
        // The click reports the item at the position captured when this row was bound.
        holder.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(watchers.get(position), position);
                }
            }
        });
        holder.binding.tagMe.setVisibility(isMyself((LiveOnlineUserInfo) watchers.get(position)) ? View.VISIBLE : View.GONE);
        // Lecturer tags show only while the status is exactly "live". A null status hides them.
        holder.binding.tagLecture.setVisibility("live".equals(liveStatus) && isLecturer((LiveOnlineUserInfo) watchers.get(position)) ? View.VISIBLE : View.GONE);
        if (portrait) {
            holder.binding.watchPeopleName.setTextColor(SystemUtil.getAppContext().getResources().getColor(R.color.live_color_watcher_list_portrait_name));
        } else {
            holder.binding.watchPeopleName.setTextColor(SystemUtil.getAppContext().getResources().getColor(R.color.live_color_watcher_list_land));
        }
        holder.binding.watchPeopleName.setTextSize(portrait ? 14 : 12);
    }

    public class LiveWatcherListHolder extends RecyclerView.ViewHolder {
        public LiveItemWatchListBinding binding;

        public LiveWatcherListHolder(View view) {
            super(view);
            binding = LiveItemWatchListBinding.bind(view);
        }
    }

    /**
     * Keeps the caller's list itself, so later addWatchers calls append into that same list.
     */
    public void setWatchers(List watchers) {
        this.watchers = watchers;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the rows. The new status shows only on the next bind.
     */
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
