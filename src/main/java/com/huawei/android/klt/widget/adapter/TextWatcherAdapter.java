/*
 * Abstract TextWatcher that gives all three callbacks default bodies that only write a line
 * through LogTool.e, so subclasses override just the ones they need.
 */
package com.huawei.android.klt.widget.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.android.klt.core.log.LogTool;

/**
 * TextWatcher
 *
 */
public abstract class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogTool.e("beforeTextChanged-->");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogTool.e("beforeTextChanged-->");
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogTool.e("beforeTextChanged-->");
    }
}
