/*
 * Shows a full-screen state view with a message, passed between activities as two intent extras.
 * launch packs the message text and the State's ordinal, and onCreate unpacks them and finishes at
 * once if either is missing or out of range. The ordinal only maps back correctly while both sides
 * use the same State enum order.
 */
package com.huawei.android.klt.widget.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.databinding.HostActivityStateBinding;

/**
 * SimpleStateView Activity
 */
public class KltStateActivity extends BaseMvvmActivity {
    public HostActivityStateBinding binding;

    /**
     * Instantiates a new KltStateActivity.
     */
    public KltStateActivity() {
    }

    @Override
    public void initView() {
    }

    /**
     * launch
     *
     * @param activity    current activity
     * @param state       current status state
     * @param desc        hint
     * @param isFinishOld old activity close
     */
    public static void launch(Activity activity, SimpleStateView.State state, String desc, boolean isFinishOld) {
        // If any argument is null or the message is empty, nothing is launched and the old
        // activity is not finished.
        if (activity != null && !TextUtils.isEmpty(desc) && state != null) {
            Intent intent = new Intent(activity, KltStateActivity.class);
            intent.putExtra("state_tips", desc);
            intent.putExtra("state_ordinal", state.ordinal());
            activity.startActivity(intent);
            if (isFinishOld) {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostActivityStateBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        if (getIntent() == null) {
            finish();
            return;
        }
        String stringExtra = getIntent().getStringExtra("state_tips");
        // -1 is the fallback when the extra is absent, so it fails the >= 0 check below.
        int intExtra = getIntent().getIntExtra("state_ordinal", -1);
        if (intExtra >= 0 && !TextUtils.isEmpty(stringExtra)) {
            // Guards the array index: if State had three values, ordinal 3 would throw, so the
            // activity finishes instead.
            if (intExtra < SimpleStateView.State.values().length) {
                binding.stateView.setStateWithMessage(SimpleStateView.State.values()[intExtra], stringExtra);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
