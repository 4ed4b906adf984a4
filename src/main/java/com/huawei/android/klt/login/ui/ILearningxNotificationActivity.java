/*
 * Shows a static notification letter under a title bar whose back action leaves the page.
 * initViews sets a dark status bar, registers this activity as the title bar listener and renders
 * the letter from an HTML string resource. initViewModel is empty because the page observes no
 * data.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * iLearningX 告知信页
 */
public class ILearningxNotificationActivity extends BaseMvvmActivity implements CommonTitleBar.OnTitleBarListener {
    public KltTitleBar titleBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initViews can find the title bar and letter views.
        setContentView(R.layout.host_ilearningx_notification_activity);

        initViews();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.ilearnx_titlebar);
        StatusBarUtils.setStatusBarDarkMode(getWindow());
        titleBar.setListener(this);

        TextView letterText = findViewById(R.id.tv_ileanrnx_letter_content);
        String description = getString(R.string.host_ilearnx_letter_content);
        // Html.fromHtml applies the resource's markup as styling rather than showing the tags as
        // text.
        letterText.setText(Html.fromHtml(description));
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // 2: left button of the title bar
        if (action == 2) {
            onBackPressed();
        }
    }
}
