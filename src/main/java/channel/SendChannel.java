/*
 * Declares the sending side of a channel, and DefaultImpls.offer builds the boolean offer on top
 * of trySend.
 */
package channel;

import kotlinx.coroutines.internal.v_2;

public interface SendChannel<E> {

    Object trySend(E element);

    boolean offer(E element);

    final class DefaultImpls {
        public static <E> boolean offer(SendChannel<? super E> sendChannel, E element) {
            try {
                Object result = sendChannel.trySend(element);
                // Success gives true, a failure with a cause throws it, and a failure without a
                // cause returns false.
                if(ChannelResult.isSuccess(result)) {
                    return true;
                } else {
                    Throwable exceptionOrNull = ChannelResult.exceptionOrNull(result);
                    if(exceptionOrNull != null) {
                        throw v_2.a(exceptionOrNull);
                    } else {
                        return  false;
                    }
                }
            } catch (Throwable throwable) {
                // Every throwable caught here, including the one thrown just above, leaves
                // unchanged through rethrow, so offer needs no throws clause.
                throw rethrow(throwable);
            }
        }

        /**
         * Rethrows any throwable without declaring it.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so any checked throwable passes through. The
            // RuntimeException return type lets callers write throw rethrow(...).
            throw (T) thrown;
        }

    }
}
