/*
 * Shows one selectable person row for a SchoolDeptBean and keeps every row that shows the same
 * bean id in step through an event bus. setData fills the row, stores the bean as the row's tag
 * and installs a click handler. The handler flips bean.selected and posts an ACTION_SELECT_CHANGE
 * event that carries the bean under "deptStatus". While the view is attached to a window it is
 * registered on the bus, and onEventMainThread copies the selected flag from any event whose bean
 * id equals the tagged bean's id, so a toggle in one row is echoed in the others.
 */
package com.huawei.android.klt.compre.select.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardMembersItemView extends LinearLayout {
    public View itemView;
    public CheckBox checkBox;
    public ShapeableImageView avatarView;
    public TextView nameView;
    public TextView accountView;
    public TextView departmentView;

    public Context context;

    public CardMembersItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CardMembersItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // Inflating with a null root drops the layout root's own layout params, so addView gives
        // the row the LinearLayout defaults.
        itemView = LayoutInflater.from(context).inflate(R.layout.host_select_person_item, null);
        checkBox = itemView.findViewById(R.id.cb_selected);
        avatarView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tvName);
        accountView = itemView.findViewById(R.id.tv_account);
        departmentView = itemView.findViewById(R.id.tv_department);

        addView(itemView);
    }

    /**
     * Wraps the bean in a Bundle under the given field so a subscriber can read it back with
     * getSerializable and the same key; onEventMainThread reads it as "deptStatus".
     */
    public final void postEvent(String key, String field, SchoolDeptBean d) {
        EventBusData msg = new EventBusData(key);
        Bundle bundle = new Bundle();
        bundle.putSerializable(field, d);
        msg.extra = bundle;
        EventBusHelper.post(msg);
    }

    public final void loadAvatar(ImageView view, String faceUrl) {
        // A null or empty URL sets the default avatar as the view's background and makes no loader
        // request; otherwise the same drawable serves as the placeholder while the URL loads.
        if (TextUtils.isEmpty(faceUrl)) {
            // 设置默认头像
            view.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_icon_avatar);
        } else {
            ImageLoader.getInstance().loadPath(faceUrl)
                .withPlaceholder(com.huawei.android.klt.widget.R.drawable.host_icon_avatar)
                .withContext(context)
                .into(view);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached row stops receiving selection events, and
        // a row that is built but never attached never syncs.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData msg) {
        if (msg == null || msg.extra == null) {
            return;
        }
        if (!TextUtils.equals("ACTION_SELECT_CHANGE", msg.action)) {
            return;
        }
        SchoolDeptBean bean = (SchoolDeptBean) msg.extra.getSerializable("deptStatus");
        // Until setData has run the tag is null, and every event is ignored. Matching is by id, so
        // rows that hold different bean objects with the same id still sync.
        SchoolDeptBean d = (SchoolDeptBean) itemView.getTag();
        if (bean != null && d != null && TextUtils.equals(bean.id, d.id)) {
            // 回显选中状态
            checkBox.setChecked(bean.selected);
            // The tagged bean is updated too, so a later rebind from it shows the echoed state.
            d.selected = bean.selected;
        }
    }

    public void setData(SchoolDeptBean bean) {
        if (bean == null) {
            return;
        }

        // 设置用户名
        nameView.setText(TextUtils.isEmpty(bean.getName()) ? bean.getUserId() : bean.getName());
        // 设置账号
        accountView.setText(bean.getUserId());
        // 设置所属部门
        departmentView.setText(bean.getGroupName());
        // 加载头像
        loadAvatar(avatarView, bean.getFaceUrl());

        checkBox.setChecked(bean.selected);
        // Each setData call replaces the previous listener, so the click always toggles the latest
        // bean.
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped before posting so the event carries the new state; for
                // example, false becomes true and every attached row with that id is checked.
                bean.selected = !bean.selected;
                checkBox.setChecked(bean.selected);
                //发送事件用于回显UI
                postEvent("ACTION_SELECT_CHANGE", "deptStatus", bean);
            }
        });
        // The tag is set last, and onEventMainThread relies on it to find the bean this row shows.
        itemView.setTag(bean);
    }
}
