/*
 * Fetches school info and opens a school list: SchoolListActivity when the returned school has a
 * non-empty id, PublicSchoolListActivity when the result is null or its id is empty. In both cases
 * this screen starts the next one without animation and then finishes.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * desc 校验学校
 */

public class CheckSchoolActivity extends BaseMvvmActivity {
    public SchoolViewModel schoolViewModel;
    public SimpleStateView stateView;

    @Override
    public void initView() {
        schoolViewModel = getViewModel(SchoolViewModel.class);
        schoolViewModel.schoolBeanLive.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean schoolBean) {
                // A null result goes to the public list without showing any error state, because
                // the activity finishes straight away anyway.
                if (schoolBean != null) {
                    stateView.showNormal();
                    navigateAfterCheck(schoolBean.id);
                    return;
                }
                navigateAfterCheck(null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_check_school_activity);
        initStateView();
        startLoading();
    }

    private void startLoading() {
        loadData();
    }

    private void loadData() {
        stateView.showLoading();
        schoolViewModel.fetchSchoolInfo();
    }

    private void initStateView() {
        stateView = findViewById(R.id.state_view);
        // Retry runs the same fetch as the first load, resetting the loading state first.
        stateView.setRetryListener(this::reloadData);
    }

    private void reloadData() {
        loadData();
    }

    public final void navigateAfterCheck(String schoolId) {
        Intent intent = new Intent();
        // TextUtils.isEmpty treats null and "" the same, so both lead to the public list.
        if (!TextUtils.isEmpty(schoolId)) {
            intent.setClass(this, SchoolListActivity.class);
        } else {
            intent.setClass(this, PublicSchoolListActivity.class);
        }
        // Only when this activity is the root of its task does the next screen receive from =
        // "accountDisable". Otherwise it gets no extra.
        if (this.isTaskRoot()) {
            intent.putExtra("from", "accountDisable");
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
