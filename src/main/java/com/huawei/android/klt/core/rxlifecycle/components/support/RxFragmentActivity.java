/*
 * Exposes a FragmentActivity's six lifecycle callbacks as ActivityEvent values on one
 * BehaviorSubject. Create, start and resume emit after super; pause, stop and destroy emit before
 * it, so the events bracket the time the activity is usable.
 */
package com.huawei.android.klt.core.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.rxlifecycle.LifecycleProvider;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class RxFragmentActivity extends FragmentActivity implements LifecycleProvider<ActivityEvent> {
    /**
     * New subscribers get the latest event at once; before onCreate runs the subject holds none.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public void onDestroy() {
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public void onPause() {
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    public void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
}
