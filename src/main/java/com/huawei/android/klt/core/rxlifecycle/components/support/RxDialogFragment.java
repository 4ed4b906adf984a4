/*
 * Feeds a DialogFragment's lifecycle into one BehaviorSubject of FragmentEvent. bindUntilEvent
 * passes that subject and a chosen event to RxLifecycle. Each callback pushes one event, and the
 * subject is created with the instance and shared by all callbacks and bindings, so subscribers
 * read a single ordered sequence.
 */
package com.huawei.android.klt.core.rxlifecycle.components.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.core.rxlifecycle.LifecycleProvider;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.rxlifecycle.RxLifecycle;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class RxDialogFragment extends DialogFragment implements LifecycleProvider<FragmentEvent> {
    /**
     * Public and final, so callers and subclasses share this one instance; each new subscriber
     * gets the latest event, or none before onAttach.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Builds the transformer from this dialog's subject and the given event.
     */
    public final LifecycleTransformer bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * DESTROY_VIEW is sent before super.onDestroyView, so subscribers tied to the view can finish
     * while the view still exists.
     */
    public void onDestroyView() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public void onPause() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW follows super, so it is seen only once the base onViewCreated has run.
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
