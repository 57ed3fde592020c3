/*
 * Keeps one channel per event name in a map, creating each on first request, so posters and
 * observers that use the same name share one LiveData. Every accessor and holder field leads to
 * the single BUS object and the same with() lookup. Channel counts posts so that late observers
 * skip the old value.
 */
package app.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event bus: one LiveData channel per event name, shared by every accessor below. An
 * observer gets only the events posted after it subscribed, on the main thread, while its owner is
 * active.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EventBus {
    // The only instance; every static field, getDefault() and $() return this same object.
    private static final EventBus BUS = new EventBus();

    public static final EventBus instance = BUS;
    public static final EventBus INSTANCE = BUS;

    public static class Holder {
        public static final EventBus instance = BUS;
        public static final EventBus INSTANCE = BUS;
    }

    public static class BusHolder {
        public static final EventBus instance = BUS;
        public static final EventBus INSTANCE = BUS;
        public static final EventBus registry = BUS;
        public static final EventBus EventRegistry = BUS;
    }

    public static EventBus getDefault() {
        return BUS;
    }

    public static EventBus $() {
        return BUS;
    }

    private final Map<String, Channel> channels = new HashMap<>();

    // Synchronized so two threads asking for a new name at once cannot each create a channel and
    // lose one. A name is never removed, so later calls get the same channel. The type parameter
    // is not used, and the channel is returned raw.
    public synchronized <T> MutableLiveData with(String name) {
        Channel channel = channels.get(name);
        if (channel == null) {
            channel = new Channel();
            channels.put(name, channel);
        }
        return channel;
    }

    public MutableLiveData channel(String name) {
        return with(name);
    }

    public MutableLiveData getChannel(String name) {
        return with(name);
    }

    public MutableLiveData obtain(String name) {
        return with(name);
    }

    public MutableLiveData getEvent(String name) {
        return with(name);
    }

    public MutableLiveData getLiveData(String name) {
        return with(name);
    }

    // Goes through with() like the other accessors, so the channel it returns behaves exactly the
    // same.
    public MutableLiveData getSticky(String name) {
        return with(name);
    }

    /** Counts what is posted, so an observer can skip the value that was there before it came. */
    static class Channel<T> extends MutableLiveData<T> {
        /**
         * Changed only in setValue, which LiveData runs on the main thread.
         */
        private int posts;

        @Override
        public void setValue(T value) {
            posts++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // For example, if posts is 3 when the observer comes, LiveData hands it the current
            // value on activation while posts is still 3, so that value is dropped; the next
            // setValue makes posts 4 and is delivered.
            final int seen = posts;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (posts > seen) observer.onChanged(value);
                }
            });
        }
    }
}
