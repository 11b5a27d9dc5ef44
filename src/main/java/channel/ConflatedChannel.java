/*
 * Keeps at most one buffered element. A new send overwrites the waiting element, and the replaced
 * one goes to onUndeliveredElement when that callback is set. The value slot is changed only while
 * the lock is held, and so is the receiver queue, so sending, polling, closing and enqueueing do
 * not interleave. A send first tries to hand its element straight to a waiting receiver and
 * buffers it only when no receiver is left; closing empties the slot.
 */
package channel;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.e0_2;
import kotlinx.coroutines.internal.r_2;

public class ConflatedChannel<E> extends AbstractChannel<E> {

    private final ReentrantLock lock = new ReentrantLock();

    /**
     * EMPTY means no element is buffered; any other content is the single element waiting to be
     * received.
     */
    private Object value = ChannelSymbols.EMPTY;

    public ConflatedChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    /**
     * Stores the new element and returns the failure, if any, of reporting the replaced one as undelivered.
     */
    private final e0_2 swapValue(Object element) {
        Object old = this.value;
        e0_2 undeliveredException = null;
        // Only a real element is reported, so replacing EMPTY, or having no callback, returns
        // null.
        if (old != ChannelSymbols.EMPTY && this.onUndeliveredElement != null) {
            undeliveredException = r_2.d(this.onUndeliveredElement, old, null, 2, null);
        }
        // The slot is updated even when the callback failed, so the new element is not lost to
        // that failure.
        this.value = element;
        return undeliveredException;
    }

    @Override
    protected final boolean isBufferEmpty() {
        return this.value == ChannelSymbols.EMPTY;
    }

    @Override
    protected final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    protected void onClosed(boolean wasClosed) {
        Lock lock = this.lock;
        lock.lock();
        e0_2 undeliveredException;
        try {
            // Swapping in EMPTY clears the buffered element and reports it as undelivered.
            undeliveredException = this.swapValue(ChannelSymbols.EMPTY);
        } finally {
            lock.unlock();
        }

        super.onClosed(wasClosed);
        // The failure is thrown only after the lock is released and super.onClosed has run, so a
        // failing callback does not skip the base close handling.
        if (undeliveredException != null) throw undeliveredException;
    }

    @Override
    protected Object pollInternal() {
        Lock lock = this.lock;
        lock.lock();
        Object result;
        try {
            Object v = this.value;
            // With nothing buffered, the result is the Closed token if the channel is closed, else
            // NULL.
            if (v == ChannelSymbols.EMPTY) {
                result = this.getClosed();
                return result != null ? result : ChannelSymbols.NULL;
            }

            result = this.value;
            // Resetting the slot to EMPTY means each buffered element is delivered at most once.
            this.value = ChannelSymbols.EMPTY;
        } finally {
            lock.unlock();
        }

        return result;
    }

    @Override
    protected Object offerInternal(E element) {
        Lock lock = this.lock;
        lock.lock();
        Waiter<E> receive;
        try {
            Closed<?> closed = this.getClosed();
            // A closed channel rejects the send by returning its Closed token and leaves the slot
            // untouched.
            if (closed != null) {
                return closed;
            }

            // When an element is already buffered, the new one replaces it without checking
            // receivers.
            if (this.value != ChannelSymbols.EMPTY) {
                e0_2 undeliveredException = this.swapValue(element);
                if (undeliveredException != null) {
                    throw undeliveredException;
                }
                return ChannelSymbols.OK;
            } else {
                // hand the element straight to a waiting receiver, if there is one
                do {
                    if ((receive = this.takeReceiver()) == null) {
                        e0_2 undeliveredException = this.swapValue(element);
                        if (undeliveredException != null) {
                            throw undeliveredException;
                        }
                        return ChannelSymbols.OK;
                    }

                    // A Closed node in the receiver queue ends the send with that token.
                    if (receive instanceof Closed) {
                        return receive;
                    }
                } while(receive.tryResume(element, null) == null);
            }
        } finally {
            lock.unlock();
        }

        // completeResume runs after the lock is released, so the resumed receiver's work is not
        // done under the lock.
        receive.completeResume(element);
        return receive.getOfferResult();
    }

    @Override
    protected String describeState() {
        return "(value=" + this.value + ')';
    }

    @Override
    protected boolean enqueueReceive(SendElement<? super E> receive) {
        Lock lock = this.lock;
        lock.lock();

        boolean result;
        try {
            // Enqueueing under the same lock means a receiver cannot be added between an offer
            // finding no receiver and storing its element.
            result = super.enqueueReceive(receive);
        } finally {
            lock.unlock();
        }

        return result;
    }
}
