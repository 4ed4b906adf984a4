/*
 * Registers three fragments and two activities of the home feature under fixed string keys when
 * the module loads, through exportFragment and exportActivity. On start it only logs. Both
 * callbacks call the superclass first.
 */
package com.huawei.android.klt.home;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.home.index.ui.home.LearnDetailsActivity;
import com.huawei.android.klt.home.index.ui.home.activity.FilterSearchResultActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.MainFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.MainManagersFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.MainWebFragment;

public class HomeModule extends Module {
    private static final String TAG = "HomeModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.error(TAG, "onLoad");
        // Each string key is the name under which the class is exported, so changing a key changes
        // the name any lookup must use.
        exportFragment("mainFragment", MainFragment.class);
        exportFragment("mainManagerFragment", MainManagersFragment.class);
        exportFragment("mainWebFragment", MainWebFragment.class);
        exportActivity("learnDetailsActivity", LearnDetailsActivity.class);
        exportActivity("filterSearchResultActivity", FilterSearchResultActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.error(TAG, "onStart");
    }

}
