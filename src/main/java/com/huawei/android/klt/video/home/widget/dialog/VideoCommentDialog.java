/*
 * Shows a web page of comments for one video inside a dialog and relays what the page reports back
 * to native code. The two-argument constructor builds the page URL into the fragment arguments,
 * and onCreate and DialogInitListener size and place the window by breakpoint. onCreateView
 * records the web view height, which adjustLayoutHeight then shrinks by the keyboard height on
 * small screens. Bridge calls named in handleLocalCall are posted to the main thread, where they
 * close the dialog or pass the new total comment count to the RefreshCommentInterface listener.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.h5page.VideoCommentModule;
import com.huawei.android.klt.widget.databinding.HostKltwebFragmentBinding;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频主页评论dialog
 */
public class VideoCommentDialog extends KltBaseWebDialogFragment implements IApiContext {

    /**
     * Receives the total comment count. It stays null unless setRefreshCommentListener is called,
     * and while it is null the counts are dropped.
     */
    public RefreshCommentInterface refreshListener;
    /**
     * Web view height in pixels, measured after the first layout. It is 0 until then, and while it
     * is 0 adjustLayoutHeight does nothing.
     */
    public int containerHeight;
    /**
     * Keyboard listener, registered only on small breakpoints. It is kept so that onDismiss can
     * unregister it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Used when the framework recreates the fragment. It sets no URL itself, so the page comes
     * from the arguments the framework restores with the fragment.
     */
    public VideoCommentDialog() {
        setDialogInitListener(new DialogInitListener());
        setApiContext(this);
    }

