/*
 * Form for creating a school: the user enters a name, picks a size from a resource string array,
 * and enters an activation code or taps a link in the tips text to apply for one. Typing in either
 * field re-evaluates the enter button. Applying for a code and creating the school both show a
 * loading state and call view models. Their LiveData results hide the loading and then open the
 * submit-status page or the success page, or show the server message as a toast. onCreate binds
 * the views before initSizeOptions because selecting the default size writes into the size text
 * view.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.school.CreateSchoolData;
import com.huawei.android.klt.login.ui.SubmitStatusActivity;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.DeadlineBottomDialog;
import com.huawei.android.klt.widget.adapter.ClickableSpanAdapter2;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.widget.filter.SpecialCharFilter;

/**
 * 创建学校界面
 *
 */
public class CreateSchoolActivity extends BaseMvvmActivity implements View.OnClickListener {
    public EditText nameEdit;
    public TextView sizeValueView;
    public ImageView arrowIcon;
    public EditText activeCodeEdit;
    public TextView tipsView;
    public TextView enterButton;

    /**
     * 可选的学校人数
     */
    public String[] sizeOptions;
    /**
     * A 1-based index into sizeOptions: selectSchoolSize subtracts one when reading the label, and
     * the same value is handed to the picker and to SchoolHelper.getLimitFromLevel.
     */
    public int selectedSize;

    @Override
    public void initViewModel() {
        // 申请激活码结果
        getViewModel(SchoolViewModel.class).schoolStatusLive.observe(this, statusBean -> {
            hideLoading();
            if (statusBean != null) {
                if (statusBean.isSuccess()) {
                    openSubmitStatus();
                } else {
                    Utils.showToast(this, statusBean.getMessage());
                }
            }
        });

        // 创建学校结果
        getViewModel(SchoolDetailViewModel.class).createResult.observe(this, createSchoolData -> {
            hideLoading();
            if (createSchoolData != null) {
                if (createSchoolData.school != null) {
                    openCreateSuccess(createSchoolData);
                } else {
                    Utils.showToast(this, createSchoolData.getMessage());
                }
            }
        });
    }

