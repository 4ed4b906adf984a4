package com.huawei.android.klt.core.rxlifecycle.android;

/**
 * Fragment生命周期事件，由RxFragment、RxDialogFragment、RxAppCompatDialogFragment发出
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
