/*
 * A checked Throwable carrying a message, with a null message rejected.
 */
package app.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Throwable {
    public MessageException(String s) {
        super(s);
        Intrinsics.checkParameterIsNotNull(s, "s");
    }
}
