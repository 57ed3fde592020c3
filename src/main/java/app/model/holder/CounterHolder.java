/*
 * Wraps one public int count, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class CounterHolder {
    public int count = 0;

    public CounterHolder(int count) {
        this.count = count;
    }

}
