package com.huawei.android.klt.home.index.ui.home.widget.twolowvel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.header.TwoLevelHeader;

/**
 * 自定义二层刷新头部
 */
public class HomeTwoLevelHeader extends TwoLevelHeader {
    public HomeTwoLevelClassicsHeader classicsHeader;

    public HomeTwoLevelHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTwoLevelClassicsHeader getHomeTwoLevelClassicsHeader() {
        // Before the first attach, this returns a new instance that is not installed.
        return classicsHeader != null ? classicsHeader : new HomeTwoLevelClassicsHeader(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach installs a new instance, so a listener set on an earlier one does not carry
        // over.
        classicsHeader = new HomeTwoLevelClassicsHeader(getContext());
        setRefreshHeader(classicsHeader);
    }
}
