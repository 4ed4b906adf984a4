/*
 * Shows the account security screen, whose one clickable row opens the cancellation screen.
 * onCreate sets the layout and then initViews binds that row with this activity as its click
 * listener, so onClick only acts on that row's id. A tap starts CancellationActivity and then
 * records a click event for the tapped view.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.sdk.Tracker;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.BaseActivity;

/**
 * 账号安全页，包含账号注销
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout cancellationLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null until it is,
        // and setOnClickListener on that null would throw.
        setContentView(R.layout.host_account_security_activity);

        initViews();
    }

    public final void initViews() {
        cancellationLayout = findViewById(R.id.rl_cancellation);
        cancellationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.rl_cancellation) {
            navigateToCancellation();

            Tracker.getInstance().trackClick(Utils.TrackEvent.CANCELLATION_CLICK, v);
        }
    }

    public final void navigateToCancellation() {
        Intent intent = new Intent(this, CancellationActivity.class);
        startActivity(intent);
    }
}
