/*
 * Shows one settings row, a button group bound to the DEVICE_BRIGHTNESS int preference. The
 * constructor builds the row's option labels from the DeviceBrightness values and pairs them with
 * ScreenSoundBrightnessHandler, which posts SettingsChanged(true) on each choice. onCreate puts
 * the row in a RecyclerView through RecyclerAdapterBuilder and ScreenSoundItemFactory. It then
 * observes the SettingsViewModel sync state, showing progress during IN_PROGRESS and a dialog on
 * NOT_FETCHED whose cancel finishes the activity.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerAdapterBuilder;

import dialogs.ActivationDialog;

import app.widget.options.ButtonGroupViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import pl.lorletix.y24.mobi.android.models.DeviceBrightness;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import app.prefs.AppPreferences;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

import settings.SettingsSync;

import viewmodel.SettingsViewModel;

public final class ScreenSoundSettingsActivity extends AbstractActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Filled only by findCachedViewById and never cleared here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private final String screenName = "ScreenSoundSettingsActivity";

    private final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    // Looks up a view by id, caching the result
    @Override
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // Misses are not cached and return null; the casts in onCreate rely on these ids being in
        // the layout.
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    private final Function1<Integer, Unit> brightnessHandler = ScreenSoundBrightnessHandler.INSTANCE;

    /**
     * Assigned in the constructor rather than at declaration, because its labels come from a loop.
     */
    private final List<ButtonGroupViewModel> brightnessItems;

    private final Lazy viewModelLazy;

    public ScreenSoundSettingsActivity() {
        Lazy lazy;
        DeviceBrightness[] values = DeviceBrightness.values();
        // Sized to the number of DeviceBrightness constants, with one label resource id added per
        // constant in enum declaration order; three constants give a three-entry label list in
        // that order.
        ArrayList arrayList = new ArrayList(values.length);
        for (DeviceBrightness brightness : values) {
            arrayList.add(Integer.valueOf(brightness.getNameRes()));
        }
        // brightnessHandler is a field initializer, so it is already set when this constructor
        // body runs; the list holds just this one row.
        this.brightnessItems = CollectionsKt.listOf(new ButtonGroupViewModel(AppPreferences.IntSetting.DEVICE_BRIGHTNESS, StringIds.deviceBrightnessLabel, arrayList, this.brightnessHandler));
        lazy = LazyKt.lazy(new ViewModelSupplier());
        // Resolved only on the first getViewModel call, which happens in onCreate.
        this.viewModelLazy = lazy;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedViewById call, or the lookups below return
        // null and the casts and calls fail.
        setContentView(LayoutIds.activityScreenSoundSettings);
        ((ImageView) findCachedViewById(ViewIds.backButton)).setOnClickListener(view -> onBackPressed());
        ((RecyclerView) findCachedViewById(ViewIds.settingsRecycler)).setLayoutManager(new LinearLayoutManager(this));
        // ScreenSoundItemFactory casts each entry it is given to SettingsItem.
        RecyclerAdapterBuilder adapterBuilder = new RecyclerAdapterBuilder(this.brightnessItems).withItemFactory(new ScreenSoundItemFactory());
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.settingsRecycler);
        adapterBuilder.attachTo(recyclerView);
        // This is the first getViewModel call, so the SettingsViewModel is created here before its
        // state is observed.
        getViewModel().getState().observeValue(this, new StateObserver());
    }

    /**
     * ViewModelProvider scoped to this activity returns its existing SettingsViewModel if one is
     * stored.
     */
    private final class ViewModelSupplier extends Lambda<SettingsViewModel> implements Function0<SettingsViewModel> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final SettingsViewModel invoke() {
            return new ViewModelProvider(ScreenSoundSettingsActivity.this).get(SettingsViewModel.class);
        }
    }

    // Shows progress while fetching and offers to leave when the settings could not be fetched
    private final class StateObserver extends Lambda implements Function1 {
        StateObserver() {
            super(1);
        }

        public final void invoke(SettingsSync.SettingsState state) {
            // Every state other than IN_PROGRESS clears the loading indicator, including
            // NOT_FETCHED before its dialog appears.
            setLoading(state == SettingsSync.SettingsState.IN_PROGRESS);
            // Each NOT_FETCHED value received builds and shows a new dialog; nothing here checks
            // for one already shown.
            if (state == SettingsSync.SettingsState.NOT_FETCHED) {
                ActivationDialog dialog = new ActivationDialog(ScreenSoundSettingsActivity.this);
                ScreenSoundSettingsActivity activity = ScreenSoundSettingsActivity.this;
                dialog.setMessage(StringIds.settingsNotFetchedMessage);
                // Confirm only closes the dialog and keeps the user here, while cancelling runs
                // ScreenSoundActivityFinishAction and finishes the activity.
                dialog.setPositiveButton(StringIds.settingsNotFetchedConfirm, new ScreenSoundDialogDismissAction(dialog));
                dialog.setOnCancel(new ScreenSoundActivityFinishAction(activity));
                dialog.setCancelable(true);
                // The view with id abstractContainer must be a CoordinatorLayout, or this cast
                // throws ClassCastException.
                CoordinatorLayout layout = (CoordinatorLayout) findCachedViewById(ViewIds.abstractContainer);
                dialog.show(layout);
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((SettingsSync.SettingsState) obj);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
