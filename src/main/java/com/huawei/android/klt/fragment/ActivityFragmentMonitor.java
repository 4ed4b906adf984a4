/*
 * Fragment lifecycle listener that logs lifecycle events and runs screenshot-related helpers. The
 * created, view-created, started, resumed, paused, stopped and destroyed callbacks each write one
 * log line naming the fragment class and its host activity; the other callbacks only call the base
 * method. On start and stop it calls GlobalScreenShotUtil.cancelTip for the host activity. When a
 * DialogFragment's view is created in an activity for which hasScreenShotSet is true, the fragment
 * is passed to GlobalScreenDTapShotUtil and its dialog to ControlScreenSecureUtil.
 */
package com.huawei.android.klt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenDTapShotUtil;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

/**
 * Receives callbacks only once registered with a FragmentManager; every override calls the base
 * method first.
 */
public class ActivityFragmentMonitor extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        // Pass-through overrides like this one add nothing to the base behaviour.
        super.onFragmentActivityCreated(fragmentManager, fragment, bundle);
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        super.onFragmentAttached(fragmentManager, fragment, context);
    }

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fragmentManager, fragment, bundle);
        // Lines read "[method: onFragmentCreated] <fragment class name> parent:<activity>", and
        // the parent shows "null" when getActivity returns null.
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentCreated] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentDestroyed(fragmentManager, fragment);
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentDestroyed] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentDetached(fragmentManager, fragment);
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentPaused(fragmentManager, fragment);
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentPaused] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        super.onFragmentPreAttached(fragmentManager, fragment, context);
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentResumed(fragmentManager, fragment);
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentResumed] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        super.onFragmentSaveInstanceState(fragmentManager, fragment, bundle);
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStarted(fragmentManager, fragment);
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentStarted] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
        // Called on both start and stop, so a fragment becoming visible or hidden each triggers
        // cancelTip for the host activity.
        GlobalScreenShotUtil.cancelTip(fragment.getActivity());
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStopped(fragmentManager, fragment);
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentStopped] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
        GlobalScreenShotUtil.cancelTip(fragment.getActivity());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        super.onFragmentViewCreated(fragmentManager, fragment, view, bundle);
        LogTool.log("ActivityFragmentMonitor", "[method: onFragmentViewCreated] " + fragment.getClass().getName() + " parent:" + fragment.getActivity());
        // Both checks must pass: the activity must have a screenshot setting and the fragment must
        // be a DialogFragment, while other fragments are only logged. By view creation a
        // DialogFragment has already built its dialog, so getDialog can return it here.
        if (GlobalScreenShotUtil.hasScreenShotSet(fragment.getActivity()) && (fragment instanceof DialogFragment)) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            GlobalScreenDTapShotUtil.applyToDialog(dialogFragment);
            ControlScreenSecureUtil.applyDialogSecure(dialogFragment.getDialog(), fragment.getActivity());
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentViewDestroyed(fragmentManager, fragment);
    }
}