    /**
     * 校验学校名称并申请激活码
     */
    public final void checkAndSubmitActiveCode() {
        // Applying needs only the trimmed name; an empty or whitespace-only name shows a hint and
        // sends no request.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, getString(R.string.host_apply_active_code_check_tips));
            return;
        }
        showLoading();
        getViewModel(SchoolViewModel.class).submitStatus(name);
    }

    /**
     * 学校名称有效时，入驻按钮才可用
     */
    public final void updateEnterButtonState() {
        // Runs after every edit of either field; the enabled state follows only the name check
        // from StringUtils.isValidText.
        String name = nameEdit.getText().toString().trim();
        String code = activeCodeEdit.getText().toString().trim();
        boolean nameValid = StringUtils.isValidText(name);
        boolean codeValid = StringUtils.isValidText(code);
        enterButton.setEnabled(nameValid);
    }

    /**
     * 申请激活码成功，打开提交状态页面
     */
    public final void openSubmitStatus() {
        Intent intent = new Intent(this, SubmitStatusActivity.class);
        startActivity(intent);
    }

    /**
     * 创建学校成功，打开成功页面
     *
     * @param createSchoolData 创建学校信息
     */
    public final void openCreateSuccess(CreateSchoolData createSchoolData) {
        Intent intent = new Intent(this, CreateSuccessActivity2.class);
        intent.putExtra("data", createSchoolData);
        startActivity(intent);
        // The form is finished after starting the success page, so it no longer sits on the back
        // stack.
        finish();
    }

    public final void initSizeOptions() {
        sizeOptions = getResources().getStringArray(R.array.host_school_size);
        // Defaults to the first option, which is index 1 in the 1-based numbering.
        selectSchoolSize(1);
    }

    public final void initViews() {
        nameEdit = findViewById(R.id.et_name);
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButtonState();
            }
        });

        // The name drops characters rejected by SpecialCharFilter and is capped at 20 characters;
        // the code field further down gets only the special-character filter.
        InputFilter[] nameFilters = new InputFilter[2];
        nameFilters[0] = new SpecialCharFilter();
        nameFilters[1] = new MaxLengthFilter(20);
        nameEdit.setFilters(nameFilters);

        sizeValueView = findViewById(R.id.tv_school_size_value);
        sizeValueView.setOnClickListener(this);

        arrowIcon = findViewById(R.id.iv_arrow_down);
        arrowIcon.setOnClickListener(this);

        activeCodeEdit = findViewById(R.id.et_active_code);
        activeCodeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButtonState();
            }
        });
        activeCodeEdit.setFilters(new InputFilter[]{new SpecialCharFilter()});

        tipsView = findViewById(R.id.tv_active_code_tips);
        setupActiveCodeTips();

        enterButton = findViewById(R.id.tv_enter);
        enterButton.setOnClickListener(this);
    }

    public final void selectSchoolSize(int size) {
        selectedSize = size;
        // E.g. size 3 shows sizeOptions[2]; a size of 0 or one larger than the array length would
        // throw.
        sizeValueView.setText(sizeOptions[size - 1]);
    }

    public final void setupActiveCodeTips() {
        // The fixed no-code text is set first and the clickable apply label is appended after it,
        // so both share one TextView.
        tipsView.setText(R.string.host_no_active_code);
        String applyActiveCode = getString(R.string.host_click_to_apply);
        SpannableString spannableString = new SpannableString(applyActiveCode);
        ClickableSpanAdapter2 clickSpan = new ClickableSpanAdapter2() {
            @Override
            public void onClick(@NonNull View widget) {
                checkAndSubmitActiveCode();
                // The click is tracked even when the name check stops the request.
                Tracker.getInstance().trackClick(Utils.TrackEvent.APPLY_ACTIVE_CODE, widget);
            }
        };
        // The span covers the whole apply label, from 0 to its length.
        spannableString.setSpan(clickSpan, 0, applyActiveCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the press color; LinkMovementMethod is required for
        // the click span to receive taps.
        tipsView.setHighlightColor(getResources().getColor(R.color.host_transparent));
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        tipsView.append(spannableString);
    }

    public final void showSizePicker() {
        DeadlineBottomDialog dialog = new DeadlineBottomDialog();
        // The picker starts at the current selection and reports back through selectSchoolSize, so
        // its values use the same 1-based numbering.
        dialog.setOptions(sizeOptions, selectedSize);
        dialog.setNumberPickerListener(new DeadlineBottomDialog.NumberPickerListener() {
            @Override
            public void onNumberPicked(int size) {
                selectSchoolSize(size);
            }
        });
        dialog.show(getSupportFragmentManager(), "CreateSchoolActivity");
    }

    /**
     * 创建学校
     */
    public final void submitCreateSchool() {
        // No field check happens here; the button can only be pressed once the name is valid. The
        // size index is passed through SchoolHelper.getLimitFromLevel together with the trimmed
        // name and code.
        String schoolName = nameEdit.getText().toString().trim();
        String activeCode = activeCodeEdit.getText().toString().trim();
        showLoading();
        getViewModel(SchoolDetailViewModel.class).createSchool(schoolName,
            SchoolHelper.getLimitFromLevel(selectedSize), activeCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The size value text and its arrow icon both open the same picker.
        if (id == R.id.tv_school_size_value || id == R.id.iv_arrow_down) {
            showSizePicker();
        } else if (id == R.id.tv_enter) {
            submitCreateSchool();
            Tracker.getInstance().trackClick(Utils.TrackEvent.CLICK_ENTER, v);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_create_school_activity);
        initViews();
        initSizeOptions();
    }
}
