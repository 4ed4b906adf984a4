/*
 * Shows the share landing layout, whose back button and just-looking text both close the screen.
 */
package com.huawei.android.klt.video.home;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.video.databinding.VideoActivityHomeSharePageBinding;

public class VideoHomeSharePageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoActivityHomeSharePageBinding binding =
                VideoActivityHomeSharePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
        binding.tvJustLooking.setOnClickListener(this::onJustLookingClick);
    }

    /**
     * Has the same effect as the back button; the screen offers no other action.
     */
    private void onJustLookingClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }
}
