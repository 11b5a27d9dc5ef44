/*
 * Positive-button callback that dismisses the ActivationDialog it was built with and returns Unit.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import kotlin.Unit;

import dialogs.ActivationDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ActivationDialogDismissAction extends Lambda implements Function0 {
    final ActivationDialog dialog;

    ActivationDialogDismissAction(ActivationDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
