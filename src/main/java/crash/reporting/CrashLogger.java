/*
 * Contract for the crash backend that Analytics instantiates reflectively and forwards its four
 * calls to.
 */
package crash.reporting;

import org.jetbrains.annotations.NotNull;

public interface CrashLogger {
   void log(@NotNull final String message);
   
   void logException(@NotNull final Throwable e);
   
   void setCustomKey(@NotNull final String key, @NotNull final Object value);
   
   void setUserId(@NotNull final String userId);
}
