/*
 * Base list node for a waiter that accepts a sent element. By default it has no
 * undelivered-element callback and reports OK as its offer result, and subclasses supply the
 * resume steps.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public abstract class SendElement<E> extends LockFreeLinkedListNode implements Waiter<E>  {
    public Function1<Throwable, Unit> onUndeliveredElement(E element) {
        return null;
    }

    @Override
    public Symbol getOfferResult() {
        return ChannelSymbols.OK;
    }

    public abstract void completeResumeReceive(Closed<?> closed);
}
