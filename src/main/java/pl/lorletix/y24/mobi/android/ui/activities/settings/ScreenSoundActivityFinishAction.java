/*
 * Holds a ScreenSoundSettingsActivity and, when invoked as a no-argument Kotlin function, finishes
 * it and returns Unit; that activity uses it as the cancel callback of its settings-not-fetched
 * dialog.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScreenSoundActivityFinishAction extends Lambda implements Function0 {
    final ScreenSoundSettingsActivity activity;

    ScreenSoundActivityFinishAction(ScreenSoundSettingsActivity screenSoundSettingsActivity) {
        super(0);
        this.activity = screenSoundSettingsActivity;
    }

    public final void finishActivity() {
        this.activity.finish();
    }

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }
}
