package com.huawei.android.klt.core.rxlifecycle.android;

/**
 * Activity生命周期事件，由RxAppCompatActivity、RxFragmentActivity发出
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
