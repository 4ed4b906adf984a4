/*
 * Base fragment that hands loading dialogs to a hosting BaseActivity when there is one, and
 * handles a one-shot openUri argument. Other hosts get a lazily created LoadingDialog owned by the
 * fragment. On each resume, handleOpenUri is posted to the main thread; a non-empty openUri goes
 * to setTabTitle and is then blanked so it is not handled again.
 */
package com.huawei.android.klt.core.base;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.rxlifecycle.components.support.RxFragment;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * 基础Fragment，提供加载框与openUri处理
 */
public class BaseFragment extends RxFragment {
    public LoadingDialog loadingDialog;

    public boolean isUnavailable() {
        return !isAdded() || getContext() == null || SystemUtil.isActivityDestroyed(getActivity());
    }

    /**
     * 展示加载框
     */
    public void showLoading() {
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoading();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.showLoading();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).hideLoading();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissLoading();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the openUri handling until the current main-thread work, including this
        // resume, has finished.
        ThreadExecutor.getInstance().postToMainThread(this::handleOpenUri);
    }

    /**
     * Tab页跳转，处理后清空openUri参数
     */
    private void handleOpenUri() {
        BaseBundle argument = getArguments();
        if (argument == null) {
            return;
        }
        String openUri = argument.getString("openUri");
        if (TextUtils.isEmpty(openUri)) {
            return;
        }
        setTabTitle(openUri);
        // The value is blanked rather than removed; TextUtils.isEmpty treats "" as absent on the
        // next resume.
        argument.putString("openUri", "");
    }

    /**
     * 处理tab跳转uri，供子类重写
     *
     * @param openUri tab uri
     */
    public void setTabTitle(String openUri) {}
}
