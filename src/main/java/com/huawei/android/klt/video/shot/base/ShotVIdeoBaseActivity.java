package com.huawei.android.klt.video.shot.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.meicam.sdk.NvsStreamingContext;

/**
 * Base of the shooting screens. It holds the shared streaming context (made on first use) and runs
 * the screen's set-up steps in order: initParams, initView (from the base's onCreate), initData and
 * initListener. Permission answers are handed to EasyPermissions, which calls the screen back.
 */
public abstract class ShotVIdeoBaseActivity extends BaseMvvmActivity {
    public NvsStreamingContext streamingContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        streamingContext = NvsStreamingContext.getInstance();
        if (streamingContext == null) {
            streamingContext = NvsStreamingContext.init(getApplicationContext(), "assets:/LICENSE_PLACEHOLDER.lic", 1);
        }
        initParams();
        super.onCreate(savedInstanceState);
        initData();
        initListener();
    }

    /**
     * Reads the intent; runs before the views exist.
     */
    public abstract void initParams();

    /**
     * Runs after initView has set the content view.
     */
    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
