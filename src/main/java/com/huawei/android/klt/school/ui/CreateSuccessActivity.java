/*
 * Success screen shown after a school is created. It reads the school out of a CreateSchoolData
 * extra, or finishes with an error toast if there is none. Once the school is read, it runs one
 * progress step at once and posts "create_school_success". Each step raises the bar by one,
 * updates the percent text and schedules onProgressTick on the handler 15 ms later, which runs the
 * next step. When progress would pass the bar's max, the chain stops and the new school's
 * management page opens. onDestroy clears pending handler callbacks so the ticks stop once the
 * activity is gone.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.data.bean.school.CreateSchoolData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.widget.custom.KltTitleBar;

import java.io.Serializable;

public class CreateSuccessActivity extends BaseActivity {


    public ProgressBar pbProgress;
    public TextView tvProgressText;
    public SchoolBean school;
    /**
     * Created during activity construction, so it posts to the main thread's looper, where the
     * progress views can be touched.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_create_success_activity);
        initViews();
        loadSchoolData();
    }


    private void loadSchoolData() {
        Serializable it = getIntent().getSerializableExtra("data");
        if (it instanceof CreateSchoolData) {
            school = ((CreateSchoolData) it).school;
        }

        if (school == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        // The first step runs synchronously, before the event is posted.
        advanceProgress();

        EventBusHelper.post(new EventBusData("create_school_success", school));
    }

    private void initViews() {
        pbProgress = findViewById(R.id.pb_loading);
        tvProgressText = findViewById(R.id.tv_progress);
        KltTitleBar titleBar = findViewById(R.id.title_bar);
        // The back wiring and padding are applied only when the title bar has a left custom view.
        if (titleBar.getLeftCustomView() != null) {
            titleBar.getLeftCustomView()
                .findViewById(com.huawei.android.klt.widget.R.id.klt_titlebar_back)
                .setOnClickListener(this::onBackClicked);
            KltBreakpointSystem.bindStartPadding(titleBar.getLeftCustomView());
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    public final void openSchoolManage() {
        // The app switches to the new school first, then opens the management route with
        // schoolCount=1.
        SchoolHelper.switchSchool(school);
        SchoolHelper.openSchoolRoute(this, "ui://klt.school/open?openPage=schoolManage&schoolCount=1");
    }

    public final void onProgressTick() {
        advanceProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending tick, which ends the advanceProgress chain.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Example with a max of 100 starting from 0: each call raises the bar by one up to 100%. The
     * next call computes 101, which is greater than 100, so it opens management instead of
     * scheduling another tick. That is about 100 delays of 15 ms, roughly 1.5 s plus scheduling
     * time. The percent text is the raw progress value, so it reads as a true percentage only when
     * the max is 100.
     */
    public final void advanceProgress() {
        int progress = pbProgress.getProgress();
        progress++;
        if (progress > pbProgress.getMax()) {
            openSchoolManage();
            return;
        }
        pbProgress.setProgress(progress);
        tvProgressText.setText(progress + "%");
        handler.postDelayed(this::onProgressTick, 15);
    }
}
