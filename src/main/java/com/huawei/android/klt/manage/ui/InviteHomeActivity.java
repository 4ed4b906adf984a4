/*
 * Lists the ways to add members (phone number, invite code, QR code and friend invitation), each
 * opening its own screen, plus a title-bar entry to the invite settings. A group passed in the
 * launching intent under the key "data" is kept and forwarded only to the phone-number screen.
 * Each time the page resumes, it asks the view model for the school's invite switch, and the
 * observed result shows or hides the inviting section. Every click is also reported to Tracker
 * with its own event id.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.member.InquiredBean;
import com.huawei.android.klt.data.bean.member.SwitchSchoolInquireData;
import com.huawei.android.klt.manage.viewmodel.SchoolManageViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.custom.AddWayItemView;
import com.huawei.android.klt.widget.custom.KltTitleBar;

import java.io.Serializable;

/**
 * 成员加入方式列表管理页面
 *
 */
public class InviteHomeActivity extends BaseMvvmActivity implements View.OnClickListener {

    public AddWayItemView phoneNumberItem;
    public AddWayItemView inviteCodeItem;
    public AddWayItemView qrCodeItem;
    public AddWayItemView friendItem;

    /**
     * Null when the intent carries no GroupBean under "data".
     */
    public GroupBean group; // Intent 传入的班级信息
    public KltTitleBar titleBar;
    public SchoolManageViewModel viewModel;
    public LinearLayout inviteLayout;
    /**
     * Holds the last non-empty value received; only "1" shows the inviting section.
     */
    public String inviteSwitch; // 邀请开关（1-开启）


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView, and initTitleBar must follow initView because it
        // uses the titleBar found there.
        setContentView(R.layout.host_invite_home_activity);
        // 初始化View
        initView();
        // 获取传递进来的值
        readIntent();
        // 设置标题
        initTitleBar();
    }


    @Override
    public void initViewModel() {
        viewModel = getViewModel(SchoolManageViewModel.class);
        // Results arrive in onInquireResult while this activity's lifecycle is active.
        viewModel.switchSchoolInquire.observe(this, this::onInquireResult);
    }


    /**
     * View Init
     */
    public void initView() {
        inviteLayout = findViewById(R.id.llInvitingLayout);
        phoneNumberItem = findViewById(R.id.item_phone_number);
        phoneNumberItem.setOnClickListener(this);
        inviteCodeItem = findViewById(R.id.item_invite_code);
        inviteCodeItem.setOnClickListener(this);
        qrCodeItem = findViewById(R.id.item_qr_code);
        qrCodeItem.setOnClickListener(this);
        friendItem = findViewById(R.id.item_friend);
        friendItem.setOnClickListener(this);
        titleBar = findViewById(R.id.title_bar);
    }

    /**
     * 申请邀请详情
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example back from the settings screen, so a
        // switch changed there is reflected here.
        viewModel.fetchSwitchSchoolInquire();
    }


    @Override
    public void onClick(View v) {
        // Only the four item ids are handled; clicks from any other view are ignored.
        int i = v.getId();
        if (i == R.id.item_phone_number) {
            openAddMember();
            Tracker.getInstance().trackClick("02170301", v);
        } else if (i == R.id.item_invite_code) {
            openInviteCode();
            Tracker.getInstance().trackClick("02170302", v);
        } else if (i == R.id.item_qr_code) {
            openQrCode();
            Tracker.getInstance().trackClick("02170303", v);
        } else if (i == R.id.item_friend) {
            openInviteFriend();
            Tracker.getInstance().trackClick("02170304", v);
        }
    }

    /**
     * 有班级的情况下传递到【添加成员】页面
     */
    private void openAddMember() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        // Without a group, AddMemberActivity is started with no extra.
        if (group != null) {
            intent.putExtra("data", group);
        }
        startActivity(intent);
    }

    /**
     * 邀请二维码
     */
    public final void openQrCode() {
        Intent intent = new Intent(this, InviteQRActivity.class);
        startActivity(intent);
    }

    /**
     * 邀请码
     */
    public final void openInviteCode() {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 邀请好友
     */
    public final void openInviteFriend() {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        startActivity(intent);
    }

    /**
     * 读取GroupBean属性
     */
    private void readIntent() {
        Serializable data = getIntent().getSerializableExtra("data");
        // The instanceof check also rejects null, which leaves group null.
        if (data instanceof GroupBean) {
            group = (GroupBean) data;
        }
    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        // The right-hand text of the title bar opens the settings screen.
        titleBar.getRightTextView().setOnClickListener(this::openInviteSetting);
    }

    /**
     * 打开邀请配置中心
     */
    public final void openInviteSetting(View v) {
        Intent intent = new Intent(this, InviteHomeSettingActivity.class);
        startActivity(intent);
        Tracker.getInstance().trackClick("02170305", v);
    }

    /**
     * 查询学校邀请开关结果回调
     */
    public final void onInquireResult(SwitchSchoolInquireData data) {
        // Null results are ignored, and the section keeps its current visibility.
        if (data != null) {
            updateInviteVisibility(data);
        }
    }

    public final void updateInviteVisibility(SwitchSchoolInquireData data) {
        // A failed query toasts the server message and leaves both the visibility and inviteSwitch
        // unchanged.
        if (!data.result) {
            Utils.showToast(this, data.getMessage());
            return;
        }
        InquiredBean result = data.data;
        // Null or empty switch values are skipped and the section keeps its visibility; otherwise
        // "1" shows the section and any other value, such as "0", hides it.
        if (result != null && !StringUtils.isEmpty(result.inviteSwitch)) {
            inviteSwitch = result.inviteSwitch;
            if (inviteSwitch.equals("1")) {
                inviteLayout.setVisibility(View.VISIBLE);
            } else {
                inviteLayout.setVisibility(View.GONE);
            }
        }
    }
}
