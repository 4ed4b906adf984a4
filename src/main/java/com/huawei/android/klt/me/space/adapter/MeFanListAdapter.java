/*
 * Binds follow and fan records into rows with avatar, name, job, VIP ring and a follow button, and
 * lets the signed-in user follow or unfollow from each row. Relationship state is a string code
 * that updateFocusButtonState maps to button text: "0" follow, "1" followed, "2" mutual. Which
 * record field holds that code depends on listType (3 routes clicks to the follow handler, 4 to
 * the fan handler) and isOwnList, and bindItem reads it through the same mapping that
 * updateUserType writes. A click calls the addFocus or cancelFocus service; on success the row is
 * found again by user id, its code updated and the row rebound, and each outcome is posted as an
 * EventBus event.
 */
package com.huawei.android.klt.me.space.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.base.BaseRvAdapter;
import com.huawei.android.klt.me.base.BaseRvViewHolder;
import com.huawei.android.klt.me.bean.AddFocusBean;
import com.huawei.android.klt.me.bean.FanlistBean;
import com.huawei.android.klt.me.databinding.MeItemSpaceFanBinding;
import com.huawei.android.klt.me.form.AddFocusForm;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.me.space.listener.OnMultiClickListener;
import com.huawei.android.klt.me.utils.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 粉丝列表(关注状态列表)适配器
 *
 */
public class MeFanListAdapter extends BaseRvAdapter<FanlistBean.DataBean.RecordsBean, MeFanListAdapter.ItemHolder> {

    public Context context2;
    /**
     * Backing list counted by getItemCount and changed in place by addItems, clearItems and
     * updateUserType; row positions index into it.
     */
    public List<FanlistBean.DataBean.RecordsBean> items2;
    /**
     * 3 sends clicks to handleFollowClick and 4 to handleFanClick; with any other value the button
     * text is not set and clicks do nothing.
     */
    public int listType;
    /**
     * Set from isFromMeSpace; it swaps which of userType and focusedUserType bindItem reads and
     * updateUserType writes.
     */
    public boolean isOwnList;
    /**
     * Starts as "1"; overwritten by a follow-list click on a followed or mutual row and by the
     * code a successful addFocus returns.
     */
    public String lastFocusType = "1";

    public MeFanListAdapter(Context context, List<FanlistBean.DataBean.RecordsBean> items, boolean isFromMeSpace , int listType) {
        super(context, items);
        this.context2 = context;
        this.items2 = items;
        this.listType = listType;
        this.isOwnList= isFromMeSpace;
    }


