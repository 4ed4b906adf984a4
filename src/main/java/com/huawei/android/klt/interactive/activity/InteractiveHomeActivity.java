/*
 * Shows the interactive home screen. When a window exists it makes the status bar transparent and
 * puts it in dark mode, then inflates the activity layout. It then places a new
 * InteractiveHomeFragment into the layout_interactive_home container, passing a "newPage" argument
 * set to true.
 */
package com.huawei.android.klt.interactive.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.interactive.fragement.InteractiveHomeFragment;

/**
 * 互动
 */
public class InteractiveHomeActivity extends BaseMvvmActivity {
    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }
        setContentView(R.layout.interactive_home_activity_layout);

        Fragment fragment = new InteractiveHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("newPage", true);
        fragment.setArguments(bundle);

        // commitAllowingStateLoss lets the replacement run even after the activity state has been
        // saved, but the change may then be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_interactive_home, fragment)
            .commitAllowingStateLoss();
    }
}
