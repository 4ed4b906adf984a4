/*
 * Shows a web page in a dialog whose window fills the screen, is centered and has a transparent
 * web container, using the base web dialog fragment for the page itself. The constructor calls
 * setDimEnabled(false) and setUseSidePadding(false). onStart sizes the window. onResume clears the
 * container background. A page load error closes the dialog. getJsApis offers the page one
 * OpenJsModule built on apiContext.
 */
package com.huawei.android.klt.widget.web.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.widget.dialog.jsapi.OpenJsModule;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class KltTransparentWebDialogFragment extends KltBaseWebDialogFragment {

    public KltTransparentWebDialogFragment() {
        setDimEnabled(false);
        setUseSidePadding(false);
    }

    @Override
    public List getJsApis() {
        List jsApis = new ArrayList();
        jsApis.add(new OpenJsModule(apiContext));
        return jsApis;
    }

    @Override
    public void onPageLoadError() {
        super.onPageLoadError();
        // After the base class handles the error, the dialog is closed so a failed page does not
        // stay open as an empty transparent window.
        dismiss();
    }

    @Override
    public void hideLoadingView() {
        // The state view is made fully transparent and hidden rather than showing a loading state,
        // so the transparent page stays visible and can be touched.
        binding.kltWebviewLoadingView.setContainerColor("#00000000");
        binding.kltWebviewLoadingView.showNormal();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webviewContainer.setBackgroundColor(getResources().getColor(R.color.host_transparent));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root view pads itself for the system bars, since the window below is stretched over
        // the whole screen.
        binding.getRoot().setFitsSystemWindows(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The same MATCH_PARENT value serves for both width and height, so the window
                // fills the screen in both directions.
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = width;
                params.height = width;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                // ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping page
                // inputs above it.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

}
