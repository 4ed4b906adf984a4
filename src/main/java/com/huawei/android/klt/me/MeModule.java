/*
 * Registers the module's entry points with the module framework when it loads: two fragments and
 * four activities under string keys, plus UserRoleHelper.isManager as a method that takes one
 * String parameter called moduleName. Apart from that, onLoad and onStart only log and call the
 * base class.
 */
package com.huawei.android.klt.me;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.me.account.ui.BindAccountActivity;
import com.huawei.android.klt.me.certificate.ui.MeCertificateActivity;
import com.huawei.android.klt.me.certificate.ui.MeCertificateDetailActivity;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.me.widget.UserRoleHelper;

/**
 * 本地模块对象
 */
public class MeModule extends Module {

    private static final String TAG = "MeModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");
        exportFragment("meManagerFragment", MeManagerFragment.class);
        exportFragment("mainFragment", MeHomeFragment.class);
        exportActivity("MeSpaceActivity", MeSpaceActivity.class);
        exportActivity("MeCertificateActivity", MeCertificateActivity.class);
        exportActivity("CertificateActivity", MeCertificateDetailActivity.class);
        exportActivity("BindAccountActivity", BindAccountActivity.class);

        // The parameter type array and the parameter name array line up by position, with one
        // entry each.
        exportMethod("isManager", UserRoleHelper.class, "isManager",
                new Class[]{String.class}, new String[]{"moduleName"});
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.info(TAG, "onStart");
    }
}
