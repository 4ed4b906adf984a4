/*
 * Shows a blocking page when school access is limited by IP, with an optional button that closes
 * it and returns to login. The back key is swallowed, so that button is the only exit the page
 * offers. Starts use single-top, so a repeated start reaches onNewIntent, which stores the new
 * intent and reruns initView to apply its showLoginBack flag.
 */
package com.huawei.android.klt.school.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.databinding.HostSchoolIpLimitActivityBinding;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.sdk.Tracker;

public class SchoolIPLimitActivity extends BaseMvvmActivity {
    public HostSchoolIpLimitActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostSchoolIpLimitActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        Tracker.getInstance().trackPageView(BuildConfig.trackCode02320102Page.first, getClass().getSimpleName());
    }

    public void initView() {

        binding.slSwitch.setOnClickListener(this::onBackLoginClick);
        // A missing extra counts as true, so the button shows unless a caller passes false.
        binding.slSwitch.setVisibility(!getIntent().getBooleanExtra("showLoginBack", true) ? View.GONE : View.VISIBLE);
    }

    private void onBackLoginClick(View v) {
        // The page finishes before the click is tracked and the login flow is opened through
        // loginWithUrl.
        finish();
        Tracker.getInstance().trackClick(BuildConfig.trackCode0232010201.first, v);
        App.getApi().loginWithUrl(v.getContext(), null, true);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeated start reuses this page, so its showLoginBack value is applied here.
        setIntent(intent);
        initView();
    }

    public static void start(Context context, boolean showLoginBack) {
        Intent intent = new Intent(context, SchoolIPLimitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("showLoginBack", showLoginBack);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming every back key event keeps the user on this page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
