/*
 * A Lazy initializer that makes a Logger named "FirebasePushService". Each invoke creates a new
 * Logger, so the Lazy keeps one per service.
 */
package pl.lorletix.y24.google;

import app.ui.Logger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LoggerInitializer extends Lambda<Logger> implements Function0<Logger> {
    public static final LoggerInitializer INSTANCE = new LoggerInitializer();

    LoggerInitializer() {
        super(0);
    }

    @Override
    public final Logger invoke() {
        return new Logger("FirebasePushService");
    }
}
