/*
 * Shows a category-picker web page from the bottom of the screen inside a dialog fragment, and
 * returns the chosen category ids to a listener. The caller sets pageUrl with setCategoryIds or
 * setCategoryIdsWithLib and then calls show; onCreateView loads that URL into a new FilterPopView.
 * Page start, finish and error events arrive over EventBus. Only events that carry this dialog's
 * web view code are acted on, and they drive the loading and error overlay. The page's local
 * bridge calls confirmClassificationModel and cancelClassificationModel close the dialog, and
 * confirm also hands the selected ids to OnEventsListener. The back key steps back through web
 * history before it closes the dialog.
 */
package com.huawei.android.klt.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;
import com.huawei.android.klt.widget.experience.ActivityUtil;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类筛选弹窗
 */
public class FilterWebViewPop extends KltCommonResponsiveDialogFragment implements IApiContext {

    /**
     * Holds the string form of the web view's hashCode, set in onCreateView. While it is null or
     * empty, onEventMainThread ignores every event.
     */
    public String webViewCode;
    public OnEventsListener eventsListener;
    public FilterPopView popView;
    /**
     * onCreateView reads this field only once, so it must be set before the dialog is shown.
     */
    public String pageUrl;
    /**
     * Set only by show() and cleared when the dialog is dismissed.
     */
    public boolean showing = false;

    /**
     * Sets the sizes the responsive base class uses (480 dp wide, 86% height, 560 dp height).
     * onStart later writes the window width and height directly.
     */
    public FilterWebViewPop() {
        setWidth(DisplayUtils.dp2pxInt(480));
        setHeightPercent(0.86f);

        fullHeight = true;

        height = DisplayUtils.dp2pxInt(560);
    }

    public void setEventsListener(OnEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setCategoryIds(String ids) {
        // With empty or null ids the query ends in "ids=" with no value. Otherwise ids is put in
        // as given, for example "3,7" gives "/h5/weportal/#/categoryPicker?ids=3,7".
        if (TextUtils.isEmpty(ids)) {
            pageUrl = Environment.getServerUrl() + "/h5/weportal/#/categoryPicker?ids=";
        } else {
            pageUrl = Environment.getServerUrl() + String.format("/h5/weportal/#/categoryPicker?ids=%s", ids);
        }
    }

    /**
     * 按所在课程库筛选分类
     *
     * @param libId 课程库id
     * @param ids 分类id
     */
    public void setCategoryIdsWithLib(String libId, String ids) {
        // There is no empty check here, and String.format prints a null argument as "null". For
        // example, libId "L1" and ids "5" give "?ids=5&libid=L1".
        pageUrl = Environment.getServerUrl() + String
            .format("/h5/weportal/#/categoryPicker?ids=%1$s&libid=%2$s", ids, libId);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        showing = true;
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dismissals that skip dismiss(), such as the back key or an outside tap, also pass
        // through here, so the flag is cleared on every close path.
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated instance comes from the no-arg constructor without the caller's URL or
        // listener, so it closes itself instead of showing an empty picker.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers for page events; onDestroy makes the matching unregister call.
        EventBusHelper.registerIfNeeded(this);
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onDialogKey(dialogInterface, i, keyEvent));
        return dialog;
    }

