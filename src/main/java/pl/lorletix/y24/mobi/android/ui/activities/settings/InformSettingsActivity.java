/*
 * Shows eight boolean preferences as checkable rows, the welcoming sound first and then seven
 * alert types. Each row is a CheckViewModel tying a preference key, label, icon and toggle
 * callback. The welcoming-sound row uses WelcomeSoundHandler, which warns with a dialog when
 * switched off, and the other seven share InformSettingToggleHandler; both post
 * SettingsChanged(true). onCreate feeds the rows to a RecyclerView through RecyclerAdapterBuilder
 * and InformItemFactory, then observes the SettingsViewModel sync state, showing progress during
 * IN_PROGRESS and a dialog on NOT_FETCHED whose cancel finishes the activity.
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

import events.CacheCleaner;
import events.EventBus;

import ui.viewmodel.CheckViewModel;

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

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import app.prefs.AppPreferences;

import app.glide.DrawableIds;
import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

import settings.SettingsChanged;
import settings.SettingsSync;

import viewmodel.SettingsViewModel;

public final class InformSettingsActivity extends AbstractActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Filled only by findCachedViewById and never cleared here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private final String screenName = "InformSettingsActivity";

    /**
     * The first call runs ViewModelSupplier through viewModelLazy; later calls return the same
     * instance.
     */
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

    private final Function1<Boolean, Unit> itemHandler = InformSettingToggleHandler.INSTANCE;

    /**
     * An inner class instance, because it needs this activity to build and show its warning
     * dialog.
     */
    private final Function1<Boolean, Unit> welcomeSoundHandler = new WelcomeSoundHandler();

    /**
     * Field initializers run in textual order, so both handlers above are already set here; moving
     * them below this line would hand null callbacks to the rows. List order is the row order on
     * screen.
     */
    private final List<CheckViewModel> informItems = CollectionsKt.listOf(new CheckViewModel(AppPreferences.BooleanSetting.WELCOMING_SOUND_TURNED_ON, StringIds.welcomingSoundLabel, DrawableIds.icWelcomingSound, this.welcomeSoundHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_DANGER, StringIds.informDangerLabel, DrawableIds.icDanger, this.itemHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_ROAD_ACCIDENT, StringIds.informRoadAccidentLabel, DrawableIds.icRoadAccident, this.itemHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_ROAD_WORKS, StringIds.informRoadWorksLabel, DrawableIds.icRoadWorks, this.itemHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_STOPPED_VEHICLE, StringIds.informStoppedVehicleLabel, DrawableIds.icStoppedVehicle, this.itemHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_SPEED_CAMERA, StringIds.informSpeedCameraLabel, DrawableIds.icSpeedCamera, this.itemHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_UNMARKED_POLICE, StringIds.informUnmarkedPoliceLabel, DrawableIds.icUnmarkedPolice, this.itemHandler), new CheckViewModel(AppPreferences.BooleanSetting.INFORM_INSPECTION, StringIds.informInspectionLabel, DrawableIds.icInspection, this.itemHandler));

    /**
     * Assigned in the constructor but resolved only on the first getViewModel call, which happens
     * in onCreate.
     */
    private final Lazy viewModelLazy;

    public InformSettingsActivity() {
        Lazy lazy;
        lazy = LazyKt.lazy(new ViewModelSupplier());
        this.viewModelLazy = lazy;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedViewById call, or every lookup below returns
        // null and the casts and calls fail.
        setContentView(LayoutIds.activityInformSettings);
        ((ImageView) findCachedViewById(ViewIds.backButton)).setOnClickListener(view -> onBackPressed());
        ((RecyclerView) findCachedViewById(ViewIds.settingsRecycler)).setLayoutManager(new LinearLayoutManager(this));
        // The builder takes informItems as its data; InformItemFactory casts each entry it is
        // given to SettingsItem.
        RecyclerAdapterBuilder adapterBuilder = new RecyclerAdapterBuilder(this.informItems).withItemFactory(new InformItemFactory());
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.settingsRecycler);
        adapterBuilder.attachTo(recyclerView);
        // This is the first getViewModel call, so the SettingsViewModel is created here before its
        // state is observed.
        getViewModel().getState().observeValue(this, new StateObserver());
    }

    // Warns when the welcoming sound is turned off, then reports the settings change
    private final class WelcomeSoundHandler extends Lambda implements Function1 {
        WelcomeSoundHandler() {
            super(1);
        }

        public final void invoke(boolean z) {
            // Only switching off (z false) shows the warning; switching on goes straight to the
            // event post.
            if (!z) {
                ActivationDialog dialog = new ActivationDialog(InformSettingsActivity.this);
                dialog.setTitle(StringIds.welcomeSoundOffTitle);
                dialog.setMessage(StringIds.welcomeSoundOffMessage);
                // The confirm button only dismisses the dialog; nothing here turns the sound back
                // on.
                dialog.setPositiveButton(StringIds.welcomeSoundOffConfirm, new InformWelcomeDismissAction(dialog));
                dialog.setCancelable(true);
                // The view with id abstractContainer must be a CoordinatorLayout, or this cast
                // throws ClassCastException.
                CoordinatorLayout layout = (CoordinatorLayout) findCachedViewById(ViewIds.abstractContainer);
                dialog.show(layout);
            }
            // Posted for both values, after the warning when switching off.
            EventBus.post(CacheCleaner.SETTINGS, new SettingsChanged(true), false, 2, null);
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Supplies viewModelLazy; ViewModelProvider scoped to this activity returns its existing
     * SettingsViewModel if one is stored.
     */
    private final class ViewModelSupplier extends Lambda<SettingsViewModel> implements Function0<SettingsViewModel> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final SettingsViewModel invoke() {
            return new ViewModelProvider(InformSettingsActivity.this).get(SettingsViewModel.class);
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
                ActivationDialog dialog = new ActivationDialog(InformSettingsActivity.this);
                InformSettingsActivity activity = InformSettingsActivity.this;
                dialog.setMessage(StringIds.settingsNotFetchedMessage);
                // Confirm only closes the dialog and keeps the user on this screen, while
                // cancelling runs InformActivityFinishAction and finishes the activity.
                dialog.setPositiveButton(StringIds.settingsNotFetchedConfirm, new InformDialogDismissAction(dialog));
                dialog.setOnCancel(new InformActivityFinishAction(activity));
                dialog.setCancelable(true);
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
