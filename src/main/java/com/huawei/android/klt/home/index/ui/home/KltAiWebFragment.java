/*
 * Web fragment whose JS bridge intercepts two local calls to hide the AI window. A navigateBack
 * call hops to the UI thread and asks handleBackPress, posting an ai_hide event only if that
 * returns false. A closeWindow call posts ai_hide at once. Both return false without reaching the
 * inherited handler, and every other method goes to super.
 */
package com.huawei.android.klt.home.index.ui.home;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.home.index.ui.home.fragment.CustomWebFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

public class KltAiWebFragment extends CustomWebFragment {
    @Override
    public IApiContext createApiContext() {
        return new CustomApiContext(getActivity(), this) {
            @Override
            public boolean handleLocalCall(String method, KltJsCallbackBean jsCallbackBean) {
                if ("navigateBack".equals(method)) {
                    runHideOnUiThread();
                    return false;
                }
                if ("closeWindow".equals(method)) {
                    EventBusHelper.post(new EventBusData("ai_hide"));
                    return false;
                }
                return super.handleLocalCall(method, jsCallbackBean);
            }
        };
    }

    public void runHideOnUiThread() {
        // When the fragment is detached there is no activity, so the hide request is dropped
        // without any event.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::hideAiIfNotShown);
    }

    // 网页无法后退时隐藏AI窗口
    public final void hideAiIfNotShown() {
        if (!handleBackPress()) {
            EventBusHelper.post(new EventBusData("ai_hide"));
        }
    }
}
