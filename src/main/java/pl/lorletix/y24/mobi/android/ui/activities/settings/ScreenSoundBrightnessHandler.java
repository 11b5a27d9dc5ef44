/*
 * One shared Kotlin callback for the brightness option group; the chosen integer is ignored and
 * each call posts SettingsChanged(true) to EventBus under CacheCleaner.SETTINGS.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import events.CacheCleaner;
import events.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import settings.SettingsChanged;

final class ScreenSoundBrightnessHandler extends Lambda implements Function1 {
    public static final ScreenSoundBrightnessHandler INSTANCE = new ScreenSoundBrightnessHandler();

    ScreenSoundBrightnessHandler() {
        super(1);
    }

    public final void invoke(int i) {
        EventBus.post(CacheCleaner.SETTINGS, new SettingsChanged(true), false, 2, null);
    }

    @Override
    public Object invoke(Object obj) {
        // Accepts any Number through intValue; a null argument would throw NullPointerException.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