    /**
     * When the web view has history, the back key is consumed on both down and up, but goBack runs
     * only on ACTION_UP, so one press steps back one page. Otherwise it returns false, and the
     * dialog handles back itself, which closes it.
     */
    public final boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popView != null) {
                if (popView.getWebView() != null) {
                    if (popView.getWebView().canGoBack()) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            popView.getWebView().goBack();
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        popView = new FilterPopView(getContext());
        popView.setApiManager(this);
        // loadUrl also switches the overlay to loading until a finish or error event arrives.
        popView.loadUrl(KltWebUtils.appendLanguageParam(pageUrl));
        if (popView.getWebView() != null) {
            // Compared in onEventMainThread with the "key_js_callback_webviewcode" value of each
            // event, so events from other web views on the same bus are ignored.
            webViewCode = String.valueOf(popView.getWebView().hashCode());
        }
        return popView;
    }

    @Override
    public void onDestroy() {
        // Stops event delivery before the web view is released.
        EventBusHelper.unregisterIfNeeded(this);
        if (popView != null) {
            if (popView.getWebView() != null) {
                popView.getWebView().releaseWebView();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Pins the window to the bottom at full width and 85% of screen height plus the keyboard
        // height. For example, a 2000 px screen with no keyboard height gives 1700 px. This
        // assumes getDialog() is non-null here.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (ScreenUtils.getScreenHeight(getContext()) * (0.85))
            + ActivityUtil.getKeyboardHeight(getContext());
        dialogWindow.setAttributes(lp);
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        // Needs the event, its extra bundle and this dialog's web view code all to be present;
        // otherwise the event is dropped.
        if (busData != null && busData.extra != null && !TextUtils.isEmpty(webViewCode)) {
            String eventCode = busData.extra.getString("key_js_callback_webviewcode");
            if (KltWebUtils.isSameNonEmpty(String.valueOf(webViewCode), eventCode)) {
                switch (busData.action) {
                    case "event_web_onPageStarted":
                        if (popView != null) {
                            if (popView.getWebView() != null) {
                                popView.getWebView().notifyPageStarted();
                            }
                        }
                        break;
                    case "event_web_onPageFinished":
                        if (popView != null) {
                            if (popView.getWebView() != null) {
                                popView.getWebView().notifyPageFinished();
                            }
                        }
                        // The loading overlay is hidden through KltAsyncTask, not inline.
                        KltAsyncTask.getInstance().runEmpty(this::onPageLoaded);
                        break;
                    case "event_web_onPageError":
                        // On error the error state is shown after a delay of 200. onPageLoadFailed
                        // hides loading first, then shows the network error, whose retry reloads
                        // the page.
                        KltAsyncTask.getInstance().runDelayed(this::onPageLoadFailed, 200);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popView != null) {
            if (popView.getWebView() != null) {
                popView.getWebView().notifyEnterForeground();
            }
        }
    }

    /**
     * Dismisses first, so the dialog closes even when the result cannot be read. "param" is cast
     * to JSONArray; if it is present but not an array, the cast throws, the catch discards it, and
     * the listener is not called.
     */
    private void onConfirmSelected(KltJsCallbackBean callbackBean, Object result) {
        dismiss();
        JSONObject paramJson = callbackBean.paramJson;
        if (paramJson != null) {
            try {
                if (paramJson.has("param")) {
                    // 传出选择的分类id
                    if (eventsListener != null) {
                        final JSONArray jsonArray = (JSONArray) callbackBean.paramJson.opt("param");
                        eventsListener.onSelected(jsonArray);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public final void onCancelSelected(Object result) {
        dismiss();
    }

    /**
     * Invoked for the finish event; the null check covers a finish event that arrives with no
     * view.
     */
    public final void onPageLoaded(Object o) {
        if (popView != null) {
            popView.hideLoading();
        }
    }

    public final void onPageLoadFailed(Object result) {
        if (popView != null) {
            popView.hideLoading();
            popView.showError();
        }
    }

    /**
     * Receives the JSONArray from the page's "param" field on confirm.
     */
    public interface OnEventsListener {
        void onSelected(JSONArray jsonArray);
    }

    @Override
    public Activity getContext() {
        // Narrows the return type to Activity for the bridge. The value is null while the fragment
        // is not attached.
        return getActivity();
    }

    @Override
    public Fragment getFragment() {
        return IApiContext.super.getFragment();
    }

    @Override
    public void onBridgeError(String code) {
    }

    @Override
    public boolean handleBridgeCall(String url, KltJsCallbackBean callbackBean) {
        return IApiContext.super.handleBridgeCall(url, callbackBean);
    }

    @Override
    public boolean handleLocalCall(String url, KltJsCallbackBean callbackBean) {
        // Both picker actions return true right away and run their work later through
        // KltAsyncTask. Any other url returns false, meaning it is not handled here.
        if ("cancelClassificationModel".equals(url)) {
            KltAsyncTask.getInstance().runEmpty(result -> onCancelSelected(result));
            return true;
        }

        if ("confirmClassificationModel".equals(url)) {
            KltAsyncTask.getInstance().runEmpty(result -> onConfirmSelected(callbackBean, result));
            return true;
        }

        return false;
    }
}
