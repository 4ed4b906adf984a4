/*
 * Base activity for screens that host fragments. Subclasses show and hide fragments on a shared
 * transaction through two helpers that skip null or unattached fragments. Setting needRefresh
 * makes refreshPage run once on the next resume. Saved state is written without fragment state, so
 * fragments are not restored after recreation.
 */
package com.huawei.android.klt.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

/**
 * 宿主Activity基类
 *
 */
public abstract class BaseHostActivity extends BaseMvvmActivity {

    /* 为true时在onResume中刷新页面 */
    public boolean needRefresh = false;

    public void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            transaction.hide(fragment);
        }
    }

    public void refreshPage() {
        LogTool.print("onRefreshPage-->");
    }

    public void showFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            transaction.show(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshPage();
            // needRefresh is cleared after the refresh, so one request produces one refresh and
            // not one per resume.
            needRefresh = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 不保存Fragment状态，重建时不自动恢复Fragment
        if (outState.containsKey("android:support:fragments")) {
            // This runs after super has written its state, so the key is present to remove; doing
            // it before the super call would have no effect.
            outState.remove("android:support:fragments");
        }
    }

}
