/*
 * Shows the live more-setting widget in a window that spans the full width, is pinned to the
 * bottom of the screen and is sized to its content. The page closes when the widget calls close on
 * its listener or when the root layout is tapped.
 */
package com.huawei.android.klt.live.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.android.klt.live.databinding.LiveActivityMoreSettingBinding;
import com.huawei.android.klt.live.ui.livewidget.LiveMoreSettingWidget;

/**
 * 直播更多设置页
 */
public class LiveMoreSettingActivity extends AppCompatActivity {

    public LiveActivityMoreSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveActivityMoreSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Runs after setContentView, so the window takes the full width but only the content's
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        binding.liveSettingWidget.setInLiveSettingListener(new LiveMoreSettingWidget.InLiveSettingListener() {
            @Override
            public void close() {
                LiveMoreSettingActivity.this.finish();
            }
        });
        binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMoreSettingActivity.this.finish();
            }
        });
    }

}
