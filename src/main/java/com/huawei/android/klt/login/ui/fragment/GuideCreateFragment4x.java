/*
 * Reuses the parent create-school form with the phone, code, code-help and privacy sections
 * hidden, so the name field is the only input left. Only the name decides whether submit is
 * enabled. A submit tap checks the name locally and then calls checkSchool; every other click goes
 * to the parent handler.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 创建学校引导第三步（已登录）：用户已登录，不再需要手机号验证码登录和隐私协议确认，
 * 只填写真实姓名后直接审核并创建学校。
 */
public class GuideCreateFragment4x extends GuideCreateFragment4 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent creates the fields hidden and watched below, so it must run before this
        // method touches them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        phoneLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        codeIssueView.setVisibility(View.GONE);
        privacyLayout.setVisibility(View.GONE);
        // Added after the parent's watcher, so this state wins: only the name is needed here.
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                submitView.setEnabled(LoginHelper.hasContent(s.toString().trim()));
            }
        });
        // 默认填入账号的真实姓名
        String realName = LoginManager.getInstance().getUserRealName();
        if (!TextUtils.isEmpty(realName)) {
            // setText triggers the watchers, including the one just added. The explicit update
            // below also covers the case where no real name exists and setText is skipped.
            nameEdit.setText(realName);
        }
        submitView.setEnabled(LoginHelper.hasContent(nameEdit.getText().toString().trim()));
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only submit is handled here, and every other view keeps the parent's behaviour.
        if (v.getId() != R.id.tv_submit) {
            super.onClick(v);
            return;
        }
        String name = nameEdit.getText().toString().trim();
        // Same name rules as the logged-out form; the login step is skipped.
        if (TextUtils.isEmpty(name)) {
            KltToast.makeText(getActivity(), getString(R.string.host_input_you_real_name_hint)).show();
            return;
        }
        // The checks run in order (empty, illegal characters, then length), and only the first one
        // that fails shows a toast.
        if (!StringUtils.isLegalName(name)) {
            KltToast.makeText(getActivity(),
                getString(com.huawei.android.klt.widget.R.string.host_input_name_not_special)).show();
            return;
        }
        if (LoginHelper.isOverLengthLimit(name)) {
            KltToast.makeText(getActivity(), getString(R.string.host_input_name_length_toast)).show();
            return;
        }
        // The content check result arrives in onSchoolCheckResult, which creates the school.
        checkSchool();
        // The click is tracked only after validation passes, so rejected taps are not counted.
        Tracker.getInstance().trackClick("02400201", v);
    }
}
