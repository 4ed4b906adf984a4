/*
 * Entry page for joining a school, with three choices: scan a QR code, enter details through the
 * join-school route, or tap a banner that opens CheckSchoolActivity. onCreate runs initViews
 * before setupBreakpoints, because the latter reads the title bar, container, flow and tile views
 * that initViews assigns. setupBreakpoints wires the back button and hides it when this is the
 * task root. It also applies side margins, lays out the scan and input tiles in the Flow using the
 * breakpoint margin and gutter, and registers updateBannerMargin with the breakpoint system. Scan
 * and input clicks are tracked; banner clicks are not.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.Arrays;

/**
 * 加入学校首页
 *
 */
public class JoinHomeActivity extends BaseActivity implements View.OnClickListener {

    public KltTitleBar titleBar;
    public RelativeLayout rlScan;
    public RelativeLayout rlInput;
    public FrameLayout flBanner;
    public ConstraintLayout constraintLayout;
    public Flow flow;
    public View scanLayout;
    public View inputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_join_home_activity);
        initViews();
        setupBreakpoints();
    }

    private void openInputPage() {
        KltRouteUtils.openJoinSchool(this, null);
    }

    private void setupBreakpoints() {
        // The title bar back icon goes through onBackPressed, so it acts like the system back key.
        titleBar.getLeftCustomView().findViewById(com.huawei.android.klt.widget.R.id.klt_titlebar_back)
            .setOnClickListener(this::onBackClicked);
        KltBreakpointSystem.bindStartPadding(titleBar.getLeftCustomView());
        // As the task root, nothing sits behind this activity in its task, so the back control is
        // hidden.
        if (isTaskRoot()) {
            titleBar.getLeftCustomView().setVisibility(View.GONE);
        }

        View v = findViewById(R.id.layout_join_types);
        KltBreakpointSystem.applySideMargin(v, Gravity.START | Gravity.END);

        // The scan and input tiles are placed in the Flow in this order. The outer spacing is the
        // breakpoint margin, and both gaps use the gutter size.
        KltBreakpointSystem.bindFlowLayout(constraintLayout, flow, Arrays.asList(scanLayout, inputLayout),
            KltBreakpointUtil.getMarginPx(), KltBreakpointUtil.getGutterPx(), KltBreakpointUtil.getGutterPx());

        KltBreakpointSystem.addActivityCallOn(this, this::updateBannerMargin, true);
    }


    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        rlScan = findViewById(R.id.rl_scan);
        rlScan.setOnClickListener(this);
        rlInput = findViewById(R.id.rl_input);
        rlInput.setOnClickListener(this);
        flBanner = findViewById(R.id.fl_banner);
        flBanner.setOnClickListener(this);

        constraintLayout = findViewById(R.id.layout_content_main);
        flow = findViewById(R.id.layout_flow);
        scanLayout = findViewById(R.id.layout_scan);
        inputLayout = findViewById(R.id.layout_input);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * 更新 Banner 的边距
     */
    private void updateBannerMargin() {
        // The start margin is the breakpoint margin minus 16dp, and the end margin is the full
        // margin. For example, with a 48px margin at density 2, 16dp is 32px, so start is 16px and
        // end is 48px. Calling setLayoutParams again makes the new margins take effect.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flBanner.getLayoutParams();
        lp.setMarginStart(KltBreakpointUtil.getMarginPx() - DisplayUtils.dp2pxInt(16.0F));
        lp.setMarginEnd(KltBreakpointUtil.getMarginPx());
        flBanner.setLayoutParams(lp);
    }

    public final void openCheckSchool() {
        Intent it = new Intent(this, CheckSchoolActivity.class);
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_scan) {
            // Scanning is handed to the app API's QR scanner with this activity as the host.
            App.getApi().openQrScanner(this);
            Tracker.getInstance().trackClick("02160101", v);

        } else if (id == R.id.rl_input) {
            openInputPage();
            Tracker.getInstance().trackClick("02160102", v);
        }else if (id == R.id.fl_banner) {
            openCheckSchool();
        }
    }
}
