/*
 * Member row that shows one SchoolDeptBean as name, account, group and avatar with a checkbox, and
 * keeps rows for the same id in step through the event bus. Clicking the checkbox flips the bean's
 * selected flag and posts a select-change event carrying the bean. Each attached row receives that
 * event on the main thread and copies the selected state when the event's id matches the bean
 * stored as its content view tag. Rows register on attach and unregister on detach, so only rows
 * in a window react.
 */
package com.huawei.android.klt.widget.select.ui.view;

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

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.select.constant.SelectConstants;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包含复选框和图片加载的自定义View
 */
public class CardMembersItemView extends LinearLayout {

    public Context context;

    public View contentView;
    public CheckBox checkBox;
    public ShapeableImageView avatarView;
    public TextView accountText;
    public TextView departmentText;
    public TextView nameText;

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
        setOrientation(LinearLayout.VERTICAL);
        contentView = LayoutInflater.from(context).inflate(R.layout.host_select_person_item, null);
        checkBox = contentView.findViewById(R.id.cb_selected);
        avatarView = contentView.findViewById(R.id.iv_icon);
        nameText = contentView.findViewById(R.id.tvName);
        accountText = contentView.findViewById(R.id.tv_account);
        departmentText = contentView.findViewById(R.id.tv_department);
        this.addView(contentView);
    }

    /**
     * A null bean does nothing and leaves any earlier bean and listener in place. The name falls
     * back to the user id when empty; for example, name "" with user id "u1" shows "u1" as both
     * name and account.
     */
    public void setData(final SchoolDeptBean data) {
        if (data == null) return;
        nameText.setText(TextUtils.isEmpty(data.getName()) ? data.getUserId() : data.getName());
        accountText.setText(data.getUserId());
        departmentText.setText(data.getGroupName());
        loadAvatar(avatarView, data.getFaceUrl());
        checkBox.setChecked(data.selected);
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                data.selected = !data.selected;
                checkBox.setChecked(data.selected);
                postData(SelectConstants.ACTION_SELECT_CHANGE, SelectConstants.KEY_SELECT_BEAN, data);
            }
        });
        // The tag is the bean that onEventMainThread compares against; without it, incoming events
        // are ignored.
        contentView.setTag(data);
    }

    /**
     * Wraps the bean in a Bundle as a Serializable under the given key, so subscribers read it
     * back with getSerializable.
     */
    public final void postData(String action, String extraKey, SchoolDeptBean deptBean) {
        EventBusData eventBusData = new EventBusData(action);
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraKey, deptBean);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    /**
     * A null or empty url sets the default avatar as the background and skips loading. Otherwise
     * the loader shows that same drawable as a placeholder while it fetches the path.
     */
    public final void loadAvatar(ImageView customImageView, String url) {
        if (TextUtils.isEmpty(url)) {
            customImageView.setBackgroundResource(R.drawable.host_icon_avatar);
            return;
        }
        LoaderOptions builder = ImageLoader.getInstance().loadPath(url);
        builder.withPlaceholder(R.drawable.host_icon_avatar);
        builder.withContext(context);
        builder.into(customImageView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * The clicking row is registered too, so it also receives its own event; its state already
     * matches. Copying selected into the tagged bean keeps that bean consistent with the bean in
     * the event, matched by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        if (data == null || data.extra == null) return;
        if (!TextUtils.equals(SelectConstants.ACTION_SELECT_CHANGE, data.action)) return;
        SchoolDeptBean deptBean = (SchoolDeptBean) data.extra.getSerializable(SelectConstants.KEY_SELECT_BEAN);
        SchoolDeptBean deptBeanTag = (SchoolDeptBean) contentView.getTag();
        if (deptBean == null || deptBeanTag == null) return;
        if (TextUtils.equals(deptBean.id, deptBeanTag.id)) {
            checkBox.setChecked(deptBean.selected);
            deptBeanTag.selected = deptBean.selected;
        }
    }
}
