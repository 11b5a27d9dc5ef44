/*
 * Collects the autopay profile's email, phone and four consent checkboxes, then writes them into
 * the view model's shared profile and sends a check-profile request. Fields are prefilled from the
 * stored profile, falling back to the active device's phone and the session's email. One "all
 * agreements" box drives the four consent boxes, and each consent box can clear it again.
 * Submission passes through validateForm, which checks email, then phone, then the two required
 * consents and stops at the first failure. Views come from findViewCached, whose map is emptied in
 * onDestroyView.
 */
package app.info;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import app.fragments.BaseViewModelFragment;
import app.glide.ColorIds;
import app.glide.DrawableIds;
import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.UserSessionHelper;
import app.glide.ViewIds;
import app.ui.InputValidator;
import app.ui.IntentsKt;
import app.ui.TextChangeBinder;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayAccountType;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayPhone;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfile;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfileStatus;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

public final class AutopayProfileFragment extends BaseViewModelFragment {
    /**
     * Per-view cache keyed by view id. Filled lazily by findViewCached and cleared when the view
     * is destroyed.
     */
    public Map<Integer, View> viewCache11 = new LinkedHashMap();

    /**
     * Copies the all-agreements state onto the four consent boxes. Each setChecked fires that
     * box's own listener, which calls updateAllCheckbox. With true it returns at once; with false
     * it unchecks the all box quietly, and the box is already false, so the cascade ends.
     */
    private static final void onAllBoxesChecked(AutopayProfileFragment fragment, CompoundButton button, boolean checked) {
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.generalRegulationCheckBox)).setChecked(checked);
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.personalDataCheckBox)).setChecked(checked);
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingCheckBox)).setChecked(checked);
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingPartnerCheckBox)).setChecked(checked);
    }

    /**
     * First listener on the all-agreements box, installed in onViewCreated. Its effect matches
     * onAllBoxesChecked, which replaces it once updateAllCheckbox has run with false.
     */
    private static final void onAllBoxesToggled(AutopayProfileFragment fragment, CompoundButton button, boolean checked) {
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.generalRegulationCheckBox)).setChecked(checked);
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.personalDataCheckBox)).setChecked(checked);
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingCheckBox)).setChecked(checked);
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingPartnerCheckBox)).setChecked(checked);
    }

    /**
     * Forwards only the new state. Checking a consent box never re-checks the all box, even when
     * all four end up checked; unchecking any one of them clears it.
     */
    private static final void onGeneralRegulationChanged(AutopayProfileFragment fragment, CompoundButton button, boolean checked) {
        fragment.updateAllCheckbox(checked);
    }

    /**
     * Same rule as the general-regulation box: only an uncheck reaches the all box.
     */
    private static final void onMarketingChanged(AutopayProfileFragment fragment, CompoundButton button, boolean checked) {
        fragment.updateAllCheckbox(checked);
    }

    /**
     * Same rule as the other consent boxes.
     */
    private static final void onMarketingPartnerChanged(AutopayProfileFragment fragment, CompoundButton button, boolean checked) {
        fragment.updateAllCheckbox(checked);
    }

    /**
     * Lets a tap on the all-agreements label toggle its box. That fires the box's listener, so all
     * four consent boxes follow.
     */
    private static final void onAllAgreementsRowClicked(AutopayProfileFragment fragment, View view) {
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.allAgreementsCheckBox)).toggle();
    }

    /**
     * Tapping the marketing label toggles its box, which runs the same listener as a tap on the
     * box itself.
     */
    private static final void onMarketingRowClicked(AutopayProfileFragment fragment, View view) {
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingCheckBox)).toggle();
    }

    /**
     * Placeholder listener that updateAllCheckbox installs while it changes the all box.
     */
    private static final void onNoOp(CompoundButton button, boolean checked) {
    }

    /**
     * Same rule as the other consent boxes.
     */
    private static final void onPersonalDataChanged(AutopayProfileFragment fragment, CompoundButton button, boolean checked) {
        fragment.updateAllCheckbox(checked);
    }

    /**
     * Tapping the second agreement label toggles the personal-data box.
     */
    private static final void onPersonalDataRowClicked(AutopayProfileFragment fragment, View view) {
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.personalDataCheckBox)).toggle();
    }

    /**
     * Does nothing unless validateForm passes. The profile object is the one held by the view
     * model, so these setters change the state that VerifyCodeFragment later reads for the phone
     * number and status.
     */
    private static final void onSubmitClicked(AutopayProfileFragment fragment, View view) {
        if (fragment.validateForm()) {
            AutopayProfile profile = fragment.getViewModel().getProfile();
            profile.setEmail(String.valueOf(((TextInputEditText) fragment.findViewCached(ViewIds.emailInputText)).getText()));
            // Builds the phone from the prefix and number fields as typed, including any spaces
            // the formatter added, and stores its toProto form.
            profile.setPhone(new AutopayPhone(String.valueOf(((TextInputEditText) fragment.findViewCached(ViewIds.phonePrefixInputText)).getText()),
                    String.valueOf(((TextInputEditText) fragment.findViewCached(ViewIds.phoneInputText)).getText())).toProto());
            // The account type is always PERSON here; nothing on this screen chooses another.
            profile.setType(AutopayAccountType.PERSON.getValue());
            profile.setGeneralRegulationAgree(((MaterialCheckBox) fragment.findViewCached(ViewIds.generalRegulationCheckBox)).isChecked());
            profile.setPersonalDataStatementConsent(((MaterialCheckBox) fragment.findViewCached(ViewIds.personalDataCheckBox)).isChecked());
            profile.setMarketingRegulationAgree(((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingCheckBox)).isChecked());
            profile.setMarketingRegulationPartnerAgree(((MaterialCheckBox) fragment.findViewCached(ViewIds.marketingPartnerCheckBox)).isChecked());
            // Resets the status to NONE. VerifyCodeFragment shows its alternate message only when
            // the status is ACTIVE.
            profile.setProfileStatus(AutopayProfileStatus.NONE);
            // Fires only after every field above is written, so the request sees the new values.
            fragment.getViewModel().sendCheckProfileRequest();
        }
    }

    private static final void onTermsRowClicked(AutopayProfileFragment fragment, View view) {
        ((MaterialCheckBox) fragment.findViewCached(ViewIds.generalRegulationCheckBox)).toggle();
    }

    /**
     * Only the general-regulation and personal-data consents are required; marketing and partner
     * boxes are never checked here. The result is true only when both required boxes are checked.
     */
    private final boolean validateCheckboxes() {
        int codeId;
        Context context = getContext();
        // Throws if the fragment has no context, for example once it is detached.
        Intrinsics.checkNotNull(context);
        Drawable den = ContextCompat.getDrawable(context, DrawableIds.ic_error);
        // Error icons are set one at a time. When the general box is unchecked, only it gets the
        // error and the personal-data box's error is left unchanged. The personal-data box is
        // judged only once the general box passes.
        if (!((MaterialCheckBox) findViewCached(ViewIds.generalRegulationCheckBox)).isChecked()) {
            ((MaterialCheckBox) findViewCached(ViewIds.generalRegulationCheckBox)).setError(getString(StringIds.agreement_required_error), den);
        } else {
            ((MaterialCheckBox) findViewCached(ViewIds.generalRegulationCheckBox)).setError(null);
            if (!((MaterialCheckBox) findViewCached(ViewIds.personalDataCheckBox)).isChecked()) {
                ((MaterialCheckBox) findViewCached(ViewIds.personalDataCheckBox)).setError(getString(StringIds.agreement_required_error), den);
            } else {
                ((MaterialCheckBox) findViewCached(ViewIds.personalDataCheckBox)).setError(null);
            }
        }

        // Recomputes the outcome from both boxes rather than from the branch above, so an
        // unchecked personal-data box fails even when the general box just cleared its error.
        if (!((MaterialCheckBox) findViewCached(ViewIds.generalRegulationCheckBox)).isChecked() || !((MaterialCheckBox) findViewCached(ViewIds.personalDataCheckBox)).isChecked()) {
            codeId = ViewIds.errorText;
            TextView textView = (TextView) findViewCached(codeId);
            Intrinsics.checkNotNullExpressionValue(textView, "errorText");
            // Shows the shared error text and gives it focus so the user is pointed to the
            // failure.
            KotlinExtensionsKt.setVisible(textView, true);
            ((TextView) findViewCached(codeId)).requestFocus();
            return false;
        } else {
            TextView textView2 = (TextView) findViewCached(ViewIds.errorText);
            Intrinsics.checkNotNullExpressionValue(textView2, "errorText");
            KotlinExtensionsKt.setVisible(textView2, false);
            return true;
        }
    }

    /**
     * Runs the checks in order: email, then phone, then consents. It returns at the first failure,
     * so later fields keep whatever error state they had.
     */
    private final boolean validateForm() {
        InputValidator inputValidator = InputValidator.instance;
        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(ViewIds.emailInputText);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "emailInputText");
        if (!InputValidator.isValidEmail$default(inputValidator, textInputEditText, false, 2, null)) {
            return false;
        }
        InputValidator inputValidator2 = InputValidator.instance;
        TextInputEditText textInputEditText2 = (TextInputEditText) findViewCached(ViewIds.phoneInputText);
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "phoneInputText");
        TextInputEditText textInputEditText3 = (TextInputEditText) findViewCached(ViewIds.phonePrefixInputText);
        Intrinsics.checkNotNullExpressionValue(textInputEditText3, "phonePrefixInputText");
        // Because of the short-circuit, checkbox errors appear only once both email and phone are
        // valid.
        return InputValidator.isValidPhone$default(inputValidator2, textInputEditText2, textInputEditText3, false, 4, null) && validateCheckboxes();
    }

    // Unchecks the "all agreements" box without triggering its listener once any single consent is unchecked.
    private final void updateAllCheckbox(boolean checked) {
        // Checking a box never changes the all box; only an uncheck needs handling.
        if (checked) {
            return;
        }
        // Without the swap to onNoOp, setChecked(false) would run onAllBoxesChecked(false) and
        // clear all four consents when the user unchecked only one. The fragment reference is
        // captured so the restored listener can reach the other boxes.
        final AutopayProfileFragment fragment = this;
        ((MaterialCheckBox) findViewCached(ViewIds.allAgreementsCheckBox)).setOnCheckedChangeListener((button, isChecked) -> onNoOp(button, isChecked));
        ((MaterialCheckBox) findViewCached(ViewIds.allAgreementsCheckBox)).setChecked(false);
        ((MaterialCheckBox) findViewCached(ViewIds.allAgreementsCheckBox)).setOnCheckedChangeListener((button, isChecked) -> onAllBoxesChecked(fragment, button, isChecked));
    }

    @Override // app.fragments.BaseViewModelFragment
    public void clearViews() {
        // Called from onDestroyView so cached views from a destroyed hierarchy are not reused.
        this.viewCache11.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_autopay_profile, container, false);
    }

    @Override // app.fragments.BaseViewModelFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override // app.fragments.BaseViewModelFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(ViewIds.phoneInputText);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "phoneInputText");
        // Attaches the spacing formatter before the text is set below, so the prefilled number is
        // shown formatted too.
        TextChangeBinder.addSpacingFormatter(textInputEditText);
        Activity activity = getActivity();
        TextView textView = activity != null ? (TextView) activity.findViewById(ViewIds.toolbarTitle) : null;
        if (textView != null) {
            // The toolbar belongs to the activity and is skipped when the fragment has no
            // activity.
            textView.setText(getString(StringIds.autopay_profile_title));
        }

        // The cast matches the view's real type, but only TextView's setText is needed.
        TextView findViewById = (TextInputEditText) findViewCached(ViewIds.phoneInputText);
        String str;
        // A phone already in the profile wins. Otherwise the active device's activation number is
        // used, and with no active device the field is set to null.
        if (this.getViewModel().getProfile().getPhone().hasRight()) {
            CharSequence trimmedNumber = StringsKt.trim(this.getViewModel().getProfile().getPhone().getRight().toString());
            str = trimmedNumber.toString();
        } else {
            DeviceSubscription subscription = UserSessionHelper.INSTANCE.getActiveDevice();
            str = subscription != null ? subscription.getActivationPhoneNumber() : null;

            if (str != null) {
                // Strips a "+" followed by two digits (the country prefix).
                str = new Regex("[+][0-9][0-9]").replace(StringsKt.trim(str).toString(), "");
            }
        }
        findViewById.setText(str);
        ((TextInputEditText) findViewCached(ViewIds.emailInputText)).setText(StringsKt.isBlank(this.getViewModel().getProfile().getEmail()) ? String.valueOf(UserSessionHelper.INSTANCE.getUserInfo().getEmail()) : this.getViewModel().getProfile().getEmail());

        // Wires the checkbox and label listeners. The all box starts with onAllBoxesToggled, and
        // each label tap toggles its matching box.
        final AutopayProfileFragment fragment = this;
        ((MaterialCheckBox) findViewCached(ViewIds.allAgreementsCheckBox)).setOnCheckedChangeListener((button, checked) -> onAllBoxesToggled(fragment, button, checked));
        ((TextView) findViewCached(ViewIds.termsCheckText)).setOnClickListener(clickedView -> onTermsRowClicked(fragment, clickedView));
        ((TextView) findViewCached(ViewIds.termsCheckText2)).setOnClickListener(clickedView -> onPersonalDataRowClicked(fragment, clickedView));
        ((TextView) findViewCached(ViewIds.termsCheckText3)).setOnClickListener(clickedView -> onMarketingRowClicked(fragment, clickedView));
        ((TextView) findViewCached(ViewIds.allAgreementsText)).setOnClickListener(clickedView -> onAllAgreementsRowClicked(fragment, clickedView));
        ((MaterialCheckBox) findViewCached(ViewIds.generalRegulationCheckBox)).setOnCheckedChangeListener((button, checked) -> onGeneralRegulationChanged(fragment, button, checked));
        ((MaterialCheckBox) findViewCached(ViewIds.personalDataCheckBox)).setOnCheckedChangeListener((button, checked) -> onPersonalDataChanged(fragment, button, checked));
        ((MaterialCheckBox) findViewCached(ViewIds.marketingCheckBox)).setOnCheckedChangeListener((button, checked) -> onMarketingChanged(fragment, button, checked));
        ((MaterialCheckBox) findViewCached(ViewIds.marketingPartnerCheckBox)).setOnCheckedChangeListener((button, checked) -> onMarketingPartnerChanged(fragment, button, checked));
        TextView termsView = (TextView) findViewCached(ViewIds.termsCheckText);
        Intrinsics.checkNotNullExpressionValue(termsView, "termsCheckText");
        // The label string is passed to checkNotNullExpressionValue only as the text of the error
        // it would throw.
        String positionOneValue = getString(StringIds.autopay_agreements_position_1);
        String positionOneRef = "getString(R.string.autopay_agreements_position_1)";
        Intrinsics.checkNotNullExpressionValue(positionOneValue, positionOneRef);
        // One link colour resource is used for every clickable span on this screen.
        int color = KotlinExtensionsKt.getColor$default(ColorIds.link_color, null, 1, null);
        String firstLinkText = getString(StringIds.aggrements_link_title);
        final AutopayProfileFragment fragment2 = this;
        // Both actions resolve the URL string when tapped, not when bound, and open it through the
        // hosting activity.
        Function0<Unit> openAgreementsLink = () -> {
            IntentsKt.openUrl(fragment2.getAbstractActivity(), fragment2.getString(StringIds.aggrements_link));
            return Unit.INSTANCE;
        };
        Function0<Unit> openPrivacyLink = () -> {
            IntentsKt.openUrl(fragment2.getAbstractActivity(), fragment2.getString(StringIds.privacy_link));
            return Unit.INSTANCE;
        };
        // Makes two pieces of the first agreement text clickable: the agreements title opens the
        // agreements URL, and the second title opens the privacy URL.
        TextChangeBinder.setClickableLinks(termsView, positionOneValue, color, new Pair<>(firstLinkText, openAgreementsLink), new Pair<>(getString(StringIds.aggrements_link_title_second), openPrivacyLink));

        TextView textView3 = (TextView) findViewCached(ViewIds.termsCheckText3);
        Intrinsics.checkNotNullExpressionValue(textView3, "termsCheckText3");
        String prv3 = getString(StringIds.autopay_agreements_position_3);
        String prv4 = "getString(R.string.autopay_agreements_position_3)";
        Intrinsics.checkNotNullExpressionValue(prv3, prv4);

        final AutopayProfileFragment fragment3 = this;
        Function0<Unit> invoke3 = () -> {
            IntentsKt.openUrl(fragment3.getAbstractActivity(), fragment3.getString(StringIds.privacy_link));
            return Unit.INSTANCE;
        };
        // The third agreement text gets one link, which opens the privacy URL.
        TextChangeBinder.setClickableLink(textView3, prv3, getString(StringIds.privace_link_title_second2), KotlinExtensionsKt.getColor$default(ColorIds.link_color, null, 1, null), invoke3);

        // The policy paragraph below the consents also gets one link to the privacy URL; after
        // this, the next button is bound to onSubmitClicked.
        TextView textView4 = (TextView) findViewCached(ViewIds.bluemediaPolicyText);
        Intrinsics.checkNotNullExpressionValue(textView4, "bluemediaPolicyText");
        String bluemediaText = getString(StringIds.bluemedia_subtitle_full);
        Intrinsics.checkNotNullExpressionValue(bluemediaText, "getString(R.string.bluemedia_subtitle_full)");
        String bluemediaLinkText = getString(StringIds.privace_link_title_second);
        Intrinsics.checkNotNullExpressionValue(bluemediaLinkText, "getString(R.string.privace_link_title_second)");
        int bluemediaColor = KotlinExtensionsKt.getColor$default(ColorIds.link_color, null, 1, null);
        final AutopayProfileFragment fragment4 = this;
        Function0<Unit> invoke4 = () -> {
            IntentsKt.openUrl(fragment4.getAbstractActivity(), fragment4.getString(StringIds.privacy_link));
            return Unit.INSTANCE;
        };
        TextChangeBinder.setClickableLink(textView4, bluemediaText, bluemediaLinkText, bluemediaColor, invoke4);

        ((TextView) findViewCached(ViewIds.nextButton)).setOnClickListener(clickedView -> onSubmitClicked(fragment, clickedView));
    }

    /**
     * Same caching rule as the other fragments: only non-null hits are stored, and the result is
     * null when there is no root view.
     */
    public View findViewCached(int i) {
        View view = this.viewCache11.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(i) : null;
            if (view != null) {
                this.viewCache11.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
