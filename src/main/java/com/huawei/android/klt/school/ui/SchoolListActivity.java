/*
 * Hosts the school list as a "my schools" tab and a "public schools" tab, or as an alliance list
 * when SchoolUtils reports alliance mode on; each is a fragment in frame_content. onCreate first
 * adopts the fragments the FragmentManager restored, so recreation reuses them instead of adding
 * copies. Each show method adds its fragment only when the field is still null and sets visibility
 * in one transaction. While this activity lives, HttpUtil.contentCheckEnabled is false, and
 * onDestroy sets it back to true.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.school.ui.fragment.AllianceSchoolListFragment;
import com.huawei.android.klt.school.ui.fragment.MySchoolListFragment;
import com.huawei.android.klt.school.ui.fragment.PublicSchoolListFragment;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public class SchoolListActivity extends BaseHostActivity implements View.OnClickListener {
    public KltTitleBar titleBar;
    public TextView tvMySchool;
    public TextView tvPublicSchool;
    public MySchoolListFragment mySchoolFragment;
    public PublicSchoolListFragment publicSchoolFragment;
    public AllianceSchoolListFragment allianceSchoolFragment; // 联盟学校
    /**
     * Read from the "from" extra in initData and passed to each fragment's newInstance, so it must
     * be set before the first show call.
     */
    public String from; // 来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_school_list_activity);
        // On first creation the list is empty and all three fields stay null. After recreation it
        // holds the restored fragments.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySchoolListFragment) {
                mySchoolFragment = (MySchoolListFragment) fragment;
            } else if (fragment instanceof PublicSchoolListFragment) {
                publicSchoolFragment = (PublicSchoolListFragment) fragment;
            } else if (fragment instanceof AllianceSchoolListFragment) {
                allianceSchoolFragment = (AllianceSchoolListFragment) fragment;
            }
        }
        // initView must run first because the show calls in initData style tvMySchool and
        // tvPublicSchool.
        initView();
        initData();
        updatePublicTab();
        HttpUtil.contentCheckEnabled = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records click code "021604" against tvMySchool after the default back handling.
        Tracker.getInstance().trackClick("021604", tvMySchool);
    }

    private void initData() {
        from = getIntent().getStringExtra("from");
        boolean showPublic = getIntent().getBooleanExtra("show_public", false);
        // Alliance mode wins over "show_public". Otherwise the extra, false by default, picks the
        // public tab.
        if (SchoolUtils.isSchoolAllianceOn()) {
            showAllianceSchool();
        } else {
            if (showPublic) {
                showPublicSchool();
            } else {
                showMySchool();
            }
        }
    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvMySchool = findViewById(R.id.tv_my_school);
        tvPublicSchool = findViewById(R.id.tv_public_school);
        tvMySchool.setOnClickListener(this);
        tvPublicSchool.setOnClickListener(this);
        if (titleBar.getLeftCustomView() != null) {
            titleBar.getLeftCustomView()
                    .findViewById(com.huawei.android.klt.widget.R.id.klt_titlebar_back)
                    .setOnClickListener(this::onBackClick);
            KltBreakpointSystem.bindStartPadding(titleBar.getLeftCustomView());
            // As the task root there is no screen below to return to, so the back button is
            // hidden.
            if (isTaskRoot()) {
                titleBar.getLeftCustomView().setVisibility(View.GONE);
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_my_school) {
            // 我的学校
            showMySchool();
        } else if (viewId == R.id.tv_public_school) {
            // 公开学校
            showPublicSchool();
        }
    }

    /**
     * Only hides the tab, and nothing shown makes it visible again. In alliance mode initData
     * never opens the public fragment.
     */
    public final void updatePublicTab() {
        // 联盟学校隐藏公开学校入口
        if (SchoolUtils.isSchoolAllianceOn())
            tvPublicSchool.setVisibility(View.GONE);
    }

    public final void showAllianceSchool() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Adds the fragment only once. Later calls reuse the field and only change visibility.
        if (allianceSchoolFragment == null) {
            allianceSchoolFragment = AllianceSchoolListFragment.newInstance(from);
            transaction.add(R.id.frame_content, allianceSchoolFragment);
        }
        showFragment(transaction, allianceSchoolFragment);
        hideFragment(transaction, mySchoolFragment);
        hideFragment(transaction, publicSchoolFragment);
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // though that change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    public final void showMySchool() {
        selectMySchoolTab();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (mySchoolFragment == null) {
            mySchoolFragment = MySchoolListFragment.newInstance(from);
            transaction.add(R.id.frame_content, mySchoolFragment);
        }
        showFragment(transaction, mySchoolFragment);
        // Hides both other fragments, so tapping this tab from the alliance list also switches
        // cleanly.
        hideFragment(transaction, publicSchoolFragment);
        hideFragment(transaction, allianceSchoolFragment);
        transaction.commitAllowingStateLoss();
        Tracker.getInstance().trackClick("021605", tvMySchool);
    }

    /**
     * The selected tab gets the main text colour, size 18 and fake bold; the other gets grey 99,
     * size 16 and regular weight. selectPublicSchoolTab mirrors this.
     */
    public final void selectMySchoolTab() {
        tvMySchool.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_text_color));
        tvPublicSchool.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_gray_99));
        tvMySchool.setTextSize(18);
        tvMySchool.getPaint().setFakeBoldText(true); // 字体加粗
        tvPublicSchool.setTextSize(16);
        tvPublicSchool.getPaint().setFakeBoldText(false);
    }

    public final void showPublicSchool() {
        selectPublicSchoolTab();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (publicSchoolFragment == null) {
            publicSchoolFragment = PublicSchoolListFragment.newInstance(from);
            transaction.add(R.id.frame_content, publicSchoolFragment);
        }
        showFragment(transaction, publicSchoolFragment);
        // Only the my-schools fragment is hidden here; the alliance fragment is left as it is.
        hideFragment(transaction, mySchoolFragment);
        transaction.commitAllowingStateLoss();
        Tracker.getInstance().trackClick("021606", tvPublicSchool);
    }

    public final void selectPublicSchoolTab() {
        tvPublicSchool.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_text_color));
        tvMySchool.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_gray_99));
        tvMySchool.setTextSize(16);
        tvMySchool.getPaint().setFakeBoldText(false);
        tvPublicSchool.setTextSize(18);
        tvPublicSchool.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the flag cleared in onCreate.
        HttpUtil.contentCheckEnabled = true;
    }
}
