/*
 * Base for live fragments that lets the host register one two-action callback; subclasses call it
 * through the public field, which stays null until set.
 */
package com.huawei.android.klt.live.ui;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;

public abstract class LiveBaseFragment extends BaseMvvmFragment {
    public InFragmentInteractionListener interactionListener;

    public void setInteractionListener(InFragmentInteractionListener listener) {
        interactionListener = listener;
    }

    public interface InFragmentInteractionListener {
        void onFirstAction();

        void onSecondAction();
    }
}
