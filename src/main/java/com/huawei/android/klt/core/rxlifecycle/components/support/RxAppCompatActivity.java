/*
 * Turns the activity's lifecycle callbacks into a stream. Each callback pushes its ActivityEvent
 * into one BehaviorSubject, and bindUntilEvent hands that subject, with a chosen event, to
 * RxLifecycle. A subclass override must call super, or its event is never sent.
 */
package com.huawei.android.klt.core.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.android.klt.core.rxlifecycle.LifecycleProvider;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.rxlifecycle.RxLifecycle;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class RxAppCompatActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public final LifecycleTransformer bindUntilEvent(ActivityEvent activityEvent) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, activityEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-side events go out after super returns, so observers never see CREATE before the
        // base activity has finished onCreate.
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        // Stop-side events go out before super, so bound streams hear DESTROY while the activity
        // is still intact.
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
}
