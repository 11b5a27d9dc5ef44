/*
 * Base node for a pending receive in a lock-free list; onCancelled does nothing unless a subclass
 * overrides it.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public abstract class ReceiveOperation extends LockFreeLinkedListNode {
    public abstract Object getResult();

    public abstract void completeReceive(Closed<?> closed);

    public abstract Symbol tryResume(LockFreeLinkedListNode.PrepareOp prepareOp);

    public void onCancelled(){

    }

    public abstract void complete();
}
