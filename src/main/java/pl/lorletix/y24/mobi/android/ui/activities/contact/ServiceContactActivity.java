/*
 * Service contact form screen: the user enters email, subject and phone, and the view model sends
 * them. Views are looked up once and cached in the views map. onCreate wires four observer groups:
 * the repository's success event closes the screen; the view model's error event shows a generic
 * snackbar; three boolean error streams set or clear each field's error text. The email field is
 * prefilled from the session when one is known. A separate text link opens a web page for the
 * active device.
 */
package pl.lorletix.y24.mobi.android.ui.activities.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.UserSessionHelper;
import app.glide.ViewIds;
import app.ui.IntentsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.contact.ServiceContactViewModel;

public final class ServiceContactActivity extends AbstractActivity {

    /**
     * Resolved through Koin on the first getViewModel call, which comes in onCreate after the
     * activity exists. The qualifier and parameters are both null.
     */
    private final Lazy viewModel = LazyKt.lazy(new ServiceContactViewModelInitializer(this, null, null));
    /**
     * Cache of view id to View. Only successful lookups are stored, so an id that is missing from
     * the layout is searched again on every call.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    private final ServiceContactViewModel getViewModel() {
        return (ServiceContactViewModel)viewModel.getValue();
    }

    @Override
    public View findCachedView(int i) {

        Map<Integer, View> views = this.views;
        View result = views.get(i);
        if (result == null) {
            View view = findViewById(i);
            if (view != null) {
                views.put(i, view);
                result = view;
            } else {
                result = null;
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call. Before the layout is set, lookups return null
        // and the casts below would fail when their listeners are set.
        setContentView(LayoutIds.SERVICE_CONTACT);


        ImageView imageView = (ImageView) findCachedView(ViewIds.BACK_BUTTON);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackClicked(ServiceContactActivity.this, view);
            }
        });
        // Success is observed on the repository rather than the view model; a successful send
        // simply closes the screen.
        getViewModel().getRepository().getSuccessEvent().observe(this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                ServiceContactActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        getViewModel().getErrorEvent().observe(this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ServiceContactActivity.this.showMessage(StringIds.GENERIC_ERROR, Snackbar.LENGTH_LONG);
                return Unit.INSTANCE;
            }
        });
        // Each field error stream maps true to its message and false to an empty string. Email and
        // phone share one message, while the subject has its own.
        getViewModel().getEmailError().observeValue(this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean error) {
                ((TextInputLayout) ServiceContactActivity.this.findCachedView(ViewIds.EMAIL_INPUT_LAYOUT))
                        .setError(error ? ServiceContactActivity.this.getString(StringIds.CONTACT_FIELD_ERROR) : "");
                return Unit.INSTANCE;
            }
        });
        getViewModel().getSubjectError().observeValue(this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean error) {
                ((TextInputLayout) ServiceContactActivity.this.findCachedView(ViewIds.SUBJECT_INPUT_LAYOUT))
                        .setError(error ? ServiceContactActivity.this.getString(StringIds.SUBJECT_ERROR) : "");
                return Unit.INSTANCE;
            }
        });
        getViewModel().getPhoneError().observeValue(this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean error) {
                ((TextInputLayout) ServiceContactActivity.this.findCachedView(ViewIds.PHONE_INPUT_LAYOUT))
                        .setError(error ? ServiceContactActivity.this.getString(StringIds.CONTACT_FIELD_ERROR) : "");
                return Unit.INSTANCE;
            }
        });
        String str = UserSessionHelper.INSTANCE.getUserInfo().getEmail();
        if (!(str != null ? !StringsKt.isBlank(str) : false)) {
            str = null;
        }
        if (str != null) {
            ((TextInputEditText) findCachedView(ViewIds.EMAIL_INPUT)).setText(str);
        }

        ((CardView) findCachedView(ViewIds.SUBMIT_BUTTON)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSubmitClicked(ServiceContactActivity.this, view);
            }
        });
        ((TextView) findCachedView(ViewIds.RMA_TEXT)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onRmaClicked(ServiceContactActivity.this, view);
            }
        });
    }

    private static final void onBackClicked(ServiceContactActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Reads all three fields at click time and passes them on; validation and the field error
     * flags come back through the observers set up in onCreate.
     */
    private static final void onSubmitClicked(ServiceContactActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ServiceContactViewModel contactViewModel = activity.getViewModel();
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        String email = String.valueOf(((TextInputEditText)activity.findCachedView(ViewIds.EMAIL_INPUT)).getText());
        String subject = String.valueOf(((TextInputEditText)activity.findCachedView(ViewIds.SUBJECT_INPUT)).getText());
        String phone = String.valueOf(((TextInputEditText)activity.findCachedView(ViewIds.PHONE_INPUT)).getText());
        // The argument order is email, phone, subject, which differs from the order the fields are
        // read in.
        contactViewModel.send(email, phone, subject);
    }



    private static final void onRmaClicked(ServiceContactActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // With no active device, string concatenation appends the literal text null as the device
        // number.
        DeviceSubscription subscription = UserSessionHelper.INSTANCE.getActiveDevice();
        IntentsKt.openUrl(activity, "https://service.example/rma?deviceNumber=" + (subscription != null ? subscription.getDeviceNumber() : null));
    }


}
