package com.huawei.android.klt.widget.mydownload.utils.rxjava;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * KltCommonRxBus通常用于实现观察者模式，允许在应用程序的不同部分之间广播和监听事件
 */
public class KltCommonRxBus {
    /**
     * Subject 是一个具有双重功能的接口
     * 1. 具备 Observer 接口的核心功能，即向观察者发布数据，调用 onNext、onError 或 onComplete 方法。
     * 2. 具备 Observable 接口的功能，即订阅监听源，可以使用 subscribe() 操作来监听来自主题的值。
     */
    public final Subject subject;

    public KltCommonRxBus() {
        /*
          Subject 到 PublishSubject 再到 SerializedSubject。PublishSubject 是 Subject 的具体实现之一，它是一个发布者 Subject，我们使用 PublishSubject.create() 创建它的实例。
          SerializedSubject 是一个包装器，用于将 Subject 转换为线程安全的版本。通过调用 .toSerialized()，我们将 PublishSubject 转换为一个线程安全的 Subject 实例
         */
        subject = PublishSubject.create().toSerialized();
    }


    /**
     * Only getInstance() callers share this bus, and the JVM builds it once when HOLDER is first
     * loaded. Calling new KltCommonRxBus() creates a separate bus that never sees these events.
     */
    public static final class HOLDER {
        public static final KltCommonRxBus INSTANCE = new KltCommonRxBus();

        public static KltCommonRxBus getInstance() {
            return INSTANCE;
        }
    }

    public static KltCommonRxBus getInstance() {
        return HOLDER.getInstance();
    }

    /**
     * 用于将事件放入 subject 中，其他订阅了该 subject 的对象会收到这个事件
     *
     * @param event 事件
     */
    public void post(Event event) {
        // Event是自定义事件类
        subject.onNext(event);
    }

    /**
     * 用于将 KltCommonRxBus 中的 Subject 对象转换为一个 Observable 对象， 其他订阅了这个对象的对象将在事件发布时直接调用 onNext 等方法
     */
    public Observable<Event> toObservable() {
        // Each call builds a new chain over the shared subject. A PublishSubject replays nothing,
        // so events posted before subscribing are lost.
        return subject.ofType(Event.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code identifies the event kind. Both fields are public and mutable, so a receiver can alter
     * an event other subscribers also get.
     */
    public static class Event {
        public int code;
        public Object data;

        /**
         * Leaves data null, so receivers must null-check getData().
         */
        public Event(int code) {
            this.code = code;
        }

        public Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }
    }
}
