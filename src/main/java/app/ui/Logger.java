/*
 * Tagged logger that writes to the Analytics crash log and to Android's Log, gated by Flags.
 * error, info and warn always reach Analytics but reach Logcat only while the flag is enabled.
 * debug does nothing at all unless the flag is enabled. logException always records the exception
 * with Analytics and prints it to Logcat only under the flag.
 */
package app.ui;

import android.util.Log;

import crash.reporting.Analytics;
import app.glide.Flags;
import kotlin.jvm.internal.Intrinsics;

public class Logger {
    private final String tag;

    public Logger() {
        this.tag = "ExampleApp";
    }

    public Logger(String logTag) {
        Intrinsics.checkNotNullParameter(logTag, "logTag");
        // Produces tags such as "ExampleApp.Network", keeping a shared prefix with the no-argument
        // form.
        this.tag = "ExampleApp." + logTag;
    }

    public final void debug(String message) {
        if (!Flags.INSTANCE.isEnabled()) {
            return;
        }
        // Analytics receives "tag - message" as one string. String.valueOf below turns a null
        // message into "null" for Logcat.
        Analytics.instance.log(this.tag + " - " + message);
        Log.d(this.tag, String.valueOf(message));
    }

    public final void d(String message) {
        debug(message);
    }

    public final void error(String message) {
        Analytics.instance.log(this.tag + " - " + message);
        if (!Flags.INSTANCE.isEnabled()) {
            return;
        }
        Log.e(this.tag, String.valueOf(message));
    }

    public final void info(String message) {
        Analytics.instance.log(this.tag + " - " + message);
        if (!Flags.INSTANCE.isEnabled()) {
            return;
        }
        Log.i(this.tag, String.valueOf(message));
    }

    public final void warn(String message) {
        Analytics.instance.log(this.tag + " - " + message);
        if (!Flags.INSTANCE.isEnabled()) {
            return;
        }
        Log.w(this.tag, String.valueOf(message));
    }

    public final void logException(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Analytics.instance.logException(exception);
        if (!Flags.INSTANCE.isEnabled()) {
            return;
        }
        Log.e(this.tag, "Non-fatal exception:", exception);
    }
}
