/*
 * Holds the load status of one tab's fragment: the tab's route URI, its position, the fragment
 * once it has been created, and a state code. TabLoadingFragment moves the code from PRE to
 * LOADING, then to SUCCESS or FAILED.
 */
package com.huawei.android.klt.view.loading;

import androidx.fragment.app.Fragment;

import java.net.URI;

/**
 * 每个tab对应的fragment的状态
 */
public class FragmentState {
    /**
     * The four codes differ only in their top hex digit, and the handlers switch on them;
     * FragmentState2 reuses them as well.
     */
    public static final int PRE = 0x10000000;
    public static final int LOADING = 0x20000000;
    public static final int SUCCESS = 0x30000000;
    public static final int FAILED = 0x40000000;

    public Fragment fragment = null;
    public URI uri;
    /**
     * Starts equal to PRE, so a new state counts as not yet loaded, and the handler sends it to
     * startLoadFromBundle.
     */
    public int state = 0x10000000;
    public int index = 0;

    public FragmentState(URI uri, int index) {
        this.uri = uri;
        this.index = index;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "FragmentState{" +
                "mFragment=" + fragment +
                ", mURI=" + uri +
                ", mState=" + state +
                ", mIndex=" + index +
                '}';
    }
}
