/*
 * Checked exception carrying a required, non-null message; a null message fails at construction.
 */
package pl.lorletix.y24.mobi.android.network;

import kotlin.jvm.internal.Intrinsics;

public final class BialysException extends Exception {
    public BialysException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
