/*
 * Hosts two fragments for one member in a single container, a read-only info view and an edit
 * view, and swaps between them. The member comes from the "data" extra and is then re-queried
 * through MemberDetailViewModel for the current school; each non-null update is pushed to
 * whichever fragments exist. The "isShowMemberInfo" extra picks the starting fragment and also
 * decides what leaving edit mode means: return to info when the page opened on info, otherwise
 * close the activity, as setLoading and onBackPressed show.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.ui.base.IBaseMember;
import com.huawei.android.klt.manage.ui.fragment.MemberEditFragment;
import com.huawei.android.klt.manage.ui.fragment.MemberInfoFragment;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.widget.custom.KltTitleBar;

import java.io.Serializable;

/**
 * 成员信息和编辑 打开的页面
 */
public class MemberInfoActivity extends BaseHostActivity implements IBaseMember {
    public KltTitleBar titleBar;
    public MemberInfoFragment infoFragment;
    public MemberEditFragment editFragment;

    public MemberData memberData;
    /**
     * Fixed from the intent at start: it records the opening mode, not the fragment currently
     * visible.
     */
    public boolean isShowingInfo;

    public MemberDetailViewModel memberDetailViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_member_info_activity);
        initViews();
        initData();
    }

    @Override
    public void initView() {
        memberDetailViewModel = this.getViewModel(MemberDetailViewModel.class);
        memberDetailViewModel.memberLiveData.observe(this, memberData -> {
            if (memberData != null) {
                updateMemberData(memberData);
            }
        });
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
    }

    private void initData() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof MemberData) {
            memberData = (MemberData) serializable;
        }
        // Skipped when the extra is missing or has no user, so memberData stays as passed in, or
        // null.
        if (memberData != null && memberData.user != null) {
            memberDetailViewModel.queryMember(SchoolHelper.getCurrentSchoolId(), memberData.user.id);
        }
        // Defaults to true, so an intent without this extra opens on the info view.
        isShowingInfo = getIntent().getBooleanExtra("isShowMemberInfo", true);
        if (isShowingInfo) {
            showInfoFragment();
        } else {
            showEditFragment();
        }
    }

    public final void updateMemberData(MemberData memberData) {
        this.memberData = memberData;
        // Fragments are created lazily, so only those already shown get refreshed.
        if (infoFragment != null) {
            infoFragment.refreshData();
        }
        if (editFragment != null) {
            editFragment.refreshMemberData();
        }
    }

    public final void showEditFragment() {
        titleBar.getCenterTextView().setText(R.string.host_edit_member);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Created once and reused on later switches; the fragment's data refresh runs before it is
        // added.
        if (editFragment == null) {
            editFragment = new MemberEditFragment();
            editFragment.refreshMemberData();
            ft.add(R.id.frame_content, editFragment);
        }
        showFragment(ft, editFragment);
        hideFragment(ft, infoFragment);
        // commitAllowingStateLoss lets the switch go through even after state is saved, at the
        // cost of it being dropped if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    public final void showInfoFragment() {
        titleBar.getCenterTextView().setText(R.string.host_member_info);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (infoFragment == null) {
            infoFragment = new MemberInfoFragment();
            infoFragment.refreshData();
            ft.add(R.id.frame_content, infoFragment);
        }
        showFragment(ft, infoFragment);
        hideFragment(ft, editFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the edit fragment only while it is visible; otherwise the default handling
        // applies.
        if (editFragment != null && editFragment.isVisible()) {
            editFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from edit returns to info only when the page opened on info; a page opened straight
        // into edit closes.
        if (isShowingInfo && editFragment != null && editFragment.isVisible()) {
            // 编辑返回信息
            showInfoFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public MemberData getMemberData() {
        return memberData;
    }

    @Override
    public void setMemberData(MemberData memberData) {
        this.memberData = memberData;
    }

    @Override
    public void setLoading(boolean isEdit) {
        // A page opened in edit mode has no info view to return to, so it closes.
        if (!this.isShowingInfo) {
            finish();
        } else {
            if (isEdit) {
                showEditFragment();
            } else {
                showInfoFragment();
            }
        }
    }
}
