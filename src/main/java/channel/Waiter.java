/*
 * Contract a sender uses to hand over an element: tryResume first, then completeResume after a
 * non-null result.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public interface Waiter<E> {
    Symbol tryResume(E element, LockFreeLinkedListNode.PrepareOp prepareOp);

    void completeResume(E element);

    Object getOfferResult();
}
