package pl.lorletix.y24.google;

import app.ui.Logger;

import qa.a_2;

import ra.k_2;

/**
 * Each invoke call creates a new Logger tagged "FirebasePushService".
 */
final class LoggerInitializer extends k_2<Logger> implements a_2<Logger> {
    public static final LoggerInitializer INSTANCE = new LoggerInitializer();

    LoggerInitializer() {
        super(0);
    }

    @Override
    public final Logger invoke() {
        return new Logger("FirebasePushService");
    }
}
