package com.huawei.android.klt.live.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.android.klt.live.ui.livewidget.playback.LiveVideoPlaySpeedRateWidget;

/**
 * The playback speed panel of the landscape player (LivePlaySpeedRateButton), routed as ui://klt.live/LiveLandPlaySpeedSettingActivity.
 * It is a panel on the right of the landscape player: the window keeps the screen height and is
 * pinned to the right edge; a tap beside the panel or a choice in it closes it.
 */
public class LiveLandPlaySpeedSettingActivity extends AppCompatActivity {

    public LiveVideoPlaySpeedRateWidget widget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        widget = new LiveVideoPlaySpeedRateWidget(this, null);
        root.addView(widget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        root.setOnClickListener(v -> finish());
        widget.setBoolShowing(true);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.END);
        widget.setInRateSelectedListener(new LiveVideoPlaySpeedRateWidget.InRateSelectedListener() {
            @Override
            public void onRateSelected() {
                finish();
            }
        });
    }
}
