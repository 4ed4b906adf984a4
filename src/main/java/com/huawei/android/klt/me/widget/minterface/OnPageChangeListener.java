/*
 * Abstract ViewPager page listener whose onPageScrolled and onPageScrollStateChanged bodies only
 * log, so a subclass has to implement only onPageSelected.
 */
package com.huawei.android.klt.me.widget.minterface;

import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.log.LogTool;

public abstract class OnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogTool.debug("onPageScrolled-->");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogTool.debug("onPageScrollStateChanged-->");
    }
}
