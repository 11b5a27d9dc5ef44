/*
 * Holds an InformSettingsActivity and, when invoked as a no-argument Kotlin function, finishes it
 * and returns Unit; InformSettingsActivity uses it as the cancel callback of its
 * settings-not-fetched dialog.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InformActivityFinishAction extends Lambda implements Function0 {
    final InformSettingsActivity activity;

    InformActivityFinishAction(InformSettingsActivity informSettingsActivity) {
        super(0);
        this.activity = informSettingsActivity;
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
