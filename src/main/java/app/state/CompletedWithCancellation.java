/*
 * Immutable pair of a result value and a callback that takes a Throwable, with value equality over
 * both fields.
 */
package app.state;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedWithCancellation {
    /**
     * May be null; equals compares it with a null-aware check and hashCode maps null to 0.
     */
    public final Object result;
    public final Function1<Throwable, Unit> onCancellation;

    public CompletedWithCancellation(Object result, Function1<? super Throwable, Unit> onCancellation) {
        this.result = result;
        // The cast narrows the wildcard parameter type so the field can be declared with a plain
        // Throwable argument.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompletedWithCancellation)) return false;

        CompletedWithCancellation that = (CompletedWithCancellation) other;

        if (!Intrinsics.areEqual(result, that.result)) return false;
        if (!Intrinsics.areEqual(onCancellation, that.onCancellation)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result1 = (result != null ? result.hashCode() : 0);
        // Computed as 31 * hash(result) + hash(onCancellation), so instances that are equal under
        // equals share a hash.
        result1 = 31 * result1 + onCancellation.hashCode();
        return result1;
    }

    public String toString() {
        return "CompletedWithCancellation(result=" + result + ", onCancellation=" + onCancellation + ")";
    }
}
