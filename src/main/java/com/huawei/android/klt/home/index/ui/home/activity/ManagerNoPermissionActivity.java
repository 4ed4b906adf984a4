/*
 * Shows a no-permission message in a SimpleStateView, using the host_manager_no_permission text,
 * with a close icon that finishes the activity. The layout is set directly in onCreate, and
 * initView binds nothing.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public class ManagerNoPermissionActivity extends BaseMvvmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_no_permission);

        ImageView ivClose = findViewById(R.id.img_close);
        ivClose.setOnClickListener(this::onBackClicked);

        SimpleStateView loadingView = findViewById(R.id.loadingView);
        // The message comes from the widget module's string resources, not from this module's R.
        loadingView.showPersonView(getString(com.huawei.android.klt.widget.R.string.host_manager_no_permission));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initView() {
    }
}
