/*
 * Shows the live appointment content layout and turns its switch taps into
 * interactionListener.onFirstAction calls, but only while the fragment is visible. loginListener
 * maps a login request to onSecondAction. setAppointmentMessage passes a location string to the
 * content layout once the binding exists. When the fragment is recreated from saved state, it
 * removes itself with a commit that tolerates state loss.
 */
package com.huawei.android.klt.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.databinding.LiveFragmentAppointmentBinding;
import com.huawei.android.klt.live.ui.LiveBaseFragment;
import com.huawei.android.klt.live.ui.livewidget.LiveAppointMenButtonBar;

public class LiveAppointmentFragment extends LiveBaseFragment {
    public final static String TAG = "LiveAppointmentFragment";
    public LiveFragmentAppointmentBinding binding;
    public LiveAppointMenButtonBar.OnLoginListener loginListener = this::onLoginRequested;
    public View.OnClickListener switchClickListener = this::onSwitchClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the root is returned for the fragment manager to attach.
        binding = LiveFragmentAppointmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindSwitchListener();
    }

    private void bindSwitchListener() {
        binding.liveIntroduceContentLayout.setOnSwitchFragmentClickListener(switchClickListener);
    }

    private void onLoginRequested() {
        if (interactionListener != null) {
            interactionListener.onSecondAction();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {

    }

    public void setAppointmentMessage(String location) {
        // binding is null until onCreateView, and a call made before then is ignored.
        if (binding != null) {
            binding.liveIntroduceContentLayout.notifyVideoChanged(location);
        }
    }

    public final void onSwitchClicked(View view) {
        // Taps are ignored while the fragment is hidden or not added.
        if (isVisible()) {
            if (interactionListener != null) {
                interactionListener.onFirstAction();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null savedInstanceState means the fragment was restored by the system, and that
        // restored copy removes itself here.
        if (savedInstanceState != null && getActivity() != null) {
            try {
                FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (beginTransaction != null) {
                    beginTransaction.remove(LiveAppointmentFragment.this);
                    // commitAllowingStateLoss does not throw if the activity's state has already
                    // been saved, which a plain commit would do.
                    beginTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                LogTool.error(TAG, "error" + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
