/*
 * Base activity for the picker pages that adds a single runtime permission check against the
 * current context.
 */
package com.huawei.android.klt.widget.takephoto.ui;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.base.BaseActivity;

/**
 * 选图各页面的基类
 */
public class ImageBaseActivity extends BaseActivity {
    /**
     * @return 是否已获得该权限
     */
    public boolean hasPermission(String permission) {
        // Returns true only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
