package com.huawei.android.klt.live.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.android.klt.live.player.LiveVideoModelChoiceWidget;

/**
 * The video mode (definition) panel of the landscape player (LiveVideoModeButton), routed as ui://klt.live/LiveFullScreenVideoModeActivity.
 * It is a panel on the right of the landscape player: the window keeps the screen height and is
 * pinned to the right edge; a tap beside the panel or a choice in it closes it.
 */
public class LiveFullScreenVideoModeActivity extends AppCompatActivity {

    public LiveVideoModelChoiceWidget widget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        widget = new LiveVideoModelChoiceWidget(this, null);
        root.addView(widget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        root.setOnClickListener(v -> finish());
        widget.setShowStatus(true);
        widget.setVisibility(android.view.View.VISIBLE);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.END);
        widget.setInVideoModeSelectListener(new LiveVideoModelChoiceWidget.InVideoModeSelectListener() {
            @Override
            public void onModeSelected() {
                finish();
            }
        });
    }
}
