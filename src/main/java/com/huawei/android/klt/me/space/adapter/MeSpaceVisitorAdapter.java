/*
 * Binds a list of space visitors to rows showing avatar, VIP ring, name, visit time and a follow
 * button, and sends follow or unfollow requests from that button. bindItem reads each record's
 * focusedUserType to pick the button's label and style, then wires the button to onFocusClick,
 * which goes through handleFocusClick to either focusUser or cancelFocus. Both requests run
 * asynchronously through Retrofit. On success they write the new focus type into every record with
 * the same visitorId and refresh those rows, so the next bind shows the new state. Every outcome
 * is also shown as a toast and posted on the event bus.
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
import com.huawei.android.klt.me.bean.VisitorListBean;
import com.huawei.android.klt.me.databinding.MeItemVisitorBinding;
import com.huawei.android.klt.me.form.AddFocusForm;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.me.space.listener.OnMultiClickListener;
import com.huawei.android.klt.me.utils.StringUtils;
import com.huawei.android.klt.me.utils.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps its own reference to the list passed in, and reads and changes rows only through that
 * reference.
 */
public class MeSpaceVisitorAdapter extends BaseRvAdapter<VisitorListBean.DataBean.RecordsBean, MeSpaceVisitorAdapter.ItemHolder> {

    /**
     * 决定关注点击时上报哪个埋点事件
     */
    public boolean fromOwnSpace = false;


    public Context context;
    /**
     * Raw list of RecordsBean elements; getItemCount, updateRecordFocus and the request callbacks
     * index and cast it directly.
     */
    public List items;


    /**
     * Written by the click handler and by the follow response, but the button state shown always
     * comes from each record's own focusedUserType, not from this field.
     */
    public String focusedUserType;

