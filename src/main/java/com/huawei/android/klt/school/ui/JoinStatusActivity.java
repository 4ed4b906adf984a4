/*
 * Shows the outcome of a school-join application: onCreate inflates the layout, binds the views,
 * then chooses the status image and text from the launching intent's "has_submit" flag. Tapping
 * the tv_know view closes the screen.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.BaseActivity;

public class JoinStatusActivity extends BaseActivity implements View.OnClickListener {
    public ImageView statusImage;
    public TextView statusText;
    public TextView knowButton;

    public final void initViews() {
        this.statusImage = (ImageView) findViewById(R.id.iv_status);
        this.statusText = (TextView) findViewById(R.id.tv_status);
        TextView textView = (TextView) findViewById(R.id.tv_know);
        this.knowButton = textView;
        // The activity itself is the listener, so onClick must filter by view id.
        textView.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.tv_know) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.host_join_status_activity);
        // initViews must run before updateStatus, because updateStatus writes to statusImage and
        // statusText.
        initViews();
        updateStatus();
    }

    public final void updateStatus() {
        // A missing extra reads as false, so the not-yet-submitted image and text are shown.
        if (getIntent().getBooleanExtra("has_submit", false)) {
            this.statusImage.setImageResource(R.mipmap.host_apply_wait);
            this.statusText.setText(R.string.host_has_submit_apply);
            return;
        }
        this.statusImage.setImageResource(R.mipmap.host_apply_submit);
        this.statusText.setText(R.string.host_submit_apply);
    }
}
