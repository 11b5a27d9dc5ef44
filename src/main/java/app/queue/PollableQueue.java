/*
 * Redeclares poll() from Queue and adds no other member.
 */
package app.queue;

public interface PollableQueue<T> extends Queue<T> {

    @Override
    T poll();
}