    public MeSpaceVisitorAdapter(Context context, List<VisitorListBean.DataBean.RecordsBean> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are resolved.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.me_item_visitor, parent, false));
    }

    @Override
    public void bindItem(ItemHolder holder, VisitorListBean.DataBean.RecordsBean item, int position) {
        // A null or empty URL loads the default avatar resource directly, so no request is made
        // for a missing path.
        if (!TextUtils.isEmpty(item.avatarUrl)) {
            ImageLoader.getInstance()
                .loadPath(item.avatarUrl)
                .withContext(context)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .into(holder.getBinding().ivHeader);
        } else {
            ImageLoader.getInstance()
                .loadResource(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withContext(context)
                .into(holder.getBinding().ivHeader);
        }

        // Runs on every bind because holders are reused; both branches of updateVipStyle reset the
        // views they touch.
        updateVipStyle(holder, item);

        holder.getBinding().tvName.setText(item.nickName);
        holder.getBinding().tvTime.setText(StringUtils.formatVisitTime(item.visitTime) + context.getString(R.string.me_visit_space));

        // Tapping the avatar opens that visitor's space by passing visitorId as the user_id extra,
        // then records a click event.
        holder.getBinding().ivHeader.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, MeSpaceActivity.class);
                intent.putExtra("user_id", item.visitorId);
                context.startActivity(intent);
                Tracker.getInstance().trackClick("0511040403", v);
            }
        });

        // The button is hidden on the current user's own record and whenever nobody is logged in;
        // otherwise it is shown.
        if (LoginManager.getInstance().getUserId().equals(item.visitorId)) {
            holder.getBinding().btnFollow.setVisibility(View.GONE);
        } else if (!LoginManager.getInstance().isLoggedIn()) {
            holder.getBinding().btnFollow.setVisibility(View.GONE);
        } else {
            holder.getBinding().btnFollow.setVisibility(View.VISIBLE);
        }


        // The value captured here is what the click listener acts on, so a tap uses the state from
        // the last bind. updateRecordFocus calls notifyItemChanged, which rebinds the row and
        // captures the new value. Values other than "0", "1" or "2" leave the label and style from
        // the holder's previous use.
        String focused = item.focusedUserType;
        if ("0".equals(focused)) {
            holder.getBinding().btnFollow.setText(context.getResources().getString(R.string.me_focus));
            ViewUtils.applyTagStyle(holder.getBinding().btnFollow, false);
        } else if ("1".equals(focused)) {
            holder.getBinding().btnFollow.setText(context.getResources().getString(R.string.me_focused));
            ViewUtils.applyTagStyle(holder.getBinding().btnFollow,true);

        } else if ("2".equals(focused)) {
            holder.getBinding().btnFollow.setText(context.getResources().getString(R.string.me_focus_each_other));
            ViewUtils.applyTagStyle(holder.getBinding().btnFollow,true);
        }


        holder.getBinding().btnFollow.setOnClickListener((v) -> onFocusClick(item, position, focused, v));
    }

    /**
     * "0" sends a follow request, and the click is reported under one of two event ids depending
     * on fromOwnSpace. "1" or "2" sends an unfollow request with "0" as the state to store on
     * success; for example, a mutual record ("2") becomes "0" and its row then shows the follow
     * label. Any other value, null included, does nothing.
     */
    public final void handleFocusClick(VisitorListBean.DataBean.RecordsBean item, int position, String focused, View v) {
        if ("0".equals(focused)) {
            focusUser(position, item.visitorId);
            if (fromOwnSpace) {
                Tracker.getInstance().trackClick("0511030608", v);
            } else {
                Tracker.getInstance().trackClick("0511040401", v);
            }
        } else if ("1".equals(focused) || "2".equals(focused)) {
            focusedUserType = focused;
            cancelFocus(position, "0", item.visitorId);
            Tracker.getInstance().trackClick("0511040402", v);
        }

    }


    public final void onFocusClick(VisitorListBean.DataBean.RecordsBean item, int position, String focused, View v) {
        handleFocusClick(item, position, focused, v);
    }


    /**
     * A vip value of exactly 1 draws a stroke of width 6 in a fixed color around the avatar and
     * shows the VIP icon. Any other value hides the icon and sets the stroke width to 0, which
     * removes the ring a recycled holder may still carry.
     */
    public final void updateVipStyle(ItemHolder holder, VisitorListBean.DataBean.RecordsBean item) {
        if (item.vip == 1) {
            ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                    new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                    Color.parseColor("#F6C36A")
                }
            );
            holder.getBinding().ivHeader.setStrokeColor(colorStateList);
            holder.getBinding().ivHeader.setStrokeWidth(6f);
            holder.getBinding().ivVipIcon.setImageResource(R.drawable.me_icon_vip_no_right);
            holder.getBinding().ivVipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivVipIcon.setVisibility(View.GONE);
            holder.getBinding().ivHeader.setStrokeWidth(0f);
        }
    }

    public void setFromOwnSpace(boolean fromOwnSpace) {
        this.fromOwnSpace = fromOwnSpace;
    }


    /**
     * position must be a valid index into items. notifyItemChanged rebinds only that row, which
     * redraws its button from the updated record.
     */
    private void updateRecordFocus(int position, String newFocusType) {
        ((VisitorListBean.DataBean.RecordsBean) items.get(position)).focusedUserType = newFocusType;
        notifyItemChanged(position);  // 通知 RecyclerView 更新该 item
    }


    /**
     * The view binding is created once per holder and reused for every record bound to it.
     */
    public static class ItemHolder extends BaseRvViewHolder {
        public final MeItemVisitorBinding binding;

        public ItemHolder(View itemView) {
            super(itemView);
            binding = MeItemVisitorBinding.bind(itemView);
        }

        public MeItemVisitorBinding getBinding() {
            return binding;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * 清空所有条目
     */
    public void clearItems() {
        // No change notification is sent here; the view keeps its old rows until something such as
        // appendItems calls notifyDataSetChanged.
        if (items != null) {
            items.clear();
        }
    }


    /**
     * Appends after the existing rows and redraws the whole list.
     */
    public void appendItems(List<VisitorListBean.DataBean.RecordsBean> records) {
        items.addAll(records);
        notifyDataSetChanged();
    }


    /**
     * The form pairs the target visitorId with the current user's id and is sent as a JSON string.
     * The position argument is not used to update state. Instead every row whose visitorId matches
     * is updated.
     */
    public void focusUser(int position, String visitorId) {
        AddFocusForm addFocusForm = new AddFocusForm(visitorId, LoginManager.getInstance().getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(addFocusForm);
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.addFocus(json).enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                // isSuccessful means an HTTP 2xx status. The server's returned type is stored, so
                // it can be "2" rather than "1" when the visitor already follows back.
                if (response.isSuccessful()) {
                    KltToast.makeText(context, context.getResources().getString(R.string.me_focus_success)).show();
                    // 更新关注类型（0为未关注，1为已关注，2为互相关注）
                    focusedUserType = response.body().data.focusedUserType;

                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(visitorId, ((VisitorListBean.DataBean.RecordsBean) items.get(i)).visitorId)) {
                            updateRecordFocus(i, focusedUserType);
                        }
                    }
                    // Listeners receive a true or false flag under the same key for success and
                    // for both kinds of failure.
                    EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", true));
                } else {
                    EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", false));
                    KltToast.makeText(context, context.getResources().getString(R.string.me_focus_failed)).show();
                }

            }

            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", false));
                KltToast.makeText(context, context.getResources().getString(R.string.me_focus_failed)).show();
            }
        });
    }

    /**
     * The focusedUserType parameter, not the field of the same name, is the value written into
     * matching records; handleFocusClick always passes "0".
     */
    public void cancelFocus(int position, String focusedUserType, String id) {
        AddFocusForm addFocusForm = new AddFocusForm(id, LoginManager.getInstance().getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(addFocusForm);
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.cancelFocus(json).enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                // Every record with a matching visitorId is updated, not only the tapped position.
                if (response.isSuccessful()) {
                    KltToast.makeText(context, context.getResources().getString(R.string.me_focus_cancel)).show();

                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(id, ((VisitorListBean.DataBean.RecordsBean) items.get(i)).visitorId)) {
                            updateRecordFocus(i, focusedUserType);
                        }
                    }

                    EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", true));
                } else {
                    // A non-2xx reply leaves the records unchanged, so the button keeps its
                    // followed label.
                    KltToast.makeText(context, context.getResources().getString(R.string.me_focus_cancel_failed)).show();

                    EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", false));
                }

            }

            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                KltToast.makeText(context, context.getResources().getString(R.string.me_focus_cancel_failed)).show();

                EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", false));
            }
        });
    }

}
