/*
 * Offers four ways to bring people in: by phone number, invite code, QR code or friend invite.
 * Each one opens its own screen when its row is tapped. onCreate binds the rows first and then
 * reads the optional "data" extra, which holds either a group or a school. Only the phone-number
 * screen receives that extra; the other three start with no extras. Each tap is also reported to
 * the tracker under its own event id.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;


import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.custom.AddWayItemView;

import java.io.Serializable;

/**
 * Add other home
 */
public class AddHomeActivity extends BaseActivity implements View.OnClickListener {
    public AddWayItemView phoneNumberItem;
    public AddWayItemView inviteCodeItem;
    public AddWayItemView qrCodeItem;
    public AddWayItemView friendItem;

    /**
     * At most one of selectedGroup and school is set, because initData stores the extra in
     * whichever type it matches. Both stay null when the extra is missing or of another type.
     */
    public GroupBean selectedGroup;
    public SchoolBean school;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_invite_home_activity);
        initViews();
        initData();
    }

    public final void initData() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof GroupBean) {
            selectedGroup = (GroupBean) serializable;
        } else if (serializable instanceof SchoolBean) {
            school = (SchoolBean) serializable;
        }
    }

    public final void initViews() {
        phoneNumberItem = findViewById(R.id.item_phone_number);
        phoneNumberItem.setOnClickListener(this);

        inviteCodeItem = findViewById(R.id.item_invite_code);
        inviteCodeItem.setOnClickListener(this);

        qrCodeItem = findViewById(R.id.item_qr_code);
        qrCodeItem.setOnClickListener(this);

        friendItem = findViewById(R.id.item_friend);
        friendItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The screen is launched before the click is tracked. A view id that matches no row does
        // nothing.
        if (id == R.id.item_phone_number) {
            openAddMember();
            Tracker.getInstance().trackClick("02170301", v);
        } else if (id == R.id.item_invite_code) {
            openInviteCode();
            Tracker.getInstance().trackClick("02170302", v);
        } else if (id == R.id.item_qr_code) {
            openQrCode();
            Tracker.getInstance().trackClick("02170303", v);
        } else if (id == R.id.item_friend) {
            openInviteFriend();
            Tracker.getInstance().trackClick("02170304", v);
        }
    }

    public final void openAddMember() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        // The group is checked before the school, though only one of them can be set. With neither
        // set, AddMemberActivity starts with no "data" extra.
        if (null != selectedGroup) {
            intent.putExtra("data", selectedGroup);
        } else if (null != school) {
            intent.putExtra("data", school);
        }
        startActivity(intent);
    }

    public final void openInviteCode() {
        Intent inviteCode = new Intent(this, InviteCodeActivity.class);
        startActivity(inviteCode);
    }

    public final void openQrCode() {
        Intent qrCode = new Intent(this, QRCodeActivity.class);
        startActivity(qrCode);
    }

    public final void openInviteFriend() {
        Intent friend = new Intent(this, InviteFriendActivity.class);
        startActivity(friend);
    }
}
