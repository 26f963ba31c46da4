// Working replacement for the Parse Android SDK's LiveQuery SubscriptionHandling, written for this app:
// one subscription of a ParseLiveQueryClient. Its callbacks are called on the main thread with objects
// of the subclass registered for the query's class.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionHandling<T extends ParseObject> {

    public enum Event { CREATE, ENTER, UPDATE, LEAVE, DELETE }

    public interface HandleEventCallback<T extends ParseObject> {
        void onEvent(ParseQuery<T> query, T object);
    }

    public interface HandleUnsubscribeCallback<T extends ParseObject> {
        void onUnsubscribe(ParseQuery<T> query);
    }

    final ParseQuery<T> query;
    final int requestId;
    private final Map<Event, List<HandleEventCallback<T>>> eventCallbacks = new EnumMap<>(Event.class);
    private final List<HandleUnsubscribeCallback<T>> unsubscribeCallbacks = new CopyOnWriteArrayList<>();

    SubscriptionHandling(ParseQuery<T> query, int requestId) {
        this.query = query;
        this.requestId = requestId;
        for (Event e : Event.values()) eventCallbacks.put(e, new CopyOnWriteArrayList<HandleEventCallback<T>>());
    }

    public SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback) {
        eventCallbacks.get(event).add(callback);
        return this;
    }

    public SubscriptionHandling<T> handleUnsubscribe(HandleUnsubscribeCallback<T> callback) {
        unsubscribeCallbacks.add(callback);
        return this;
    }

    /** On the main thread. */
    @SuppressWarnings("unchecked")
    void dispatchEvent(Event event, ParseObject object) {
        T typed = (T) object;
        for (HandleEventCallback<T> c : eventCallbacks.get(event)) c.onEvent(query, typed);
    }

    /** On the main thread. */
    void dispatchUnsubscribe() {
        for (HandleUnsubscribeCallback<T> c : unsubscribeCallbacks) c.onUnsubscribe(query);
    }
}
