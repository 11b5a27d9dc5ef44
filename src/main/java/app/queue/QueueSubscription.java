/*
 * Adds requestFusion, taking and returning an int mode, to the four-method Queue contract.
 */
package app.queue;

public interface QueueSubscription<T> extends Queue<T> {

    int requestFusion(int mode);
}
