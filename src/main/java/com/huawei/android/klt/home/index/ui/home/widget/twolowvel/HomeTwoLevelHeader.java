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
        // Before the first attach, this creates the instance that the attach will install.
        if (classicsHeader == null) {
            classicsHeader = new HomeTwoLevelClassicsHeader(getContext());
        }
        return classicsHeader;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach installs the same instance, so a listener set on it carries over.
        if (classicsHeader == null) {
            classicsHeader = new HomeTwoLevelClassicsHeader(getContext());
        }
        setRefreshHeader(classicsHeader);
    }
}
