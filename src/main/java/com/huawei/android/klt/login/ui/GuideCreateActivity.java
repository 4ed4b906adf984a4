/*
 * Walks the user through a three-step create/join guide, with one fragment per step shown in
 * frame_content and a GuideView tab per step. goToStep(index, true) marks the step's tab checked
 * and shows its fragment. It is used at start, by back navigation and by goToGuideStep, which
 * fragments reach through IBaseGuide. Tab taps pass false, so they switch only to steps whose tab
 * is already checked. Fragments are created lazily in one transaction per switch, and their fields
 * are re-bound from the FragmentManager after recreation so none are added twice. The single
 * schoolBean is shared with the fragments through getSchoolBean.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.login.ui.base.BaseGuideFragment;
import com.huawei.android.klt.login.ui.base.IBaseGuide;
import com.huawei.android.klt.login.ui.fragment.GuideCreateFragment1;
import com.huawei.android.klt.login.ui.fragment.GuideCreateFragment2;
import com.huawei.android.klt.login.ui.fragment.GuideCreateFragment4;
import com.huawei.android.klt.login.ui.fragment.GuideCreateFragment4x;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.custom.GuideView;

/** 引导页创建加入引导 */
public class GuideCreateActivity extends BaseHostActivity implements IBaseGuide, View.OnClickListener {
    /**
     * Step index from 0 to 2, written only by showStepFragment and read by onBackPressed.
     */
    public int currentStep;

    public BaseGuideFragment step1Fragment;

    public BaseGuideFragment step2Fragment;

    /**
     * Is either GuideCreateFragment4x or GuideCreateFragment4, chosen by login state when it is
     * first created.
     */
    public BaseGuideFragment step3Fragment;

    public ImageView ivBack;

    public GuideView guideView1;

    public GuideView guideView2;

    public GuideView guideView3;

    public SchoolBean schoolBean = new SchoolBean();

    private void selectFirstStep() {
        goToStep(0, true);
    }

    /**
     * After recreation the FragmentManager already holds the old fragments. Re-binding them here
     * stops showStepFragment from adding a second copy to frame_content. The classes are compared
     * exactly, so a subclass would not be matched.
     */
    private void restoreStepFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            Class<?> cls = fragment.getClass();
            if (cls == GuideCreateFragment1.class) {
                step1Fragment = (BaseGuideFragment) fragment;
            } else if (cls == GuideCreateFragment2.class) {
                step2Fragment = (BaseGuideFragment) fragment;
            } else if (cls == GuideCreateFragment4x.class || cls == GuideCreateFragment4.class) {
                step3Fragment = (BaseGuideFragment) fragment;
            }
        }
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        guideView1 = findViewById(R.id.guide_view1);
        guideView1.setOnClickListener(this);
        guideView2 = findViewById(R.id.guide_view2);
        guideView2.setOnClickListener(this);
        guideView3 = findViewById(R.id.guide_view3);
        guideView3.setOnClickListener(this);
        updateMargins();
        // Margins are set once now and then reapplied through the breakpoint callback whenever the
        // layout breakpoint changes.
        KltBreakpointSystem.addViewCall(getWindow().getDecorView(), this::updateMargins);
    }

    @Override
    public void goToGuideStep(int step) {
        // Passing true marks the tab checked, which is how a fragment unlocks a later step for tab
        // taps.
        goToStep(step, true);
    }

    @Override
    public SchoolBean getSchoolBean() {
        return schoolBean;
    }

    @Override
    public void initViewModel() {

    }

    /**
     * An index outside 0 to 2 yields null, which callers check.
     */
    public final GuideView getGuideView(int index) {
        if (index == 0) {
            return guideView1;
        } else if (index == 1) {
            return guideView2;
        } else if (index == 2) {
            return guideView3;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back walks down one step at a time (2, then 1, then 0); only from step 0 does the
        // activity handle back normally.
        if (currentStep > 0) {
            goToStep(currentStep - 1, true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.guide_view1) {
            // Passing false makes unchecked tabs ignore taps. On first open only the first tab is
            // checked, so tapping guide_view3 does nothing until goToGuideStep(2) has run.
            goToStep(0, false);
        } else if (id == R.id.guide_view2) {
            goToStep(1, false);
        } else if (id == R.id.guide_view3) {
            goToStep(2, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_guide_create_activity);
        initViews();
        if (savedInstanceState != null) {
            restoreStepFragments();
        }
        // Always starts at step 0, including after recreation, and reuses the fragment restored
        // above.
        selectFirstStep();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-exit tracking in onPause pairs with the page view recorded in onResume, so each
        // visible period is counted.
        Tracker.getInstance().trackPageViewExit("024002", "GuideCreateActivity", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackPageView("024002", "GuideCreateActivity");
    }

    /**
     * In a single transaction, this creates and adds the target fragment if it is missing, shows
     * it and hides the other two. The commit is allowed after state has been saved, so a switch
     * made then may be lost on recreation.
     */
    public final void showStepFragment(int index) {
        currentStep = index;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        if (index == 0) {
            if (step1Fragment == null) {
                step1Fragment = new GuideCreateFragment1();
                beginTransaction.add(R.id.frame_content, step1Fragment);
            }
            showFragment(beginTransaction, step1Fragment);
            hideFragment(beginTransaction, step2Fragment);
            hideFragment(beginTransaction, step3Fragment);
        } else if (index == 1) {
            if (step2Fragment == null) {
                step2Fragment = new GuideCreateFragment2();
                beginTransaction.add(R.id.frame_content, step2Fragment);
            }
            showFragment(beginTransaction, step2Fragment);
            hideFragment(beginTransaction, step1Fragment);
            hideFragment(beginTransaction, step3Fragment);
        } else if (index == 2) {
            if (step3Fragment == null) {
                // Login state is checked only on first creation of step 3; logging in or out later
                // does not swap the fragment.
                if (LoginManager.getInstance().isLoggedIn()) {
                    step3Fragment = new GuideCreateFragment4x();
                } else {
                    step3Fragment = new GuideCreateFragment4();
                }
                beginTransaction.add(R.id.frame_content, step3Fragment);
            }
            showFragment(beginTransaction, step3Fragment);
            hideFragment(beginTransaction, step1Fragment);
            hideFragment(beginTransaction, step2Fragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    public final void updateMargins() {
        ViewGroup.MarginLayoutParams backLayoutParams = (ViewGroup.MarginLayoutParams) ivBack.getLayoutParams();
        // The back button's start margin follows the current breakpoint margin. The middle tab
        // gets the gutter on both sides, which spaces it from the tabs around it.
        backLayoutParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        ivBack.setLayoutParams(backLayoutParams);
        ViewGroup.MarginLayoutParams guideLayoutParams = (ViewGroup.MarginLayoutParams) guideView2.getLayoutParams();
        guideLayoutParams.setMarginStart(KltBreakpointUtil.getGutterPx());
        guideLayoutParams.setMarginEnd(KltBreakpointUtil.getGutterPx());
        guideView2.setLayoutParams(guideLayoutParams);
    }

    public final void checkGuideView(int index) {
        GuideView guideView = getGuideView(index);
        if (guideView != null) {
            guideView.setChecked(true);
        }
    }

    /**
     * Only this path checks a tab, and nothing here unchecks one, so unlocked steps stay reachable
     * by tapping.
     */
    public final void goToStep(int index, boolean isFirst) {
        if (isFirst) {
            checkGuideView(index);
            showStepFragment(index);
        } else {
            GuideView guideView = getGuideView(index);
            if (guideView != null && guideView.isChecked()) {
                showStepFragment(index);
            }
        }
    }
}
