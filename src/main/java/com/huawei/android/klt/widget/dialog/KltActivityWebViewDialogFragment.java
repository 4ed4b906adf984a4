package com.huawei.android.klt.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.widget.dialog.jsapi.OpenJsModule;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;
import com.huawei.android.klt.widget.web.jsbridge.IJsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动、公告等运营页面的Web弹窗
 * <p>The page may hide the title area and the back button, and may draw on a transparent
 * background. Its "open" JS calls (dismiss, getAnnouncementDetail, ...) reach the api context
 * that KltWebDialogUtil attaches.</p>
 */
public class KltActivityWebViewDialogFragment extends KltBaseWebDialogFragment {
    public boolean showTitleBar = true;
    public boolean showBackButton = true;
    public boolean transparent = false;

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    /**
     * The back button sits in the title area, so it shows only when the title bar does.
     */
    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    /**
     * A transparent dialog shows the page without background and without dimming the screen
     * behind it.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        setTransparentBackground(transparent);
        setDimEnabled(!transparent);
    }

    @Override
    public List<IJsApi> getJsApis() {
        List<IJsApi> jsApis = new ArrayList<>();
        jsApis.add(new OpenJsModule(this.apiContext));
        return jsApis;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            binding.layoutWebTitle.setVisibility(showTitleBar && showBackButton ? View.VISIBLE : View.GONE);
        }
    }
}
