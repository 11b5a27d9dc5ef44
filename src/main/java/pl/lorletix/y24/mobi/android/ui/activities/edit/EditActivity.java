/*
 * Edit screen for the active device's activation email and phone number. onCreate prefills the
 * fields from UserSessionHelper's active device, if any, and wires four EditViewModel streams. The
 * email and phone error flags set or clear error text on their input layouts. The save result is
 * shown as a long snackbar, and the close event returns RESULT_OK and finishes. The save button
 * starts disabled, its state follows the phone field's text listener, and a tap sends both field
 * texts to updateData.
 */
package pl.lorletix.y24.mobi.android.ui.activities.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.edit.EditViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.TextChangeBinder;

import app.glide.ColorIds;
import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.UserSessionHelper;
import app.glide.ViewIds;

public final class EditActivity extends AbstractActivity {
    /**
     * Views found by id, cached so repeated findCachedView calls skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built on the first getViewModel() call through ViewModelInitializer, so the model is fetched
     * from this activity's ViewModelProvider once and then reused.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this, null, null));

    /**
     * Static entry used by the phone text listener to restyle the save button and enable or
     * disable it.
     */
    public static final void setButtonEnabled(EditActivity $this, boolean enabled) {
        $this.updateButtonStyle(enabled);
    }

    private static void onBackClicked(EditActivity activity, View view) {
        activity.onBackPressed();
    }

    private static void onSubmitClicked(EditActivity activity, View view) {
        // Reads both fields at tap time and passes them as plain strings through String.valueOf.
        activity.getViewModel()
                .updateData(String.valueOf(((TextInputEditText) activity.findCachedView(ViewIds.emailEditText)).getText()),
                String.valueOf(((TextInputEditText) activity.findCachedView(ViewIds.phoneEditText)).getText()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit);
        ((CardView) findCachedView(ViewIds.saveButton)).setEnabled(false);
        final EditActivity activity = this;
        ((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(view -> onBackClicked(activity, view));
        // A false flag sets an empty string, which clears any error shown earlier.
        getViewModel().getEmailError().observeValue(this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isVisible) {
                ((TextInputLayout) findCachedView(ViewIds.emailInputLayout))
                        .setError(isVisible ? getString(StringIds.invalid_email) : "");
                return Unit.INSTANCE;
            }
        });
        getViewModel().getPhoneError().observeValue(this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isVisible) {
                ((TextInputLayout) findCachedView(ViewIds.phoneInputLayout))
                        .setError(isVisible ? getString(StringIds.invalid_phone_number) : "");
                return Unit.INSTANCE;
            }
        });
        getViewModel().getUpdateResult().observeValue(this, new Function1<EditViewModel.SaveResult, Unit>() {
            @Override
            public Unit invoke(EditViewModel.SaveResult saveResult) {
                EditActivity activity = EditActivity.this;
                Intrinsics.checkNotNullParameter(saveResult, "it");

                // Despite the name this holds resolved message text, not a resource id; any result
                // not listed in the switch leaves it null, and then no snackbar is shown.
                String messageResId = null;
                switch (saveResult) {
                    case UPDATED:
                        messageResId = getString(StringIds.data_updated);
                        Intrinsics.checkNotNullExpressionValue(messageResId, "getString(R.string.data_updated)");
                        break;

                    case WRONG_PASSWORD:
                        messageResId = getString(StringIds.wrong_password);
                        Intrinsics.checkNotNullExpressionValue(messageResId, "getString(R.string.wrong_password)");
                        break;

                    case NETWORK_ERROR:
                        messageResId = getString(StringIds.network_error_description);
                        Intrinsics.checkNotNullExpressionValue(messageResId, "getString(R.string.network_error_description)");
                        break;
                }

                if (messageResId != null) {
                    // Default-argument call: only the message is passed
                    activity.showMessage(messageResId, Snackbar.LENGTH_LONG);
                }
                return Unit.INSTANCE;
            }
        });
        // setResult comes before finish so the launching screen receives RESULT_OK.
        getViewModel().getCloseEvent().observeEvent(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EditActivity.this.setResult(RESULT_OK);
                EditActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        ((CardView) findCachedView(ViewIds.saveButton)).setOnClickListener(view -> onSubmitClicked(activity, view));
        TextInputEditText phoneEditText = (TextInputEditText) findCachedView(ViewIds.phoneEditText);
        Intrinsics.checkNotNullExpressionValue(phoneEditText, "phoneEditText");
        // Only the phone field gates the button: typing one digit gives length 1 and enables save,
        // while clearing the field gives length 0 and disables it, regardless of the email field.
        TextChangeBinder.addTextListener(phoneEditText, new Function2<CharSequence, Integer, Unit>() {
            @Override
            public Unit invoke(CharSequence text, Integer count) {
                if (text != null) {
                    boolean isEnabled = text.length() > 0;
                    EditActivity.setButtonEnabled(EditActivity.this, isEnabled);
                }
                return Unit.INSTANCE;
            }
        });

        // With no active device the fields stay empty and the button stays disabled; the phone
        // listener is attached before these setText calls, so a prefilled number can enable the
        // button if the binder reports programmatic changes.
        DeviceSubscription deviceSubscription = UserSessionHelper.INSTANCE.getActiveDevice();
        if (deviceSubscription != null) {
            ((TextView) findCachedView(ViewIds.deviceNameText)).setText(deviceSubscription.getDeviceName());
            ((TextInputEditText) findCachedView(ViewIds.emailEditText)).setText(deviceSubscription.getActivationEmail());
            ((TextInputEditText) findCachedView(ViewIds.phoneEditText)).setText(deviceSubscription.getActivationPhoneNumber());
        }
    }

    private final EditViewModel getViewModel() {
        return (EditViewModel) this.viewModelLazy.getValue();
    }

    private final void updateButtonStyle(boolean isEnabled) {
        // Picks the active or inactive pair for both the card background and the label, resolved
        // against the application context.
        int buttonColorId = isEnabled ? ColorIds.button_active : ColorIds.button_inactive;
        int labelColorId = isEnabled ? ColorIds.button_text_active : ColorIds.button_text_inactive;

        ((CardView) findCachedView(ViewIds.saveButton))
                .setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), buttonColorId));
        ((TextView) findCachedView(ViewIds.saveButtonText))
                .setTextColor(ContextCompat.getColor(getApplicationContext(), labelColorId));
        ((CardView) findCachedView(ViewIds.saveButton)).setClickable(isEnabled);
        ((CardView) findCachedView(ViewIds.saveButton)).setEnabled(isEnabled);
    }

    @Override
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
