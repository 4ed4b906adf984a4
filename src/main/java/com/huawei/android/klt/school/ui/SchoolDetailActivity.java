/*
 * Shows the current school's profile (logo, name, type, introduction, certification status and a
 * preview of child schools) and lets a user who may edit it change the logo, name or introduction.
 * loadSchoolData fires requests through four view models, and the LiveData observers registered in
 * initView route each result to a bind or show method that fills the views found in initViews.
 * Edits go out through dialogs or the image picker, and successful results are written back into
 * SchoolManager or SchoolHelper so later reads see the new values. A read-only school gets the
 * same screen with edit arrows hidden and click listeners withheld.
 */
package com.huawei.android.klt.school.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.compre.school.viewmodel.SchoolMsgViewModel;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.school.ChildSchoolListData;
import com.huawei.android.klt.data.bean.school.SchoolLogoData;
import com.huawei.android.klt.data.bean.upload.UpdateStatusBean;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.viewmodel.ChildSchoolViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolLogoViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.custom.ChildSchoolItemView;
import com.huawei.android.klt.view.dialog.UpdateIntroDialog;
import com.huawei.android.klt.view.dialog.UpdateNameDialog;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学校信息详情页
 */
public class SchoolDetailActivity extends BaseHostActivity implements View.OnClickListener {

    /**
     * View references, each looked up once in initViews and then only changed by the bind and show
     * methods below.
     */
    private ConstraintLayout logoLayout;
    private ImageView logoArrow;
    private TextView emptyText;
    private CircleImageView logoImage;
    private ConstraintLayout nameLayout;
    private ImageView nameArrow;
    private TextView nameText;
    private ConstraintLayout typeLayout;
    private ImageView typeArrow;
    private TextView typeText;
    private TextView introText;
    private View authStatusLayout;
    private TextView authTypeText;
    private ImageView authHuaweiIcon;
    private View authSubjectLayout;
    private TextView authSubjectText;

    private RelativeLayout moreEntry;
    private TextView schoolListText;
    private LinearLayout moreLayout;
    private LinearLayout childSchoolContainer;
    private RelativeLayout emptyLayout;

    /**
     * Shown or hidden from the sub-school switch value that ChildSchoolViewModel publishes.
     */
    private LinearLayout subAcademyList;

    private TextView createButton;

    /**
     * Obtained in initView; their LiveData observers are the only path by which network results
     * reach the views.
     */
    private SchoolLogoViewModel logoViewModel;
    private SchoolDetailViewModel detailViewModel;
    private ChildSchoolViewModel childSchoolViewModel;
    private SchoolMsgViewModel msgViewModel;

    /**
     * Set just before each updateSchool call so that handleUpdateSuccess can tell a name edit from
     * an introduction edit when it picks the success toast; both edit flows share the one
     * updateResult observer.
     */
    private boolean isUpdatingName;

    /**
     * Created on first use, then reused for later name checks and dismissed in onDestroy.
     */
    private KltDialog checkDialog;

    private void openCreateChildSchool() {
        Intent intent = new Intent(this, CreateChildSchoolActivity.class);
        startActivity(intent);
    }

    private void openChildSchoolList() {
        Intent intent = new Intent(this, ChildSchoolListActivity.class);
        startActivity(intent);
    }

    /**
     * Only starts requests; the results come back through the observers, so the view model fields
     * must already be set by initView when this runs.
     */
    private void loadSchoolData() {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        childSchoolViewModel.loadChildSchools(schoolId);
        childSchoolViewModel.fetchSubSchoolSwitch();
        detailViewModel.loadSchoolInfo(schoolId);
        msgViewModel.loadSchoolAuthStatus();
    }

