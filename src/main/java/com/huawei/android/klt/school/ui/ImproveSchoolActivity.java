/*
 * Second step of school setup. Using the SchoolBean passed as the data extra, it requests an
 * invite code to show and copy, lets the user pick and upload a logo, and submits an introduction.
 * The picker result arrives in onActivityResult under request code 1001. A successful upload
 * stores the URL in logoUrl, shows it and reports it to SchoolLogoViewModel. Submitting the
 * introduction ends in finishImprove, which switches to the school, stores logoUrl if one was
 * uploaded and opens the manage route. Every step reads school, which loadSchoolInfo sets or else
 * finishes the page.
 */
package com.huawei.android.klt.school.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.InviteCodeViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolLogoViewModel;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.widget.filter.SpecialCharFilter;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.InviteCodeView;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.io.Serializable;
import java.util.List;

/**
 * 完善学校资料
 *
 */
public class ImproveSchoolActivity extends BaseMvvmActivity implements View.OnClickListener {

    public FrameLayout logoContainer;
    public CircleImageView logoView;
    public ImageView uploadLogoView;
    public EditText introEdit;
    public InviteCodeView inviteCodeView;
    public TextView copyButton;
    public TextView enterButton;

    /**
     * Fetched in onCreate before the views are set up, so copyInviteCode uses it without a check.
     */
    public ClipboardManager clipboardManager;

    public SchoolBean school;

    /**
     * Null until an upload succeeds on this page; finishImprove stores it only when it is set.
     */
    public String logoUrl;

    @Override
    public void initViewModel() {
        // 观察邀请码变化
        getViewModel(InviteCodeViewModel.class).inviteCodeLiveData.observe(this, inviteCodeData -> {
            if (inviteCodeData != null) {
                showInviteCode(inviteCodeData);
            }
        });
        // 更新学校结果
        getViewModel(SchoolDetailViewModel.class).updateResult.observe(this, schoolBean -> {
            hideLoading();
            if (schoolBean != null) {
                this.school = schoolBean;
            }
            finishImprove();
        });

    }

    public final void initViews() {
        logoContainer = findViewById(R.id.fl_logo);
        logoContainer.setOnClickListener(this);

        logoView = findViewById(R.id.iv_logo);
        uploadLogoView = findViewById(R.id.iv_upload_logo);

        introEdit = findViewById(R.id.et_intro);
        // The introduction drops special characters and is capped at 200 characters.
        InputFilter[] introFilters = new InputFilter[2];
        introFilters[0] = new SpecialCharFilter();
        introFilters[1] = new MaxLengthFilter(200);
        introEdit.setFilters(introFilters);

        inviteCodeView = findViewById(R.id.tv_code);

        copyButton = findViewById(R.id.tv_copy);
        copyButton.setOnClickListener(this);

        enterButton = findViewById(R.id.tv_enter);
        enterButton.setOnClickListener(this);
    }

    /**
     * 完善学校成功，保存学校和Logo信息并进入页面
     */
    public final void finishImprove() {
        SchoolHelper.switchSchool(school);
        // The logo URL is saved only when an upload succeeded on this page.
        if (logoUrl != null) {
            SchoolManager.getInstance().setLogo(logoUrl);
        }
        String uri = "ui://klt.school/manage?from=createSchool";
        KltRouteUtils.openRoute(ImproveSchoolActivity.this, uri);
    }

    /**
     * 展示邀请码
     */
    public final void showInviteCode(InviteCodeData inviteCodeData) {
        // On failure only the message is shown, and the code view keeps what it held.
        if (inviteCodeData.isSuccess()) {
            inviteCodeView.setInviteCode(inviteCodeData.getData().code);
        } else {
            Utils.showToast(this, inviteCodeData.msg);
        }
    }

    /**
     * 提交学校描述
     */
    public final void submitIntro() {
        String intro = introEdit.getText().toString().trim();
        showLoading();
        // The introduction is sent together with the current school's id and name.
        getViewModel(SchoolDetailViewModel.class).updateSchool(this, school.id, school.name, intro);
    }

    /**
     * 复制邀请码
     */
    public final void copyInviteCode() {
        // Copies whatever the code view currently holds as plain text and confirms with a toast.
        String code = inviteCodeView.getInviteCode();
        // 新建一个可以添加属性的文本对象ClipData
        ClipData mClipData = ClipData.newPlainText("text", code);
        // 将ClipData内容放到系统剪贴板里
        clipboardManager.setPrimaryClip(mClipData);
        Utils.showToast(this, getString(R.string.host_copy_success));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass call above.
        if (requestCode != 1001) {
            return;
        }
        if (data != null) {
            Serializable mEarList = data.getSerializableExtra("extra_result_items");
            // Only the first selected image is used; a missing or empty list does nothing.
            List<ImageItem> mEarImageLists = (List<ImageItem>) mEarList;
            if (mEarImageLists != null && mEarImageLists.size() > 0) {
                String path = mEarImageLists.get(0).path;
                // The MIME type comes from the same file path and is sent with the upload.
                String mimeType = ImageUtils.getImageMimeType(mEarImageLists.get(0).path);
                uploadLogo(path, mimeType);
            }
        }
    }

    /**
     * 上传头像图片
     */
    public final void uploadLogo(String path, String mimeType) {
        // Loading is hidden on error, cancel and success; progress callbacks leave it showing.
        showLoading();
        App.getApi().uploadFile(this, path, mimeType, new UploadCallback() {
            @Override
            public void onError(final int code, String msg) {
                hideLoading();
                // -2：图片审核未通过
                if (code == -2) {
                    Utils.showToast(ImproveSchoolActivity.this, getString(R.string.host_upload_image_audit_fail));
                } else {
                    Utils.showToast(ImproveSchoolActivity.this, getString(R.string.host_upload_fail));
                }
            }

            @Override
            public void onCancel() {
                hideLoading();
            }

            @Override
            public void onProgress(long progress, long max) {
                // Upload progress is only logged, not shown on screen.
                HostLogger.logInfoTagged("ImproveSchoolActivity", "progress = " + progress + "/" + max);
            }

            @Override
            public void onSuccess(UploadResult uploadResult) {
                hideLoading();
                Utils.showToast(ImproveSchoolActivity.this, getString(R.string.host_upload_success));
                // Once a logo exists, the upload prompt icon is hidden and the returned static URL
                // is loaded into the logo view.
                uploadLogoView.setVisibility(View.GONE);
                logoUrl = uploadResult.getStaticUrl();
                Utils.loadSchoolImage(ImproveSchoolActivity.this, logoView, logoUrl);
                //发起请求, 刷新logo
                getViewModel(SchoolLogoViewModel.class).updateLogoStatus(school.id, logoUrl);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_logo) {
            SchoolHelper.openImageCropPicker(this);
        } else if (id == R.id.tv_copy) {
            copyInviteCode();
        } else if (id == R.id.tv_enter) {
            submitIntro();
        }
    }

    public final void loadSchoolInfo() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof SchoolBean) {
            this.school = (SchoolBean) serializable;
        }
        if (school == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
        } else {
            // The invite code is requested for this school, the current user and the current group
            // id.
            String deptId = SchoolManager.getInstance().getGroupId();
            getViewModel(InviteCodeViewModel.class).refreshInviteCode(school.id, LoginManager.getInstance().getUserId(), deptId);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clipboard service is fetched before the layout and views are set up.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        setContentView(R.layout.host_improve_school_activity);
        initViews();
        loadSchoolInfo();
    }
}
