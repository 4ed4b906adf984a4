/*
 * Shows a person info card through setters that the host calls: follow button look, fan count,
 * which profile fields appear, and the margins of the bottom block for each orientation. The
 * binding is created in bindViews and the view setters all read it, so none of them may run before
 * binding.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePersonInfoBinding;
import com.huawei.android.klt.live.player.BaseConstraintLayout;
import com.huawei.android.klt.me.utils.StringUtils;

public class LiveInfoView extends BaseConstraintLayout {
    /**
     * Stored by setOnFocusListener; IFocusListener declares no methods, and this class only keeps
     * the reference.
     */
    public IFocusListener onFocusListener;
    public LivePersonInfoBinding binding;

    public LiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {
        binding = LivePersonInfoBinding.bind(view);
    }

    public LivePersonInfoBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_person_info;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    public void setEnterStatus(int status) {
        // The int goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
        // GONE.
        binding.bottomLayout.setVisibility(status);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setFollowTextStatus(boolean followStatus) {
        // True selects the live_follow_tow background and text, false the live_follow ones; both
        // are set together so they stay matched.
        if (followStatus) {
            binding.follow.setBackground(getResources().getDrawable(R.drawable.live_shape_follow_tow_bottom_bg));
            binding.follow.setText(getResources().getString(R.string.live_follow_tow));
        } else {
            binding.follow.setBackground(getResources().getDrawable(R.drawable.live_shape_follow_bottom_bg));
            binding.follow.setText(getResources().getString(R.string.live_follow));
        }
    }

    public void setLiveInfoFans(int fans) {
        // The count is shown as text formatted by StringUtils.formatCount, not as the raw number.
        binding.fans.setText(StringUtils.formatCount(fans));
    }

    public void setOnFocusListener(IFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface IFocusListener {

    }

    public void setOrientationLayout(int orientationType) {
        // The cast holds only while bottomLayout sits inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        // Landscape sets the side margins to 0 and portrait to 48 dp each; the top of 16 dp and
        // bottom of 24 dp are the same in both, converted to px by DisplayUtils.
        if (orientationType == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.setMargins(0, DisplayUtils.dp2pxInt(16),
                0, DisplayUtils.dp2pxInt(24));
        } else {
            layoutParams.setMargins(DisplayUtils.dp2pxInt(48), DisplayUtils.dp2pxInt(16),
                DisplayUtils.dp2pxInt(48), DisplayUtils.dp2pxInt(24));
        }
        // Setting the params again makes the view apply the changed margins.
        binding.bottomLayout.setLayoutParams(layoutParams);
    }

    public void setScopePublicStatus(int visible) {
        // Job, department and divider all take one shared visibility value.
        binding.job.setVisibility(visible);
        binding.department.setVisibility(visible);
        binding.divider.setVisibility(visible);
    }
}
