/*
 * Transition page shown after a school is created. It reads the CreateSchoolData extra and
 * advances the progress bar one step every 15 ms through the handler. When the bar reaches its
 * maximum, it switches to the new school and opens the school manage route with the school count.
 * A missing or wrongly typed extra shows an error toast and closes the page. onDestroy drops
 * pending callbacks so the loop stops with the page.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.manage.SchoolHelper;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.data.bean.school.CreateSchoolData;

import java.io.Serializable;

/**
 * 创建学校成功页面
 *
 */
public class CreateSuccessActivity2 extends BaseActivity {

    public SchoolBean school;
    public int count;
    public ProgressBar progressBar;
    /**
     * Created with the activity and owned by it; onDestroy clears every pending callback and
     * message on it.
     */
    public Handler handler = new Handler();

    public final void initViews() {
        progressBar = findViewById(R.id.pb_loading);
    }

    /**
     * 加载学校数据
     */
    public final void loadSchoolData() {
        // Both school and count come from the same extra; if the extra is not a CreateSchoolData,
        // school stays null and the page closes.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof CreateSchoolData) {
            CreateSchoolData createSchoolData = (CreateSchoolData) serializable;
            school = createSchoolData.school;
            count = createSchoolData.count;
        }
        if (school == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
        } else {
            advanceProgress();
        }
    }

    /**
     * Each call moves one step and reschedules itself; with a max of 100 starting from 0, it makes
     * 99 posts of 15 ms, about 1.5 s, before the hundredth call navigates instead of setting
     * progress.
     */
    public final void advanceProgress() {
        int progress = progressBar.getProgress();
        progress++;
        if (progress >= progressBar.getMax()) {
            navigateToManage();
        } else {
            progressBar.setProgress(progress);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    advanceProgress();
                }
            }, 15);
        }
    }

    public final void navigateToManage() {
        SchoolHelper.switchSchool(school);
        // The count from the creation result travels as the schoolCount query parameter of the
        // route.
        String uri = "ui://klt.school/manage?schoolCount=" + count;
        KltRouteUtils.openRoute(this, uri);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_create_success_activity2);
        initViews();
        loadSchoolData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
