/*
 * Joins this package's queue-fusion contract and the app's request/cancel Subscription into one
 * type.
 */
package app.queue;

import app.reactive.Subscription;

public interface FusionSubscription<T> extends QueueSubscription<T>, Subscription {
}
