/*
 * Shows a signed-in user's account name and four choices: scan a QR code, enter details to join a
 * school, log out, or browse the public default. Each choice is dispatched by view id in onClick
 * and records its own click event. initViews binds the click handlers and applies breakpoint-based
 * side margins. It also lays out the enterprise section's three children and the personal
 * section's single child with Flow helpers that use the gutter width. A page view is recorded once
 * per creation.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.login.viewmodel.GuideNewViewModel;
import com.huawei.android.klt.school.ui.CheckDefaultPublicActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.Arrays;
import java.util.Collections;

public class GuideNewUserActivity extends BaseMvvmActivity implements View.OnClickListener {

    @Override
    public void initViewModel() {

    }

    private void initViews() {
        findViewById(R.id.rl_scan).setOnClickListener(this);
        findViewById(R.id.rl_input).setOnClickListener(this);
        findViewById(R.id.rl_login_out).setOnClickListener(this);
        findViewById(R.id.rl_public).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvAccount)).setText(LoginManager.getInstance().getNickOrDisplayName());
        KltBreakpointSystem.applySideMargin(findViewById(R.id.layout_content_main_enterprise), 8388615);
        KltBreakpointSystem.applySideMargin(findViewById(R.id.layout_content_main_personal), 8388615);
        // The three enterprise options are placed by a Flow whose spacing follows the breakpoint
        // gutter, so they rearrange as the breakpoint changes.
        KltBreakpointSystem.bindFlowLayout((ConstraintLayout) findViewById(R.id.layout_content_enterprise), (Flow) findViewById(R.id.layout_flow),
            Arrays.asList(new View[]{findViewById(R.id.layout_child1), findViewById(R.id.layout_child2), findViewById(R.id.layout_child3)}),
            0, KltBreakpointUtil.getGutterPx(), KltBreakpointUtil.getGutterPx());
        KltBreakpointSystem.bindFlowLayout((ConstraintLayout) findViewById(R.id.layout_content_personal), (Flow) findViewById(R.id.layout_flow_personal),
            Collections.singletonList(findViewById(R.id.layout_child)), 0, KltBreakpointUtil.getGutterPx(), KltBreakpointUtil.getGutterPx());
    }

    public final void openInputRoute() {
        // Opens the join-school route with no extra argument.
        KltRouteUtils.openJoinSchool(this, null);
    }

    public final void startCheckDefaultPublicActivity() {
        startActivity(new Intent(this, CheckDefaultPublicActivity.class));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_scan) {
            App.getApi().openQrScanner(this);
            Tracker.getInstance().trackClick("024101", v);
        } else if (id == R.id.rl_input) {
            openInputRoute();
            Tracker.getInstance().trackClick("024102", v);
        } else if (id == R.id.rl_login_out) {
            // The access token is read and the user-info fetch is started before the silent logout
            // is requested.
            getViewModel(GuideNewViewModel.class).fetchUserInfo(LoginManager.getInstance().getAccessToken());
            App.getApi().logoutSilently(this);
            Tracker.getInstance().trackClick("024103", v);
        } else if (id == R.id.rl_public) {
            startCheckDefaultPublicActivity();
            Tracker.getInstance().trackClick("024104", v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_guide_new_user_activity);
        initViews();
        // Recorded once per onCreate under the class's simple name, not on every resume.
        Tracker.getInstance().trackPageView("0241", getClass().getSimpleName());
    }
}
