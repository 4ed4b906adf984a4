/*
 * Shows a submission result page with a status icon, status text, tips and a button that closes
 * the page, and reports tracking events. onResume stores the current time in submitTime and logs a
 * page view, and onPause logs the exit with that same time, so each exit event carries the time of
 * the resume before it. A back press is logged as a click on the title bar, and the confirm button
 * finishes the activity.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.sdk.Tracker;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.widget.custom.KltTitleBar;

import java.util.Date;

/**
 * 提交结果页
 */
public class SubmitStatusActivity extends BaseActivity implements View.OnClickListener {
    public KltTitleBar titleBar;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView tipsText;
    public TextView confirmButton;

    public String submitTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_submit_status_activity);

        initViews();
        // Must run after initViews, which assigns confirmButton; any earlier and the field would
        // still be null.
        setConfirmButtonText();
    }

    public final void setConfirmButtonText() {
        confirmButton.setText(R.string.host_back);
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar);

        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        tipsText = findViewById(R.id.tv_tips);

        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // submitTime was set in the preceding onResume, so the exit event is paired with that
        // entry time.
        Tracker.getInstance().trackPageViewExit(Utils.TrackEvent.SUBMIT_STATUS_PAGE, "SubmitStatusActivity", submitTime);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The time is stored as formatted text in the given pattern and kept until the next
        // onPause reads it.
        submitTime = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'");
        Tracker.getInstance().trackPageView(Utils.TrackEvent.SUBMIT_STATUS_PAGE, "SubmitStatusActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Tracker.getInstance().trackClick(Utils.TrackEvent.BACK_CLICK, titleBar);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_confirm) {
            closePage();
        }
    }

    public final void closePage() {
        finish();
    }
}
