/*
 * Declares a minimal queue of four operations: offer, poll, isEmpty and clear.
 */
package app.queue;

public interface Queue<T> {

    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
