package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * The title bar of the video editing screen, which shows over a black preview.
 */
public class VideoEditTitleBar extends KltTitleBar {
    public VideoEditTitleBar(Context context) {
        super(context);
    }

    public VideoEditTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dark style: no background, white title and white back icon.
     */
    public void applyStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        if (getCenterTextView() != null) {
            getCenterTextView().setTextColor(Color.WHITE);
        }
        if (getLeftImageButton() != null) {
            getLeftImageButton().setColorFilter(Color.WHITE);
        }
    }
}
