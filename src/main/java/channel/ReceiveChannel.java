/*
 * Declares the receiving side of a channel. DefaultImpls supplies shared bodies: cancel calls
 * cancelInternal with no cause, and receive unpacks the result of getResult.
 */
package channel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.v_2;

public interface ReceiveChannel<E> {

    Object getResult();
    void cancel();
    void cancelInternal(CancellationException cause);
    Object hasNextSuspend(Continuation<? super E> continuation);

    E poll() throws Throwable;

    boolean isEmpty();

    final class DefaultImpls {
        public static void cancel(ReceiveChannel receiveChannel){
            receiveChannel.cancelInternal(null);
        }

        public static <E> E receive(ReceiveChannel<? extends E> receiveChannel) throws Throwable {
            Object result = receiveChannel.getResult();
            // A success yields the held value, and a failure with a cause rethrows it through
            // v_2.a. A failure without a cause returns null instead of throwing.
            if(ChannelResult.isSuccess(result)){
                return (E) ChannelResult.getValue(result);
            } else {
                Throwable throwable = ChannelResult.exceptionOrNull(result);
                if(throwable != null){
                    throw v_2.a(throwable);
                } else {
                    return null;
                }
            }
        }

    }
}