    /**
     * Fills the logo, name, type and introduction rows from one SchoolBean; used both for the
     * first load and after a successful update.
     */
    private void bindSchoolInfo(SchoolBean data) {
        loadLogo(data.getLogo());
        nameText.setText(data.getName());
        if (data.isOpenSchool()) {
            typeText.setText(R.string.host_public_school);
        } else {
            typeText.setText(R.string.host_no_public_school);
        }

        // The text colour is set in both branches, so a page that moves from the placeholder back
        // to a real description also gets the normal colour back.
        String description = data.getDescription();
        if (!TextUtils.isEmpty(description)) {
            introText.setText(description);
            introText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_text_color));
        } else {
            introText.setText(R.string.host_none_intro);
            introText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_hint_color));
        }
    }

    /**
     * With a logo URL the image is drawn directly; with an empty one the logo is fetched by school
     * id, and that answer reaches bindLogo through logoLiveData.
     */
    private void loadLogo(String logo) {

        if (!TextUtils.isEmpty(logo)) {
            Utils.loadSchoolImage(this, logoImage, logo);
        } else {
            String schoolId = SchoolManager.getInstance().getSchoolId();
            logoViewModel.fetchSchoolLogo(schoolId);
        }
    }

    /**
     * Runs once the server has accepted a new logo URL; it redraws from the logo held in
     * SchoolManager, which uploadLogo's onSuccess also sets to the uploaded URL.
     */
    private void onLogoChanged(UpdateStatusBean data) {
        if (data != null) {
            // 重新请求图片
            loadLogo(SchoolManager.getInstance().getLogo());
        }
    }

    private void setSubAcademyListVisible(Boolean visible) {
        subAcademyList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * A null status leaves the certification block as it was, hidden until the first non-null
     * value.
     */
    private void onAuthStatusChanged(SchoolAuthStatus status) {
        if (status != null) {
            bindAuthStatus(status);
        }
    }

    /**
     * The update result is stored through SchoolHelper.switchSchool before the rows are rebound,
     * so the new name or introduction is in local state as well as on screen.
     */
    private void handleUpdateSuccess(SchoolBean data) {
        // 提示
        if (isUpdatingName) {
            Utils.showToastById(this, R.string.host_update_school_name_success);
        } else {
            Utils.showToastById(this, R.string.host_update_school_intro_success);
        }
        // 覆盖本地
        SchoolHelper.switchSchool(data);
        // 赋值新的值
        bindSchoolInfo(data);
    }

    /**
     * A total of zero or less shows the empty state; only a positive total builds the preview
     * list.
     */
    private void bindChildSchools(ChildSchoolListData data) {
        if (data.total > 0) {
            showChildSchools(data);
        } else {
            showNoChildSchools();
        }
    }

    /**
     * A non-empty logo is also stored in SchoolManager, so a later loadLogo call draws it directly
     * instead of fetching it again.
     */
    private void bindLogo(SchoolLogoData data) {
        if (TextUtils.isEmpty(data.getLogo())) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            Utils.loadSchoolImage(SchoolDetailActivity.this, logoImage, data.getLogo());
            SchoolManager.getInstance().setLogo(data.getLogo());
        }
    }

    /**
     * Reached when SchoolHelper.isNotUniversityOrCollege returns false for the new name. Back
     * closes only this prompt and leaves the name editor open; continue closes both and submits.
     * The parameter named school carries the current description.
     */
    private void showNameCheckDialog(UpdateNameDialog editDialog, String schoolId, String schoolName, String school) {
        if (checkDialog == null) {
            checkDialog = new KltDialog(this);
        }
        // Both listeners are set again on every call, so the reused dialog always submits the
        // arguments of the latest attempt and not those it was first built with.
        checkDialog.setTitleVisibility(View.GONE).setMessage(getString(R.string.host_school_name_check_tips)).setNegativeButton(getString(R.string.host_back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.host_continue_modify), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                editDialog.dismiss();
                isUpdatingName = true;
                detailViewModel.updateSchool(SchoolDetailActivity.this, schoolId, schoolName, school);
            }
        });
        checkDialog.show();
    }

    /**
     * The click listener is removed so the more row does nothing while there are no child schools.
     */
    private void showNoChildSchools() {
        moreEntry.setOnClickListener(null);
        moreLayout.setVisibility(View.GONE);
        childSchoolContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        schoolListText.setText(R.string.host_child_school_list);
    }

    /**
     * The header uses data.total, while the rows come from the returned list, so the count can be
     * larger than the number of rows shown.
     */
    private void showChildSchools(ChildSchoolListData data) {
        moreEntry.setOnClickListener(this);
        moreLayout.setVisibility(View.VISIBLE);
        childSchoolContainer.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        String countText = getString(R.string.host_child_school_list2, data.total);
        schoolListText.setText(countText);

        // Cleared first because this runs on every load; without it each refresh would append
        // another copy of the rows.
        childSchoolContainer.removeAllViews();

        // At most three rows are shown: a list of five gives realCount 3, a list of two gives 2
        // and an empty list adds none.
        int realCount = Math.min(3, data.getSchoolList().size());

        for (int i = 0; i < realCount; i++) {
            SchoolBean school = data.getSchoolList().get(i);
            // Only the row at index realCount - 1 gets isLast true; with three rows that is index
            // 2.
            ChildSchoolItemView itemView = createChildSchoolItem(school, i == realCount - 1);
            childSchoolContainer.addView(itemView);
        }
    }

    /**
     * Sends the new introduction together with the current display name from SchoolManager, so the
     * name stays as it is; the flag is cleared so the introduction success toast is shown.
     */
    private void showIntroDialog() {
        UpdateIntroDialog dialog = new UpdateIntroDialog();
        dialog.setOnConfirmListener(new UpdateIntroDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String intro) {
                String schoolId = SchoolManager.getInstance().getSchoolId();
                String schoolName = SchoolManager.getInstance().getDisplayName();
                dialog.dismiss();
                isUpdatingName = false;
                detailViewModel.updateSchool(SchoolDetailActivity.this, schoolId, schoolName, intro);
            }
        });
        dialog.show(getSupportFragmentManager(), "UpdateIntroDialog");
    }

    /**
     * Sends the new name with the current description from SchoolManager, so only the name
     * changes.
     */
    private void showNameDialog() {
        UpdateNameDialog dialog = new UpdateNameDialog();
        dialog.setOnConfirmListener(new UpdateNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String schoolName) {
                String schoolId = SchoolManager.getInstance().getSchoolId();
                String schoolDesc = SchoolManager.getInstance().getDescription();
                // When isNotUniversityOrCollege returns true, the name is checked with
                // StringUtils.isLegalName; a failing name shows a toast and keeps the editor open
                // so the user can correct it. When it returns false, the confirmation prompt
                // decides instead.
                if (SchoolHelper.isNotUniversityOrCollege(schoolName)) {
                    if (!StringUtils.isLegalName(schoolName)) {
                        KltToast.makeText(SchoolDetailActivity.this, getString(R.string.host_school_name_check_error_tips)).show();
                    } else {
                        dialog.dismiss();
                        isUpdatingName = true;
                        detailViewModel.updateSchool(SchoolDetailActivity.this, schoolId, schoolName, schoolDesc);
                    }
                } else {
                    showNameCheckDialog(dialog, schoolId, schoolName, schoolDesc);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "UpdateNameDialog");
    }

    /**
     * Makes the certification block visible and shows the subject row only when the status has a
     * non-empty display value.
     */
    private void bindAuthStatus(SchoolAuthStatus status) {
        authStatusLayout.setVisibility(View.VISIBLE);

        // 设置认证科目
        if (TextUtils.isEmpty(status.getDisplayValue())) {
            authSubjectLayout.setVisibility(View.GONE);
        } else {
            authSubjectLayout.setVisibility(View.VISIBLE);
            authSubjectText.setText(status.getDisplayValue());
        }

        // Enterprise and cloud statuses share one look. Huawei status uses the same icon and text
        // but another background and also shows the extra icon. A status not listed here leaves
        // the label as it was.
        switch (status.getStatus()) {
            case NOT_AUTHENTICATED:
                authTypeText.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_eeeeee_1_corner_4);
                authTypeText.setCompoundDrawablesWithIntrinsicBounds(com.huawei.android.klt.widget.R.mipmap.host_icon_auth_not, 0, 0, 0);
                authTypeText.setText(com.huawei.android.klt.widget.R.string.host_school_auth_not);
                authHuaweiIcon.setVisibility(View.GONE);
                break;
            case INDIVIDUAL_AUTHENTICATION:
                authTypeText.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_eeeeee_1_corner_4);
                authTypeText.setCompoundDrawablesWithIntrinsicBounds(com.huawei.android.klt.widget.R.mipmap.host_icon_auth_individual, 0, 0, 0);
                authTypeText.setText(com.huawei.android.klt.widget.R.string.host_school_auth_individual);
                authHuaweiIcon.setVisibility(View.GONE);
                break;
            case ENTERPRISE_AUTHENTICATION:
            case CLOUD_AUTHENTICATION:
                authTypeText.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_eeeeee_1_corner_4);
                authTypeText.setCompoundDrawablesWithIntrinsicBounds(com.huawei.android.klt.widget.R.mipmap.host_icon_auth_enterprise, 0, 0, 0);
                authTypeText.setText(com.huawei.android.klt.widget.R.string.host_school_auth_enterprise);
                authHuaweiIcon.setVisibility(View.GONE);
                break;
            case HUAWEI_AUTHENTICATION:
                authTypeText.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_eeeeee_1_lcorner_4);
                authTypeText.setCompoundDrawablesWithIntrinsicBounds(com.huawei.android.klt.widget.R.mipmap.host_icon_auth_enterprise, 0, 0, 0);
                authTypeText.setText(com.huawei.android.klt.widget.R.string.host_school_auth_enterprise);
                authHuaweiIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Turns the ISO creation time into the "yyyy-MM-dd HH:mm" pattern before passing name, group
     * name, time and the last-row flag to the item view.
     */
    private ChildSchoolItemView createChildSchoolItem(SchoolBean data, boolean isLast) {
        String createTime = data.createdTime;
        String dateTime = DateTimeUtils.convertIsoDate(createTime, "yyyy-MM-dd HH:mm");

        ChildSchoolItemView itemView = new ChildSchoolItemView(this);
        itemView.setInfo(data.getName(), data.getGroupName(), dateTime, isLast);
        return itemView;
    }

    /**
     * Each observer is tied to this activity's lifecycle, so results only reach the views while
     * the activity is active, and registration ends when it is destroyed.
     */
    @Override
    public void initView() {
        logoViewModel = getViewModel(SchoolLogoViewModel.class);
        logoViewModel.logoStatusLiveData.observe(this, data -> onLogoChanged(data));
        logoViewModel.logoLiveData.observe(this, new Observer<SchoolLogoData>() {
            @Override
            public void onChanged(SchoolLogoData data) {
                if (data != null) {
                    bindLogo(data);
                }
            }
        });

        detailViewModel = getViewModel(SchoolDetailViewModel.class);
        // Handles the result of updateSchool from both the name and the introduction flows.
        detailViewModel.updateResult.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean data) {
                if (data != null) {
                    handleUpdateSuccess(data);
                    // 覆盖本地数据
                    SchoolHelper.switchSchool(data);
                }
            }
        });
        // Handles the result of loadSchoolInfo started by loadSchoolData.
        detailViewModel.schoolInfo.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean data) {
                if (data != null) {
                    bindSchoolInfo(data);
                    // 覆盖本地数据
                    SchoolHelper.switchSchool(data);
                }
            }
        });

        childSchoolViewModel = getViewModel(ChildSchoolViewModel.class);
        // Handles the child school list started by loadChildSchools.
        childSchoolViewModel.groupList.observe(this, new Observer<ChildSchoolListData>() {
            @Override
            public void onChanged(ChildSchoolListData data) {
                if (data != null) {
                    bindChildSchools(data);
                }
            }
        });
        childSchoolViewModel.subSchoolSwitch.observe(this, visible -> setSubAcademyListVisible((Boolean) visible));
        msgViewModel = getViewModel(SchoolMsgViewModel.class);
        msgViewModel.authStatus.observe(this, status -> onAuthStatusChanged(status));

        // Paired with unregisterIfNeeded in onDestroy; the registration is what lets
        // onEventMainThread receive events.
        EventBusHelper.registerIfNeeded(this);
    }

    /**
     * Re-runs every request so all sections reload together.
     */
    @Override
    public void refreshPage() {
        loadSchoolData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1001 and non-null data is handled; if the item list is
        // missing or empty nothing is uploaded, and when it holds several items only the first one
        // is used.
        if (requestCode == 1001 && data != null) {
            List<ImageItem> imageItems = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageItems != null && imageItems.size() > 0) {
                String filePath = imageItems.get(0).path;
                // The MIME type is worked out from the file path and not from the result intent.
                String mimeType = ImageUtils.getImageMimeType(imageItems.get(0).path);
                uploadLogo(filePath, mimeType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. For a read-only school the logo, name and intro listeners are
        // never attached, so those branches are only reached on editable schools.
        int id = v.getId();
        if (id == R.id.rl_logo) {
            SchoolHelper.openImageCropPicker(this);
            Tracker.getInstance().trackClick("02170101", v);
        } else if (id == R.id.rl_name) {
            showNameDialog();
            Tracker.getInstance().trackClick("02170102", v);
        } else if (id == R.id.tv_intro) {
            showIntroDialog();
        } else if (id == R.id.rl_more) {
            openChildSchoolList();
            Tracker.getInstance().trackClick("02170103", v);
        } else if (id == R.id.tv_create) {
            openCreateChildSchool();
            Tracker.getInstance().trackClick("02170104", v);
        }
    }

    /**
     * 上传图片
     *
     * @param filePath 本地文件路径
     * @param mimeType 文件类型
     */
    private void uploadLogo(String filePath, String mimeType) {
        // The loading indicator stays up until onSuccess, onError or onCancel hides it; onProgress
        // only logs.
        showLoading();
        App.getApi().uploadFile(this, filePath, mimeType, new UploadCallback() {
            @Override
            public void onProgress(long progress, long max) {
                HostLogger.logInfoTagged("SchoolDetailActivity", "progress = " + progress + "/" + max);
            }

            @Override
            public void onSuccess(UploadResult result) {
                // Hides the no-logo placeholder, sends the uploaded URL to the server (its answer
                // reaches onLogoChanged) and stores the same URL in SchoolManager.
                hideLoading();
                emptyText.setVisibility(View.GONE);
                // 同步logo到服务器
                String schoolId = SchoolManager.getInstance().getSchoolId();
                logoViewModel.updateLogoStatus(schoolId, result.getStaticUrl());
                // 保存本地数据
                SchoolManager.getInstance().setLogo(result.getStaticUrl());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoading();
                // Error code -2 gets the image audit failure message; every other code gets the
                // general upload failure message.
                if (errorCode == -2) {
                    Utils.showToast(SchoolDetailActivity.this, getString(R.string.host_upload_image_audit_fail));
                } else {
                    Utils.showToast(SchoolDetailActivity.this, getString(R.string.host_upload_fail));
                }
            }

            @Override
            public void onCancel() {
                hideLoading();
            }
        });
    }

    /**
     * Sets the layout and binds the views before loadSchoolData, so results arriving later find
     * their views already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_school_detail_activity);
        initViews();
        loadSchoolData();
    }

    /**
     * For each editable row the read-only check either hides the arrow or attaches the click
     * listener, never both, so read-only pages give no edit hint and do not respond to taps.
     */
    private void initViews() {
        subAcademyList = (LinearLayout) findViewById(R.id.ll_sub_academy_list);

        logoLayout = findViewById(R.id.rl_logo);
        logoArrow = findViewById(R.id.iv_arrow_logo);
        if (SchoolHelper.isReadOnlySchool()) {
            logoArrow.setVisibility(View.GONE);
        } else {
            logoLayout.setOnClickListener(this);
        }

        emptyText = findViewById(R.id.tv_none);
        logoImage = findViewById(R.id.iv_logo);

        nameLayout = findViewById(R.id.rl_name);
        nameArrow = findViewById(R.id.iv_arrow_name);
        if (SchoolHelper.isReadOnlySchool()) {
            nameArrow.setVisibility(View.GONE);
        } else {
            nameLayout.setOnClickListener(this);
        }

        nameText = findViewById(R.id.tv_name);

        typeLayout = findViewById(R.id.rl_type);
        typeArrow = findViewById(R.id.iv_arrow_type);
        if (SchoolHelper.isReadOnlySchool()) {
            typeArrow.setVisibility(View.GONE);
        } else {
            typeLayout.setOnClickListener(this);
        }

        typeText = findViewById(R.id.tv_type);

        introText = findViewById(R.id.tv_intro);
        // The introduction row has no arrow; for a read-only school only the listener is left out.
        if (!SchoolHelper.isReadOnlySchool()) {
            introText.setOnClickListener(this);
        }

        authStatusLayout = findViewById(R.id.layout_auth_status);
        authTypeText = findViewById(R.id.tv_auth_type);
        authHuaweiIcon = findViewById(R.id.iv_auth_huawei);
        authSubjectLayout = findViewById(R.id.layout_auth_subject);
        authSubjectText = findViewById(R.id.tv_auth_subject);

        moreEntry = findViewById(R.id.rl_more);
        schoolListText = (TextView) findViewById(R.id.tv_school_list);

        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        childSchoolContainer = (LinearLayout) findViewById(R.id.ll_container);

        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);

        // The listener is attached in every case, but for a read-only school the button is hidden,
        // so it cannot be tapped.
        createButton = (TextView) findViewById(R.id.tv_create);
        createButton.setOnClickListener(this);
        if (SchoolHelper.isReadOnlySchool()) {
            createButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, and the confirmation dialog is closed so
        // that it does not outlive its activity.
        EventBusHelper.unregisterIfNeeded(this);
        if (checkDialog != null) {
            checkDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. A child school creation event only sets the inherited
     * needRefresh flag; this handler loads nothing itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if ("create_child_school_success".equals(event.action)) {
            // 发起创建成功
            needRefresh = true;
        }
    }
}
