/*
 * Shows the user's profile as a RecyclerView list and routes each kind of edit. In debug mode a
 * fixed set of rows is shown with nothing loaded; otherwise user info and the member field list
 * are requested from MePersonalInfoViewModel, whose LiveData observers set up in initView feed
 * showUserInfo and bindInfoList. Real name, nickname and introduction edits open MeModifyActivity
 * for a result and reload user info on success. An extended-field edit returns the changed field,
 * which is patched into its own row. Gender goes through a picker dialog and the avatar through a
 * camera dialog whose image result starts an upload. userRes holds the last user record received
 * and is the object sent with gender updates and avatar uploads.
 */
package com.huawei.android.klt.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.me.bean.ModifyNameBean;
import com.huawei.android.klt.me.bean.ModifyNameBeanExt;
import com.huawei.android.klt.me.bean.info.MemFieldListBean;
import com.huawei.android.klt.me.bean.info.MemFieldListBean.MemFieldBean;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.databinding.MeActivityPersonalCenterBinding;
import com.huawei.android.klt.me.info.adapter.MeInfoAdapter;
import com.huawei.android.klt.me.info.adapter.MeInfoShow;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.me.widget.ImageCameraBottomDialog;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltSexDialog;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人中心
 */
public class MePersonalCenterActivity extends BaseMvvmActivity {

    /**
     * REQUEST_MODIFY results reload the whole user record; REQUEST_MODIFY_ZONE results patch only
     * the returned extended field.
     */
    private static final int REQUEST_MODIFY = 55667;
    private static final int REQUEST_MODIFY_ZONE = 55668;

    public MeActivityPersonalCenterBinding binding;
    public MeInfoAdapter infoAdapter;
    public KltSexDialog sexDialog;
    public ImageCameraBottomDialog cameraDialog;
    public MePersonalInfoViewModel viewModel;
    /**
     * Null until user info arrives; buildUserRes and the avatar path create an empty record when
     * it is still null.
     */
    public UserResBean userRes;

    public final MeInfoAdapter.InfoCall infoCallback = new MeInfoAdapter.InfoCall() {

        @Override
        public void editRealName() {
            // Skips rapid repeated taps, so that several modify screens are not opened.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Intent modifyIntent = new Intent(MePersonalCenterActivity.this, MeModifyActivity.class);
            // The numeric modify_type tells MeModifyActivity which field to edit: 10001, 10002,
            // 10003 and 10004 are used for real name, nickname, introduction and extended field.
            modifyIntent.putExtra("modify_type", 10001);
            // The record is attached only once it has loaded; before that, the modify screen
            // starts without it.
            if (userRes != null) {
                modifyIntent.putExtra("modify_data", userRes);
            }
            startActivityForResult(modifyIntent, REQUEST_MODIFY);
        }

        @Override
        public void editNickName() {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Intent modifyIntent = new Intent(MePersonalCenterActivity.this, MeModifyActivity.class);
            modifyIntent.putExtra("modify_type", 10002);
            if (userRes != null) {
                modifyIntent.putExtra("modify_data", userRes);
            }
            startActivityForResult(modifyIntent, REQUEST_MODIFY);
        }

        @Override
        public void editGender() {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            showSexDialog();
        }

        @Override
        public void editIntroduction() {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Intent modifyIntent = new Intent(MePersonalCenterActivity.this, MeModifyActivity.class);
            modifyIntent.putExtra("modify_type", 10003);
            if (userRes != null) {
                modifyIntent.putExtra("modify_data", userRes);
            }
            startActivityForResult(modifyIntent, REQUEST_MODIFY);
        }

        @Override
        public void editExtendField(MemFieldBean memFieldBean) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Intent modifyIntent = new Intent(MePersonalCenterActivity.this, MeModifyActivity.class);
            modifyIntent.putExtra("modify_type", 10004);
            // Passes the field bean itself rather than userRes, and onActivityResult reads the
            // edited bean back under the same key.
            modifyIntent.putExtra("modify_data", memFieldBean);
            startActivityForResult(modifyIntent, REQUEST_MODIFY_ZONE);
        }