    public VideoCommentDialog(String resourceId, String authorId) {
        setDialogInitListener(new DialogInitListener());
        setApiContext(this);

        // 构造 URL
        boolean isQa = App.getApi().isLocalDev();
        String tenantId = SchoolManager.getInstance().getSchoolId();
        // The query carries the resource and author ids, isLocalDev as 1 or 0, and the tenant id
        // of the current school. appendLanguageParam then adds the language.
        String url = KltWebUtils.appendLanguageParam(Urls.getBasePath() +
                "ih5-discuss/commentMobile.html?type=smallVideo&isvconsole=1&moduleType=video"
                + "&resourceId=" + resourceId + "&authorId=" + authorId + "&isLocalDev=" + (isQa ? 1 : 0)
                + "&tenantId=" + tenantId);
        Bundle bundle = new Bundle();
        // The built URL is stored in the fragment arguments under the key "url".
        bundle.putString("url", url);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.VideoCommentDialogTheme);
        // Small screens get side padding and larger ones get bottom padding.
        if (KltBreakpointSystem.isSmall()) {
            setUseSidePadding(true);
        } else {
            setUseBottomPadding(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both a back press and a touch outside the window dismiss the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public Fragment getFragment() {
        return IApiContext.super.getFragment();
    }

    /**
     * Activity 上下文
     *
     * @return Activity
     */
    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void onBridgeError(String errorMethod) {
    }

    @Override
    public boolean handleBridgeCall(String methodName, KltJsCallbackBean data) {
        return IApiContext.super.handleBridgeCall(methodName, data);
    }

    @Override
    public boolean handleLocalCall(String methodName, KltJsCallbackBean data) {
        // The page can send three names. Each is posted to the main thread so that the dialog and
        // listener work runs there. The method returns false for every name, these three included.
        switch (methodName) {
            case "goBackCommented":
                ThreadExecutor.getInstance().postToMainThread(this::closeDialog);
                break;
            case "successCommented":
                ThreadExecutor.getInstance().postToMainThread(() -> onSuccessCommented(data));
                break;
            case "refreshCommentCount":
                ThreadExecutor.getInstance().postToMainThread(() -> onRefreshCommentCount(data));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public List getJsApis() {
        List jsApis = new ArrayList<>();
        jsApis.add(new VideoCommentModule(this));
        return jsApis;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paints the web view container opaque white.
        binding.webviewContainer.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        if (KltBreakpointSystem.isSmall()) {
            listener = KeyboardUtil.registerKeyboardListener(getActivity(), this::onKeyboardHeightChanged2);
        }
        // The height is read in a posted task so that it is taken after layout; read directly in
        // onCreateView it would be 0.
        binding.kltWebview.post(new Runnable() {
            @Override
            public void run() {
                containerHeight = binding.kltWebview.getHeight();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is null on non-small breakpoints, where nothing was registered.
        if (listener != null) {
            KeyboardUtil.unregisterKeyboardListener(getActivity(), listener);
        }
    }

    /**
     * 关闭弹窗
     */
    public final void closeDialog() {
        this.dismiss();
    }

    /**
     * Both this method and onRefreshCommentCount pass the bridge's JSON parameters on to
     * notifyCommentCount.
     */
    public final void onSuccessCommented(KltJsCallbackBean callbackBean) {
        // 刷新评论数据
        notifyCommentCount(callbackBean.paramJson);
    }

    public final void onRefreshCommentCount(KltJsCallbackBean callbackBean) {
        // 刷新评论数据
        notifyCommentCount(callbackBean.paramJson);
    }

    public final void onKeyboardHeightChanged2(int height) {
        adjustLayoutHeight(height);
    }

    /**
     * Reads totalCount as a string; optString gives an empty string when the key is absent. The
     * listener is called only while the activity is alive and the fragment is added, so messages
     * from the page that arrive after the dialog is gone are ignored.
     */
    public final void notifyCommentCount(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String totalCount = jsonObject.optString("totalCount");
        if (!SystemUtil.isActivityDestroyed(this.getActivity()) && this.isAdded()) {
            if (refreshListener != null) {
                refreshListener.onCommentCountChanged(totalCount);
            }
        }
    }

    /**
     * 在键盘打开时调整布局高度
     */
    public final void adjustLayoutHeight(int keyboardHeight) {
        // Does nothing until containerHeight has been measured or when there is no activity.
        if (containerHeight <= 0 || getContext() == null) {
            return;
        }
        if (binding != null && binding.kltWebview != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.kltWebview.getLayoutParams();
            // For example, a 1500 px container and a 600 px keyboard give a 900 px web view. A
            // height of 0, sent when the keyboard closes, restores MATCH_PARENT.
            if (keyboardHeight > 0) {
                layoutParams.height = containerHeight - keyboardHeight;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            binding.kltWebview.setLayoutParams(layoutParams);
        }
    }

    public void setRefreshCommentListener(RefreshCommentInterface listener) {
        this.refreshListener = listener;
    }

    /**
     * 对外提供刷新评论回调接口
     */
    public interface RefreshCommentInterface {
        /**
         * 评论数量发生变化
         */
        void onCommentCountChanged(String commentCount);
    }

    /**
     * Sets up the dialog window. Small breakpoints dock a full-width sheet 588 dp tall at the
     * bottom, and other breakpoints center a box 480 by 560 dp. Both use the same bottom pop
     * animation.
     */
    public class DialogInitListener implements KltDialogInitListener {

        @Override
        public void onWindowInit(Configuration configuration, Window window, WindowManager.LayoutParams layoutParams) {
            if (window == null || layoutParams == null) {
                return;
            }
            if (KltBreakpointSystem.isSmall()) {
                window.setGravity(Gravity.BOTTOM);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = DisplayUtils.dp2pxInt(588f);
                layoutParams.windowAnimations = com.huawei.android.klt.widget.R.style.common_bottomPop;
                window.setAttributes(layoutParams);
            } else {
                window.setGravity(Gravity.CENTER);
                layoutParams.width = DisplayUtils.dp2pxInt(480f);
                layoutParams.height = DisplayUtils.dp2pxInt(560f);
                layoutParams.windowAnimations = com.huawei.android.klt.widget.R.style.common_bottomPop;
                window.setAttributes(layoutParams);
            }
        }

        /**
         * Window updates after the first setup leave the window as it is.
         */
        @Override
        public void onWindowUpdate(Configuration configuration, Window window, WindowManager.LayoutParams layoutParams) {
        }
    }

}
