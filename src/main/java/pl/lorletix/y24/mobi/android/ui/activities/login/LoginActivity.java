/*
 * Runs a login form: non-blank email and password are handed to LoginViewModel.login, and the
 * outcome arrives through two observed streams. Success sets RESULT_OK and finishes, so the
 * launcher sees OK. Invalid credentials open a dialog, and a network error shows a snackbar. The
 * view model is resolved lazily from Koin against this activity's ViewModelStore. A single Handler
 * is shared by the keyboard listener, which defers hiding and showing four shadow views, and by
 * onStop, which drops those pending updates. The underlined forgot-password text opens
 * ForgotPasswordActivity.
 */
package pl.lorletix.y24.mobi.android.ui.activities.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dialogs.ActivationDialog;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.ui.activities.forgotpassword.ForgotPasswordActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

import app.login.LoginViewModel;

import app.ui.TextChangeBinder;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.text.StringsKt;

public final class LoginActivity extends AbstractActivity {
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    private final String TAG = "LoginActivity";

    /**
     * Resolved on the first getViewModel call, using this activity's ViewModelStore and Koin
     * scope, so later calls return the same instance while that store lives.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(() ->
            GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null)
    );

    /**
     * The no-argument constructor binds to the looper of the thread building the activity, which
     * is the main thread, so posted work can touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login);

        final LoginActivity activity = this;
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back_btn)).setOnClickListener(view -> LoginActivity.onBackClick(activity, view));

        // Hide the shadow views while the keyboard is shown
        setKeyboardVisibilityListener(isKeyboardVisible -> {
            // The four shadow views are collected anew each time the keyboard state changes.
            List<View> views = CollectionsKt.listOf(
                    new View[]
                            { _$_findCachedViewById(ViewIds.shadow_1), _$_findCachedViewById(ViewIds.shadow_2),
                                    _$_findCachedViewById(ViewIds.shadow_3), _$_findCachedViewById(ViewIds.shadow_4)
                            });
            // A null token removes every pending callback, so when the keyboard toggles quickly
            // only the latest state is applied.
            handler.removeCallbacksAndMessages(null);
            handler.post(() -> {
                for (View it : views) {
                    // Example: the keyboard becomes visible (true), so false is passed and each
                    // shadow is hidden; when it closes, true is passed again.
                    KotlinExtensionsKt.setVisible(it, !isKeyboardVisible);
                }
            });
            return Unit.INSTANCE;
        });

        TextView tv_forgot_password_btn = (TextView) _$_findCachedViewById(ViewIds.forgotPasswordButton);
        TextChangeBinder.addPaintFlags(tv_forgot_password_btn, Paint.UNDERLINE_TEXT_FLAG);

        ((TextView) _$_findCachedViewById(ViewIds.forgotPasswordButton)).setOnClickListener(view -> onForgotPasswordClick(activity, view));

        ((CardView) _$_findCachedViewById(ViewIds.c_login)).setOnClickListener(view -> LoginActivity.onLoginClick(activity, view));
        // On success the result is set before finish so it reaches the launching activity.
        getViewModel().getLoginSuccess().observe(this, unit ->
        {
            setResult(RESULT_OK);
            finish();
            return Unit.INSTANCE;
        });
        getViewModel().getLoginError().observe(this, error ->
        {
            // Only the two handled results react; any other value falls to default and is ignored.
            switch ((LoginViewModel.LoginResult) error) {
                case INVALID_CREDENTIALS:
                    // A new dialog is built for each invalid-credentials error. Its single button
                    // only dismisses it, and the cancelable flag also lets the user close it
                    // without the button.
                    ActivationDialog dialog = new ActivationDialog(this);
                    dialog.setMessage(StringIds.invalid_credentials);
                    dialog.setPositiveButton(StringIds.ok, () -> {
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    });
                    dialog.setCancelable(true);
                    CoordinatorLayout abstractContainer = (CoordinatorLayout) _$_findCachedViewById(ViewIds.abstractContainer);
                    dialog.showIn(abstractContainer);
                    break;
                case ERROR_NETWORK:
                    // Network failures get a transient long snackbar rather than a dialog.
                    showMessage(StringIds.network_error, Snackbar.LENGTH_LONG);
                    break;
                default:
                    break;
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops shadow updates still queued so none run after the activity stops.
        handler.removeCallbacksAndMessages(null);
    }

    private LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelDelegate.getValue();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    private static void onBackClick(LoginActivity loginActivity, View it) {
        loginActivity.onBackPressed();
    }

    private static void onLoginClick(LoginActivity loginActivity, View it) {
        // The keyboard is hidden first so error messages and results are not covered by it.
        KotlinExtensionsKt.hideKeyboard(loginActivity);
        TextInputLayout textInputLayout = (TextInputLayout) loginActivity._$_findCachedViewById(ViewIds.til_user_email);
        // Earlier errors are cleared so only failures from this attempt remain shown.
        textInputLayout.setError((CharSequence) null);
        TextInputLayout textInputLayout2 = (TextInputLayout) loginActivity._$_findCachedViewById(ViewIds.til_user_password);
        textInputLayout2.setError((CharSequence) null);
        TextInputEditText editable = (TextInputEditText) loginActivity._$_findCachedViewById(ViewIds.et_user_email);
        CharSequence text = editable.getText();
        // Empty or whitespace-only input counts as missing. Example: "   " becomes null and gets
        // field_required. Text that is not blank is passed on untrimmed, so " a@b " keeps its
        // spaces.
        if (text == null || StringsKt.isBlank(text)) {
            text = null;
        }
        String text_email = null;
        if (text != null) {
            text_email = text.toString();
        }
        // Both fields are checked independently, so both errors can show at once.
        if (text_email == null) {
            ((TextInputLayout) loginActivity._$_findCachedViewById(ViewIds.til_user_email)).setError(loginActivity.getString(StringIds.field_required));
        }

        CharSequence text_et_user_password = ((TextInputEditText) loginActivity._$_findCachedViewById(ViewIds.et_user_password)).getText();
        if (text_et_user_password == null || StringsKt.isBlank(text_et_user_password)) {
            text_et_user_password = null;
        }
        String text_password = null;
        if (text_et_user_password != null) {
            text_password = text_et_user_password.toString();
        }
        if (text_password == null) {
            ((TextInputLayout) loginActivity._$_findCachedViewById(ViewIds.til_user_password)).setError(loginActivity.getString(StringIds.field_required));
        }
        // The login request is sent only when both values are present; otherwise the field errors
        // are the only feedback.
        if (text_email != null && text_password != null) {
            loginActivity.getViewModel().login(text_email, text_password);
        }
    }

    private static void onForgotPasswordClick(LoginActivity loginActivity, View it) {
        // Started without expecting a result, so this screen stays underneath.
        loginActivity.startActivity(new Intent(loginActivity, ForgotPasswordActivity.class));
    }

    /**
     * Found views are cached per id; misses are not stored, so an absent id is searched again each
     * time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
