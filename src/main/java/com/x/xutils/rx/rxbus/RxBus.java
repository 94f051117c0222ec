/*
 * Process-wide event bus: post pushes any object into one shared subject, and toObserverable
 * returns the stream filtered to one class.
 */
package com.x.xutils.rx.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于RxJava的事件总线：post发送，toObserverable按类型接收。只收到订阅之后发送的事件。
 */
public class RxBus {
    /**
     * Volatile so that the double-checked lock publishes a fully built instance.
     */
    private static volatile RxBus mInstance;
    /**
     * Serialized so that post may be called from several threads and delivery stays one event at a
     * time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
