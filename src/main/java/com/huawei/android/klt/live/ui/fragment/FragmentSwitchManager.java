/*
 * Singleton that adds, shows or hides one detail fragment in a container with slide animations,
 * and drops the instance when an observed lifecycle reaches ON_DESTROY. init must be called before
 * any switch method, because each of them uses fragmentManager. Each switch call begins a new
 * transaction and chooses add, show or hide from the fragment's isAdded and isVisible state.
 * switchFragment and showDetailFragment then commit. resumed is only ever set to false in this
 * class.
 */
package com.huawei.android.klt.live.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;

public class FragmentSwitchManager implements LifecycleEventObserver {

    public boolean resumed;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public static FragmentSwitchManager INSTANCE;
    public Fragment detailFragment;
    public int containerId;

    public static final String TAG = "FragmentSwitchManager";


    private FragmentSwitchManager() {
    }

    /**
     * Synchronized, so two threads cannot both see null and create separate instances.
     */
    public synchronized static FragmentSwitchManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FragmentSwitchManager();
        }
        return INSTANCE;
    }

    /**
     * After release, the next getInstance creates an empty manager that needs init again.
     */
    public static void release() {
        INSTANCE = null;
    }

    public FragmentSwitchManager init(Fragment detailFragment, int containerId, FragmentManager fragmentManager) {
        this.detailFragment = detailFragment;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        // A transaction is begun here, and every switch method replaces it with a new one.
        transaction = fragmentManager.beginTransaction();
        return this;
    }

    public void switchDetail(boolean show) {
        switchFragment();
    }

    /**
     * Toggles the fragment: a visible one is hidden, a hidden one is shown, and one not yet added
     * is added with no custom animation. An exception while staging is logged, and commit still
     * runs.
     */
    public void switchFragment() {
        transaction = fragmentManager.beginTransaction();
        if (detailFragment != null) {
            LogTool.info(TAG, "switchFragment: " + "  " + detailFragment.isVisible() + " " + detailFragment.isAdded());
            try {
                //显示:add后不show不能显示视图
                if (detailFragment.isAdded()) {
                    if (detailFragment.isVisible()) {
                        transaction.setCustomAnimations(R.anim.side_left_in, R.anim.side_bottom_out);
                        transaction.hide(detailFragment);
                    } else {
                        transaction.setCustomAnimations(R.anim.side_bottom_in, R.anim.side_left_out);
                        transaction.show(detailFragment);
                    }
                } else {
                    transaction.add(containerId, detailFragment);
                }
            } catch (Exception ex) {
                LogTool.error(TAG, ex.getMessage());
            }
        }
        transaction.commit();
    }

    /**
     * Only a visible, added fragment is hidden with an animation and committed.
     */
    public void hideDetailFragment() {
        transaction = fragmentManager.beginTransaction();
        if (detailFragment != null) {
            LogTool.info(TAG, "hideDetailFragment: " + "  " + detailFragment.isVisible() + " " + detailFragment.isAdded());
            try {
                if (!detailFragment.isAdded()) {
                    transaction.add(containerId, detailFragment);
                } else if (detailFragment.isVisible()) {
                    transaction.setCustomAnimations(R.anim.side_left_in, R.anim.side_bottom_out);
                    transaction.hide(detailFragment);
                    transaction.commit();
                }
            } catch (Exception ex) {
                LogTool.error(TAG, ex.getMessage());
            }
        }
    }

    /**
     * Shows a hidden fragment, or adds one not yet added. An already visible fragment leads to an
     * empty commit.
     */
    public void showDetailFragment() {
        transaction = fragmentManager.beginTransaction();
        if (detailFragment != null) {
            LogTool.info(TAG, "showDetailFragment: " + "  " + detailFragment.isVisible() + " " + detailFragment.isAdded());
            try {
                //显示:add后不show不能显示视图
                if (detailFragment.isAdded()) {
                    if (!detailFragment.isVisible()) {
                        transaction.setCustomAnimations(R.anim.side_bottom_in, R.anim.side_left_out);
                        transaction.show(detailFragment);
                    }
                } else {
                    transaction.add(containerId, detailFragment);
                }
            } catch (Exception ex) {
                LogTool.error(TAG, ex.getMessage());
            }
        }
        transaction.commit();
    }

    /**
     * When this manager is registered with a lifecycle, ON_DESTROY drops the static instance and
     * ON_PAUSE clears resumed.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            resumed = false;
        }
    }
}
