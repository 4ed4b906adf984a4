/*
 * Draws a percentage bar with a cloud marker. updateProgress clamps the rate to 0–100, writes it
 * as text and resizes the iv_progress fill to that share of the tv_bg track width. The track and
 * cloud widths are read from the laid-out views on first use and cached in bgWidth and cloudWidth,
 * so the fill is only sized correctly once layout has run.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 带云朵的进度条
 */
public class MapProgressBar extends ConstraintLayout {

    /**
     * Cached track width in pixels; while it is 0 it is re-read from tv_bg on every call, and
     * cloudWidth works the same way.
     */
    public int bgWidth;
    public int cloudWidth;
    // 总进度
    public ShapeTextView tv_bg;
    // 进度条
    public ShapeableImageView iv_progress;
    public TextView tv_progress;
    public ImageView iv_cloud;

    public MapProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.center_map_progressbar, this, true);
        tv_bg = findViewById(R.id.tv_bg);
        iv_progress = findViewById(R.id.iv_progress);
        tv_progress = findViewById(R.id.tv_progress);
        iv_cloud = findViewById(R.id.iv_cloud);
    }

    public void updateProgress(int progressRate) {
        iv_progress.setVisibility(View.VISIBLE);
        if (progressRate <= 0) {
            progressRate = 0;
            iv_progress.setVisibility(View.GONE);
        } else if (progressRate > 100) {
            progressRate = 100;
        }

        tv_progress.setText(progressRate + "%");
        if (cloudWidth == 0) {
            cloudWidth = iv_cloud.getWidth();
        }

        if (bgWidth == 0) {
            bgWidth = tv_bg.getWidth();
        }

        ViewGroup.LayoutParams progressParams = iv_progress.getLayoutParams();
        // Example: with bgWidth 300 and cloudWidth 40, a rate of 50 gives 150, which is kept as
        // is; a rate of 5 gives 15, below half the cloud (20), so the fill is hidden.
        int width = progressRate * bgWidth / 100;
        progressParams.width = width;

        if (width < cloudWidth / 2) {
            iv_progress.setVisibility(View.GONE);
        } else if (width > (bgWidth - (cloudWidth / 2))) {
            iv_progress.setVisibility(View.VISIBLE);
            progressParams.width = bgWidth - cloudWidth / 2 - 4;
        }
        iv_progress.setLayoutParams(progressParams);
    }
}
