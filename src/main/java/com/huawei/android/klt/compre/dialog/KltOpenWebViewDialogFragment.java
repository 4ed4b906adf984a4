/*
 * Web dialog with a transparent page and one JS module. It closes itself on any load error and
 * shows its loading view in a way chosen by displayMode. When resumed on a URL that
 * KltRouteUtils.isPointBoxUrl accepts, it tracks a page view.
 */
package com.huawei.android.klt.compre.dialog;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.jsapi.OpenJsModule;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class KltOpenWebViewDialogFragment extends KltBaseWebDialogFragment {
    /**
     * 0 hides the loading view, 1 shows it transparent with blank text, and any other value leaves
     * it as it is.
     */
    public int displayMode = 0;

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public List getJsApis() {
        List jsApis = new ArrayList<>();
        jsApis.add(new OpenJsModule(this.apiContext));
        return jsApis;
    }

    @Override
    public void onPageLoadError() {
        super.onPageLoadError();
        // Any page load error closes the whole dialog rather than showing an error view.
        dismiss();
    }

    @Override
    public void hideLoadingView() {
        if (displayMode == 0) {
            this.binding.kltWebviewLoadingView.setVisibility(View.GONE);
        } else if (displayMode == 1) {
            this.binding.kltWebviewLoadingView.setVisibility(View.VISIBLE);
            this.binding.kltWebviewLoadingView.setContainerColor("#00000000");
            this.binding.kltWebviewLoadingView.showLoadingWithText(true, " ");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.kltWebview.setBackgroundColor(getResources().getColor(R.color.host_transparent));
        // Checked on every resume, so each return to the dialog on such a URL tracks another page
        // view under the base class's logTag.
        if (KltRouteUtils.isPointBoxUrl(binding.kltWebview.getUrl())) {
            Tracker.getInstance().trackPageView("1044", logTag);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
