package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import ga.Unit;

import dialogs.ActivationDialog;

import qa.Function0;

import ra.Lambda;

/**
 * Dismisses the given dialog, used as the action of its OK button.
 */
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
