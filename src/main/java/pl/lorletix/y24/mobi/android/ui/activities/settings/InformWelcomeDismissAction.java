/*
 * Holds an ActivationDialog and, when invoked as a no-argument Kotlin function, dismisses it and
 * returns Unit; the Inform screen's welcoming-sound warning uses it for its confirm button.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import dialogs.ActivationDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InformWelcomeDismissAction extends Lambda implements Function0 {
    final ActivationDialog dialog;

    InformWelcomeDismissAction(ActivationDialog activationDialog) {
        super(0);
        this.dialog = activationDialog;
    }

    public final void dismissDialog() {
        this.dialog.dismiss();
    }

    @Override
    public Object invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }
}