    @Override public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_item_space_fan, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items2 == null ? 0 : items2.size();
    }

    @Override
    public void bindItem(ItemHolder holder, FanlistBean.DataBean.RecordsBean bean, int position) {
        // 设置头像
        ImageLoader.getInstance().loadPath(bean.avatarUrl).
            withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar).withContext(context2)
            .into(holder.binding.ivHeader);

        // 设置用户昵称，优先使用 nickName，若为空，则使用 mobile
        String displayName = TextUtils.isEmpty(bean.nickName) ? bean.mobile : bean.nickName;
        // An empty or null nickName falls back to the mobile field.
        holder.binding.tvName.setText(displayName);
        holder.binding.tvJob.setText(bean.position);
        // Department text is cleared on each bind so a recycled row shows nothing there.
        holder.binding.tvDept.setText("");



        // vip 数据设置处理
        if (bean.vip == 1) {
            // VIP rows get a 6px ring in this fixed colour plus the VIP badge.
            int vipColor = Color.parseColor("#F6C36A");
            ColorStateList color = new ColorStateList(new int[][] {new int[] {android.R.attr.state_enabled}},
                new int[] {vipColor});
            // 设置边框颜色和宽度
            holder.binding.ivHeader.setStrokeColor(color);
            holder.binding.ivHeader.setStrokeWidth(6f);
            holder.binding.ivVipIcon.setVisibility(View.VISIBLE);
            holder.binding.ivVipIcon.setImageResource(R.drawable.me_icon_vip_no_right);
        } else {
            holder.binding.ivVipIcon.setVisibility(View.GONE);
            // The stroke width is reset to 0 because a recycled holder may still carry the VIP
            // ring from an earlier row.
            holder.binding.ivHeader.setStrokeWidth(0f);
        }

        // 获取用户类型
        String focusUserType;
        String userType;
        // Example: on the user's own follow list (isOwnList true, listType 3) the button reads
        // bean.userType, and updateUserType for that case writes bean.userType, so the rebind
        // after a click shows the new state.
        if (isOwnList) {
            focusUserType = bean.userType;
            userType = bean.focusedUserType;
        } else {
            focusUserType = bean.focusedUserType;
            userType = bean.userType;
        }


        // 更新关注按钮状态
        if (listType == 3) {
            // The button click listener set below captures these same codes at bind time; after a
            // successful call updateUserType rebinds the row, which installs a listener holding
            // the new codes.
            updateFocusButtonState(holder, focusUserType);
        }
        if (listType == 4) {
            updateFocusButtonState(holder, userType);
        }

        // 更新关注按钮显示隐藏
        updateFocusButtonVisibility(holder, bean);

        // 设置头像点击事件
        holder.binding.ivHeader.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // 跳转到用户空间
                Intent intent =new Intent(context2, MeSpaceActivity.class);
                // Opens the space of the row's focusUserId, the same id the follow and unfollow
                // calls send.
                intent.putExtra("user_id", bean.focusUserId);
                context2.startActivity(intent);
            }
        });

        // 设置按钮点击事件
        holder.binding.btnFollow.setOnClickListener(v -> {

            // 处理关注按钮点击
            onFocusButtonClick(bean, position, focusUserType, userType, v);
        });
    }

    /**
     * Follow list: "1" or "2" unfollows and the row becomes "0"; "0" follows and the new code
     * comes from the server; null or any other code does nothing.
     */
    public final void handleFollowClick(FanlistBean.DataBean.RecordsBean bean, int position, String focusUserType, View view) {

        if ("2".equals(focusUserType) || "1".equals(focusUserType)) {
            unfocusUser(position, "0", bean.focusUserId);
            lastFocusType = focusUserType;
            Tracker.getInstance().trackClick("0511030202", view);
        }
        if ("0".equals(focusUserType)) {
            focusUser(position, bean.focusUserId);
            Tracker.getInstance().trackClick("0511030201", view);
        }
    }

    public final void handleFanClick(FanlistBean.DataBean.RecordsBean bean, int position, String userType, View view ) {
        // Fan list: "1" or "2" unfollows; every other code, null included, sends a follow request.
        if ("2".equals(userType) || "1".equals(userType)) {
            unfocusUser(position, "0", bean.focusUserId);
            Tracker.getInstance().trackClick("0511030102", view);
        } else {
            focusUser(position, bean.focusUserId);
            Tracker.getInstance().trackClick("0511030101", view);
        }
    }

    public final void onFocusButtonClick(FanlistBean.DataBean.RecordsBean bean, int position, String focusUserType,  String userType,  View view) {
        if (listType == 3) {
            handleFollowClick(bean, position, focusUserType, view);
        }
        if (listType == 4) {
            handleFanClick(bean, position, userType, view);
        }
    }



    public final void updateFocusButtonVisibility(ItemHolder holder, FanlistBean.DataBean.RecordsBean bean) {
        // 更新按钮显示隐藏
        if ((LoginManager.getInstance().getUserId()).equals(bean.focusUserId)) {
            holder.binding.btnFollow.setVisibility(View.GONE);
        } else if (!LoginManager.getInstance().isLoggedIn()) {
            holder.binding.btnFollow.setVisibility(View.GONE);
        } else {
            holder.binding.btnFollow.setVisibility(View.VISIBLE);

        }
    }

    /**
     * "0" uses the unselected tag style, while "1" and "2" use the selected style; any other code
     * leaves the recycled button's text and style as they were.
     */
    public final void updateFocusButtonState(ItemHolder holder, String userType) {
        if ("0".equals(userType)) {
            holder.binding.btnFollow.setText(context2.getString(R.string.me_focus));
            ViewUtils.applyTagStyle(holder.binding.btnFollow, false);
        } else if ("1".equals(userType)) {
            holder.binding.btnFollow.setText(context2.getResources().getString(R.string.me_focused));
            ViewUtils.applyTagStyle(holder.binding.btnFollow, true);
        } else if ("2".equals(userType)) {
            holder.binding.btnFollow.setText(context2.getResources().getString(R.string.me_focus_each_other));
            ViewUtils.applyTagStyle(holder.binding.btnFollow, true);
        }
    }


    public static class ItemHolder extends BaseRvViewHolder {
        public MeItemSpaceFanBinding binding;

        public ItemHolder(View itemView) {
            super(itemView);
            binding = MeItemSpaceFanBinding.bind(itemView);
        }
    }

    /**
     * position is the adapter index at bind time; the callback updates the row that currently holds
     * focusUserId. Success and failure are broadcast as SPACE_FOCUS_STATUS events.
     */
    public void focusUser(int position, String focusUserId) {
        // The form pairs the target user id with the signed-in user's id and is sent as a JSON
        // string.
        AddFocusForm addFocusForm = new AddFocusForm(focusUserId, LoginManager.getInstance().getUserId());
        String params = new Gson().toJson(addFocusForm);
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<AddFocusBean> call = service.addFocus(params);
        call.enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                KltToast.makeText(context2, context2.getResources().getString(R.string.me_focus_failed)).show();
                EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success needs both a 2xx status and a body, since the new code is read from it.
                if (response.isSuccessful() && response.body() != null) {
                    KltToast.makeText(context2, context2.getResources().getString(R.string.me_focus_success)).show();
                    // The row takes the code the server returns rather than a fixed value.
                    lastFocusType = ((AddFocusBean) response.body()).data.focusedUserType;
                    // The list may have changed between click and response, so the row is looked
                    // up again by user id; if it is gone, only the event is posted.
                    int index = currentIndexOf(position, focusUserId);
                    if (index >= 0) {
                        updateUserType(index, lastFocusType);
                    }
                    EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", true));
                } else {
                    EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", false));
                    KltToast.makeText(context2, context2.getResources().getString(R.string.me_focus_failed)).show();
                }
            }
        });
    }

    /**
     * Appends to the backing list and redraws every row.
     */
    public void addItems(List<FanlistBean.DataBean.RecordsBean> records) {
        items2.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * focusUserType is the code written to the row on success; both click handlers pass "0".
     */
    public void unfocusUser(int position, String focusUserType, String processedId) {
        AddFocusForm addFocusForm = new AddFocusForm(processedId, LoginManager.getInstance().getUserId());
        String params = new Gson().toJson(addFocusForm);
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<AddFocusBean> call = service.cancelFocus(params);
        call.enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                KltToast.makeText(context2, context2.getResources().getString(R.string.me_focus_cancel_failed)).show();
                EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Unlike focusUser, only the status is checked, because the body is not read.
                if (response.isSuccessful()) {
                    KltToast.makeText(context2, context2.getResources().getString(R.string.me_focus_cancel)).show();
                    int index = currentIndexOf(position, processedId);
                    if (index >= 0) {
                        updateUserType(index, focusUserType);
                    }
                    EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", true));
                } else {
                    KltToast.makeText(context2, context2.getResources().getString(R.string.me_focus_cancel_failed)).show();
                    EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", false));
                }
            }
        });
    }

    /**
     * 清除所有列表项。
     */
    public void clearItems() {
        // Only empties the list and does not notify the RecyclerView, so the caller must refresh
        // the view.
        if (items2 != null) {
            items2.clear();
        }
    }

    /**
     * Checks the bind-time position first, then scans for the first row with that id. Example: a
     * click at position 5, then a reload puts that user at 2; row 5 no longer matches, so the scan
     * returns 2, and an id that is absent gives -1.
     */
    private int currentIndexOf(int position, String userId) {
        if (position >= 0 && position < getItemCount() && TextUtils.equals(items2.get(position).focusUserId, userId)) {
            return position;
        }
        for (int k = 0; k < getItemCount(); k++) {
            if (TextUtils.equals(items2.get(k).focusUserId, userId)) {
                return k;
            }
        }
        return -1;
    }

    /**
     * position must be a valid index into items2, otherwise get throws IndexOutOfBoundsException.
     */
    public final void updateUserType(int position, String focusUserType) {
        // 更新列表项
        if (listType == 3) {
            // The field chosen per listType and isOwnList is the one bindItem reads for the
            // button, keeping the redraw consistent.
            if (isOwnList) {
                items2.get(position).userType = focusUserType;
            } else {
                items2.get(position).focusedUserType = focusUserType;
            }
        }
        if (listType == 4) {
            if (isOwnList) {
                items2.get(position).focusedUserType = focusUserType;
            } else {
                items2.get(position).userType = focusUserType;
            }
        }

        // Rebinds only that row.
        notifyItemChanged(position); // 更新特定项
    }
}