        @Override
        public void editAvatar() {
            // No fast-click check is needed here; showCameraDialog performs it.
            showCameraDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeActivityPersonalCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
        initRecyclerView();
        initInfoList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MODIFY && resultCode == Activity.RESULT_OK) {
            viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
        } else if (requestCode == REQUEST_MODIFY_ZONE && resultCode == Activity.RESULT_OK && data != null) {
            updateMemField((MemFieldBean) data.getSerializableExtra("modify_data"));
        } else if (resultCode == 1004) {
            if (data == null) {
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                // Ensures the upload has a record to fill even if user info never arrived.
                if (userRes == null) {
                    userRes = new UserResBean();
                }
                showLoading();
                viewModel.uploadAvatar(this, images.get(0).path, userRes);
            }
        }
    }

    public final void initRecyclerView() {
        binding.rvInfo.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new MeInfoAdapter(getIntent(), getResources(), infoCallback);
        binding.rvInfo.setAdapter(infoAdapter);
    }

    @Override
    public void initView() {
        viewModel = getViewModel(MePersonalInfoViewModel.class);
        // User info goes to showUserInfo, the field list to bindInfoList, page state and avatar
        // upload state to the loading/toast handlers, and the name result to
        // handleModifyNameResult.
        viewModel.userInfoData.observe(this, this::showUserInfo);
        viewModel.memFieldList.observe(this, this::bindInfoList);
        viewModel.pageState.observe(this, this::handleSimpleState);
        viewModel.avatarUploadState.observe(this, this::handleModifyState);
        viewModel.modifyNameResult.observe(this, this::handleModifyNameResult);
    }

    // 根据DEBUG、RELEASE设置查询内容
    public final void initInfoList() {
        // Relies on viewModel already having been set by initView. Debug mode shows five static
        // rows, makes no requests and never shows loading.
        if (Environment.isDebugMode()) {
            infoAdapter.setList(Arrays.asList(
                    MeInfoShow.of(MeInfoShow.ITEM_TYPE.HEAD),
                    MeInfoShow.of(MeInfoShow.ITEM_TYPE.POS_DEPT),
                    MeInfoShow.of(MeInfoShow.ITEM_TYPE.BLANK),
                    MeInfoShow.of(MeInfoShow.ITEM_TYPE.OTHER_MSG),
                    MeInfoShow.of(MeInfoShow.ITEM_TYPE.BLANK)
            ));
        } else {
            viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
            viewModel.loadMemFields();
            // The loading indicator is hidden by bindInfoList or handleSimpleState when results
            // arrive.
            showLoading();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final void showUserInfo(UserInfoData userInfo) {
        if (userInfo == null) {
            return;
        }
        infoAdapter.setUserInfo(userInfo);
        infoAdapter.notifyDataSetChanged();
        // Only a non-null record replaces userRes, so an earlier record survives a response that
        // lacks one.
        setUserRes(userInfo.userRes);
    }

    public final void setUserRes(UserResBean res) {
        if (res == null) {
            return;
        }
        userRes = res;
    }

    public final void updateMemField(MemFieldBean memFieldBean) {
        if (memFieldBean == null) {
            return;
        }
        // Refreshes only the first ADD_MSG row whose field id equals the returned id; if no row
        // matches, nothing changes.
        for (int i = 0; i < infoAdapter.getData().size(); i++) {
            MeInfoShow show = infoAdapter.getData().get(i);
            if (show.getItemType() == MeInfoShow.ITEM_TYPE.ADD_MSG.getType() &&
                    TextUtils.equals(show.getMemField().id, memFieldBean.id)) {
                show.setMemField(memFieldBean);
                infoAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public final void showCameraDialog() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Created lazily and reused for later opens.
        if (cameraDialog == null) {
            cameraDialog = new ImageCameraBottomDialog();
        }
        cameraDialog.show(getSupportFragmentManager(), "");
    }

    public final void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new KltSexDialog();
            // The listener is attached only when the dialog is created, since the same instance is
            // reused.
            sexDialog.setPickerListener(this::updateGender);
        }
        sexDialog.show(getSupportFragmentManager(), "");
    }

    public final void updateGender(int gender) {
        // The picker is closed first. Without a network, a toast is shown and buildUserRes is not
        // reached, so userRes keeps its old gender.
        if (sexDialog != null) {
            sexDialog.dismiss();
        }
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(this, getString(R.string.host_network_weak_error_toast)).show();
            return;
        }
        showLoading();
        viewModel.updateUser(buildUserRes(gender));
    }

    public final UserResBean buildUserRes(int gender) {
        if (userRes == null) {
            userRes = new UserResBean();
        }
        // Mutates the shared record in place, so userRes carries the new gender before the server
        // responds.
        userRes.gender = gender;
        return userRes;
    }

    public final void bindInfoList(List<MemFieldBean> memFields) {
        hideLoading();

        List<MeInfoShow> infoList = new ArrayList<>();
        // 1. 添加头像头
        infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.HEAD));

        // A null list yields only the head row, and the adapter's field list is set to null.
        if (memFields == null) {
            infoAdapter.setMemFieldList(memFields);
            infoAdapter.setList(infoList);
            return;
        }

        // 2. 添加 职级 头
        MemFieldBean memFieldPos = MemFieldListBean.find(memFields, "positionNamePersonalCenter");
        MemFieldBean memFieldPosLevel = MemFieldListBean.find(memFields, "positionDegreePersonalCenter");
        MemFieldBean memFieldDeptNamePC = MemFieldListBean.find(memFields, "deptNamePersonalCenter");

        MemFieldBean memFieldName = MemFieldListBean.find(memFields, "userNamePersonalCenter");
        MemFieldBean memFieldNick = MemFieldListBean.find(memFields, "nickNamePersonalCenter");
        MemFieldBean memFieldSex = MemFieldListBean.find(memFields, "genderPersonalCenter");
        MemFieldBean memFieldIntro = MemFieldListBean.find(memFields, "descriptionPersonalCenter");

        // Works on a copy so the adapter still receives the full memFields. Removing null for a
        // key that was not found leaves the copy unchanged unless it contains a null.
        List<MemFieldBean> otherFields = new ArrayList<>(memFields);
        otherFields.remove(memFieldPos);
        otherFields.remove(memFieldPosLevel);
        otherFields.remove(memFieldDeptNamePC);
        otherFields.remove(memFieldName);
        otherFields.remove(memFieldNick);
        otherFields.remove(memFieldSex);
        otherFields.remove(memFieldIntro);

        // The position/department block shows if any of its three fields exists or mobile is
        // enabled, even when all three are absent.
        if (memFieldPos != null || memFieldPosLevel != null || memFieldDeptNamePC != null || Environment.isMobileEnabled()) {
            infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.POS_DEPT));
            infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.BLANK));
        }

        if (memFieldName != null || memFieldNick != null || memFieldSex != null || memFieldIntro != null) {
            infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.OTHER_MSG));
            infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.BLANK));
        }

        // 5. 添加其他属性
        for (MemFieldBean field : otherFields) {
            infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.ADD_MSG).setMemField(field));
        }

        if (!otherFields.isEmpty()) {
            infoList.add(MeInfoShow.of(MeInfoShow.ITEM_TYPE.BLANK));
        }

        infoAdapter.setMemFieldList(memFields);
        // 添加数据
        infoAdapter.setList(infoList);
    }

    /**
     * Any page state only hides the loading indicator; the state value itself is not used.
     */
    public final void handleSimpleState(SimpleStateView.State state) {
        hideLoading();
    }

    public final void handleModifyState(SimpleStateView.State state) {
        hideLoading();

        // Only NORMAL counts as success; every other state shows the failure toast and skips the
        // reload.
        if (state == SimpleStateView.State.NORMAL) {
            KltToast.makeText(this, getString(com.huawei.android.klt.me.R.string.me_modify_success_tip)).show();
            viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
            // 通知刷新
            EventBusHelper.post(new EventBusData("modify_need_refresh"));
        } else {
            KltToast.makeText(this, getString(com.huawei.android.klt.me.R.string.me_modify_failed_tip)).show();
        }
    }

    public final void handleModifyNameResult(ModifyNameBean modifyNameBean) {
        hideLoading();
        if (modifyNameBean == null) {
            KltToast.makeText(this, getString(com.huawei.android.klt.me.R.string.me_modify_failed_tip)).show();
            return;
        }

        // Any code other than 000000 is treated as failure and shows the server message instead of
        // the generic text.
        if (!"000000".equals(modifyNameBean.code)) {
            KltToast.makeText(this, "" + modifyNameBean.message).show();
            return;
        }

        // Even on success, ModifyNameBeanExt may decide that the server message is shown instead
        // of the generic success text.
        if (ModifyNameBeanExt.showMessageTip(modifyNameBean)) {
            KltToast.makeText(this, modifyNameBean.message).show();
        } else {
            KltToast.makeText(this, getString(com.huawei.android.klt.me.R.string.me_modify_success_tip)).show();
        }
        viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
        // 通知刷新
        EventBusHelper.post(new EventBusData("modify_need_refresh"));
    }
}
