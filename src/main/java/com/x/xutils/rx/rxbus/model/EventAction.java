package com.x.xutils.rx.rxbus.model;

/**
 * RxBus事件：id区分事件，data为携带的数据
 */
public class EventAction<T> extends Action {

    public EventAction(String id) {
        super(id, null);
    }

    public EventAction(String id, T data) {
        super(id, data);
    }
}

/**
 * Holds id and data. It is not generic, so getData() keeps its own type parameter when called on
 * the raw EventAction that toObserverable(EventAction.class) delivers.
 */
class Action {
    private final String id;
    private final Object data;

    Action(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) data;
    }
}
