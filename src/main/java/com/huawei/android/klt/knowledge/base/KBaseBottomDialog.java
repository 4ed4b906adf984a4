/*
 * Base for bottom dialogs whose subclasses build their view in createContentView and hand it over
 * through setContentView, because onCreateView returns whatever contentView holds after that call.
 * Once the view exists, onViewCreated calls initView and then initData, so views are ready before
 * data is loaded. Dismissal is passed on to dismissListener after the base handling.
 */
package com.huawei.android.klt.knowledge.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

/**
 * 通用弹窗基类
 */
public abstract class KBaseBottomDialog extends BaseBottomDialog {

    public View contentView;
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createContentView must call setContentView. Otherwise contentView keeps its earlier
        // value, which is null the first time.
        createContentView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
