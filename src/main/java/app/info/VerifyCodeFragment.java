/*
 * Asks for the verification code sent to the profile's phone and either confirms it or requests a
 * new one through the shared view model. The screen shows the stored phone number with spaces and
 * swaps in another message when the profile status is ACTIVE. Typing is watched so the keyboard
 * closes once the code reaches its fixed length. Confirm sends the code only after
 * isVerifyCodeValid passes, and resend repeats the check-profile request used on the profile
 * screen. Views are cached in viewCache12 and released in onDestroyView.
 */
package app.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.fragments.BaseViewModelFragment;
import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;
import app.ui.TextChangeBinder;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfileStatus;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

public final class VerifyCodeFragment extends BaseViewModelFragment {
    public Map<Integer, View> viewCache12 = new LinkedHashMap();
    /**
     * Expected code length of 6. It is used both for validation and for hiding the keyboard.
     */
    private final int verifyCodeLength = 6;

    /**
     * Validates the code field with TextChangeBinder.validateInput, passing the verify_code_error
     * string id and the 6-character length. The meaning of the remaining flags lies in that
     * helper.
     */
    private final boolean isVerifyCodeValid() {
        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(ViewIds.verifyCodeTextInput);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "verifyCodeTextInput");
        return TextChangeBinder.validateInput(textInputEditText, StringIds.verify_code_error, true, this.verifyCodeLength, null, null, true);
    }

    /**
     * Resending repeats sendCheckProfileRequest with the profile as it stands, then shows a long
     * snackbar confirming the resend.
     */
    private static final void onResendClicked(VerifyCodeFragment fragment, View view) {
        fragment.getViewModel().sendCheckProfileRequest();
        AbstractActivity activity = fragment.getAbstractActivity();
        String string = fragment.getString(StringIds.resend_verify_code_message);
        activity.showMessage(string, Snackbar.LENGTH_LONG);
    }

    /**
     * A code failing validation sends nothing. Otherwise the field's text is sent exactly as
     * typed.
     */
    private static final void onConfirmClicked(VerifyCodeFragment fragment, View view) {
        if (fragment.isVerifyCodeValid()) {
            fragment.getViewModel().sendConfirmRequest(String.valueOf(((TextInputEditText) fragment.findViewCached(ViewIds.verifyCodeTextInput)).getText()));
        }
    }

    @Override // app.fragments.BaseViewModelFragment
    public void clearViews() {
        this.viewCache12.clear();
    }

    /**
     * Returns the cached view or searches the root view; only non-null hits are cached, and before
     * the view exists the result is null.
     */
    public View findViewCached(int i) {
        View view = this.viewCache12.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(i) : null;
            if (view != null) {
                this.viewCache12.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_autopay_verify_code, container, false);
    }

    @Override // app.fragments.BaseViewModelFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The super call runs first; the cache is cleared after it.
        super.onDestroyView();
        clearViews();
    }

    @Override // app.fragments.BaseViewModelFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        TextView textView = activity != null ? (TextView) activity.findViewById(ViewIds.toolbarTitle) : null;

        if (textView != null) {
            textView.setText(getString(StringIds.verify_code_title));
        }

        ((TextView) findViewCached(ViewIds.phoneNumberText)).setText(TextChangeBinder.formatWithSpaces(getViewModel().getProfile().getPhoneNumberString()));
        // Any status other than ACTIVE keeps the layout's default message.
        if (getViewModel().getProfile().getProfileStatus() == AutopayProfileStatus.ACTIVE) {
            ((TextView) findViewCached(ViewIds.verifyMessageText)).setText(getString(StringIds.autopay_active_verify_message));
        }

        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(ViewIds.verifyCodeTextInput);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "verifyCodeTextInput");
        // The listener is attached once per created view.
        TextChangeBinder.addTextListener(textInputEditText, new Function2<CharSequence, Integer, Unit>() {
            // Hides the keyboard once the whole code has been typed.
            @Override // kotlin.jvm.functions.Function2
            public Unit invoke(CharSequence charSequence, Integer i) {
                // A null sequence counts as length 0. Only an exact length of 6 hides the
                // keyboard, so a seventh character does not trigger it again.
                if ((charSequence != null ? charSequence.length() : 0) == VerifyCodeFragment.this.verifyCodeLength) {
                    KotlinExtensionsKt.hideKeyboard(VerifyCodeFragment.this.getAbstractActivity());
                }
                return Unit.INSTANCE;
            }
        });
        ((TextView) findViewCached(ViewIds.resendCodeText)).setOnClickListener(clickedView -> onResendClicked(this, clickedView));
        ((CardView) findViewCached(ViewIds.confirmButton)).setOnClickListener(clickedView -> onConfirmClicked(this, clickedView));
    }
}
