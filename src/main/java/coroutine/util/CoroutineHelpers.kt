/*
 * Starts suspend lambdas on the caller's thread without dispatching, and runs scoped blocks whose
 * outcome becomes the owning ScopeCoroutine's completion state. The startCoroutine overloads
 * either leave a suspended body to resume its completion later or hand an immediate value or
 * exception to the completion themselves. The callWithReceiver variants return COROUTINE_SUSPENDED
 * or the unboxed final value, so a suspending caller can return it directly.
 */
package coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    // The debug probe may wrap the completion, so only actualCompletion receives results from here
    // on.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion context's thread-context elements apply only during the synchronous part
        // of the body and are restored in finally even if it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw during the synchronous start fails the coroutine instead of reaching the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended body resumes the completion itself later, so resuming here would deliver a
    // second result.
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Same steps as the overload above, with the block run as an extension on receiver.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

fun <T, R> ScopeCoroutine<T>.callWithReceiver(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        // This scope coroutine is the continuation, so a later resume of the block completes this
        // scope.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // An exception thrown by the block arrives here as CompletedExceptionally and is rethrown from
    // the resulting state.
    val state = makeCompletingOnce(result)
    // children are still running, the result is delivered later
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return unboxState(state)
}

/**
 * Unlike callWithReceiver, a TimeoutCancellationException from this scope's own timeout is not
 * thrown; the block's own outcome is used instead.
 */
fun <T, R> ScopeCoroutine<T>.callWithReceiverCatching(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // children are still running, the result is delivered later
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // a timeout of this very scope is not rethrown; the block's own outcome is used instead
        if (!(cause is TimeoutCancellationException && cause.coroutine === this)) throw cause
        // If the block itself failed, its exception is thrown; otherwise the value it returned is
        // returned without unboxing.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return unboxState(state)
}
