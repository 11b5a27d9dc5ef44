/*
 * One shared Kotlin callback for the seven alert-type toggles on the Inform screen; whatever
 * boolean it receives, it posts SettingsChanged(true) to EventBus under CacheCleaner.SETTINGS.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import events.CacheCleaner;
import events.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import settings.SettingsChanged;

final class InformSettingToggleHandler extends Lambda implements Function1 {
    public static final InformSettingToggleHandler INSTANCE = new InformSettingToggleHandler();

    InformSettingToggleHandler() {
        super(1);
    }

    public final void invoke(boolean z) {
        EventBus.post(CacheCleaner.SETTINGS, new SettingsChanged(true), false, 2, null);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing a null argument would throw NullPointerException.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
