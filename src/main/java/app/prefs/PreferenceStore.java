/*
 * Wraps one Android SharedPreferences file behind typed getters and setters keyed by Pref objects.
 * Five type parameters let each subclass supply its own boolean, int, long, string and object
 * setting enums. The file is opened lazily on first use, under a name read from a string resource
 * the subclass supplies. Reads fall back to each pref's default when its key is absent. Objects
 * are stored as Gson JSON strings and decoded with the pref's type class. clearExceptSurvivors
 * wipes the file after snapshotting every pref whose getSurvivesLogout is true, then writes those
 * values back.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import pl.lorletix.y24.mobi.android.App;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.glide.UserSessionHelper;

public abstract class PreferenceStore<B extends BooleanPref, I extends IntPref, L extends LongPref, S extends StringPref, A extends ObjectPref> {

    /**
     * A kotlin Lazy over PrefsLoader, so the file is resolved on the first getPrefs call and
     * reused after. Kotlin's default lazy is synchronized, so concurrent first calls open it once.
     */
    private final Lazy prefsHolder;

    /**
     * Runs once, on first access. It turns the subclass's resource id into the file name through
     * App.Companion.get() and opens that file in mode 0, which is Context.MODE_PRIVATE.
     */
    final class PrefsLoader extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
        PrefsLoader() {
            super(0);
        }

        @Override
        public final SharedPreferences invoke() {
            String string = App.Companion.get().getString(PreferenceStore.this.getPrefsNameResId());
            Intrinsics.checkNotNullExpressionValue(string, "App.get().getString(keyResourceId)");
            return App.Companion.get().getSharedPreferences(string, 0);
        }
    }

    public PreferenceStore() {
        // Only the Lazy is created here, with no subclass getter called, so subclasses may assign
        // their static arrays after constructing their instance.
        this.prefsHolder = LazyKt.lazy(new PrefsLoader());
    }

    protected abstract A[] getObjectPrefs();

    protected abstract B[] getBooleanPrefs();

    protected abstract I[] getIntPrefs();

    protected abstract int getPrefsNameResId();

    protected abstract L[] getLongPrefs();

    protected abstract S[] getStringPrefs();

    private final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsHolder.getValue();
    }

    /**
     * For each type, it filters the settings whose getSurvivesLogout is true and reads their
     * current values through the typed getters. It then clears the whole file and writes each
     * saved value back. Because the getters substitute defaults, a survivor that was never stored
     * comes back stored explicitly: an int with default -1 and no entry is rewritten as -1. With
     * no survivors, the file is simply left empty.
     */
    public final void clearExceptSurvivors() {
        B[] booleanPrefs = getBooleanPrefs();
        ArrayList survivingBooleans = new ArrayList();
        for (B pref : booleanPrefs) {
            if (pref.getSurvivesLogout()) {
                survivingBooleans.add(pref);
            }
        }
        // Presizes the list to the survivor count; the 10 applies only to collections of unknown
        // size, which an ArrayList is not.
        ArrayList booleanValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(survivingBooleans, 10));
        Iterator booleanIterator = survivingBooleans.iterator();
        while (booleanIterator.hasNext()) {
            BooleanPref pref = (BooleanPref) booleanIterator.next();
            booleanValues.add(TuplesKt.to(pref, Boolean.valueOf(getBooleanValue((B) pref))));
        }
        I[] intPrefs = getIntPrefs();
        ArrayList survivingInts = new ArrayList();
        for (I pref : intPrefs) {
            if (pref.getSurvivesLogout()) {
                survivingInts.add(pref);
            }
        }
        ArrayList intValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(survivingInts, 10));
        Iterator intIterator = survivingInts.iterator();
        while (intIterator.hasNext()) {
            IntPref pref = (IntPref) intIterator.next();
            intValues.add(TuplesKt.to(pref, Integer.valueOf(getIntValue((I) pref))));
        }
        L[] longPrefs = getLongPrefs();
        ArrayList survivingLongs = new ArrayList();
        for (L pref : longPrefs) {
            if (pref.getSurvivesLogout()) {
                survivingLongs.add(pref);
            }
        }
        ArrayList longValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(survivingLongs, 10));
        Iterator longIterator = survivingLongs.iterator();
        while (longIterator.hasNext()) {
            LongPref pref = (LongPref) longIterator.next();
            longValues.add(TuplesKt.to(pref, Long.valueOf(getLongValue((L) pref))));
        }
        S[] stringPrefs = getStringPrefs();
        ArrayList survivingStrings = new ArrayList();
        for (S pref : stringPrefs) {
            if (pref.getSurvivesLogout()) {
                survivingStrings.add(pref);
            }
        }
        ArrayList stringValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(survivingStrings, 10));
        Iterator stringIterator = survivingStrings.iterator();
        while (stringIterator.hasNext()) {
            StringPref pref = (StringPref) stringIterator.next();
            stringValues.add(TuplesKt.to(pref, getStringValue((S) pref)));
        }
        A[] objectPrefs = getObjectPrefs();
        ArrayList survivingObjects = new ArrayList();
        for (A pref : objectPrefs) {
            if (pref.getSurvivesLogout()) {
                survivingObjects.add(pref);
            }
        }
        ArrayList objectValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(survivingObjects, 10));
        Iterator objectIterator = survivingObjects.iterator();
        while (objectIterator.hasNext()) {
            Object next = objectIterator.next();
            // Object survivors are copied as raw JSON strings rather than decoded, so no Gson
            // round trip happens. An absent entry is recorded as null.
            objectValues.add(TuplesKt.to((ObjectPref) next, getPrefs().getString(((ObjectPref) next).getPrefKey(), null)));
        }
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // commit writes the clear synchronously, so it is on disk before the restoring writes
        // below begin.
        editor.clear();
        editor.commit();
        // Restores go through the public setters. Each uses its own editor and apply, so each
        // value is visible in memory at once.
        Iterator booleanEntries = booleanValues.iterator();
        while (booleanEntries.hasNext()) {
            Pair entry = (Pair) booleanEntries.next();
            setBooleanValue((B) entry.getFirst(), ((Boolean) entry.getSecond()).booleanValue());
        }
        Iterator intEntries = intValues.iterator();
        while (intEntries.hasNext()) {
            Pair entry = (Pair) intEntries.next();
            setIntValue((I) entry.getFirst(), ((Number) entry.getSecond()).intValue());
        }
        Iterator longEntries = longValues.iterator();
        while (longEntries.hasNext()) {
            Pair entry = (Pair) longEntries.next();
            setLongValue((L) entry.getFirst(), ((Number) entry.getSecond()).longValue());
        }
        Iterator stringEntries = stringValues.iterator();
        while (stringEntries.hasNext()) {
            Pair entry = (Pair) stringEntries.next();
            setStringValue((S) entry.getFirst(), (String) entry.getSecond());
        }
        SharedPreferences prefs2 = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs2, "prefs");
        SharedPreferences.Editor editor2 = prefs2.edit();
        Intrinsics.checkNotNullExpressionValue(editor2, "editor");
        Iterator objectEntries = objectValues.iterator();
        while (objectEntries.hasNext()) {
            Pair entry = (Pair) objectEntries.next();
            // For an object that had no entry the value is null, and putString with null acts as a
            // remove, so the key stays absent.
            editor2.putString(((ObjectPref) entry.getFirst()).getPrefKey(), (String) entry.getSecond());
        }
        editor2.apply();
    }

    /**
     * Returns the stored int, or the pref's default when the key is missing. As with every typed
     * getter here, a key holding another type makes SharedPreferences throw ClassCastException.
     */
    public final int getIntValue(I pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return getPrefs().getInt(pref.getPrefKey(), pref.getDefault());
    }

    public final long getLongValue(L pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return getPrefs().getLong(pref.getPrefKey(), pref.getDefault());
    }

    public final String getStringValue(S pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        // Returns the pref's default only when the key is absent; a stored string always wins.
        String string = getPrefs().getString(pref.getPrefKey(), pref.getDefault());
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final boolean getBooleanValue(B pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return getPrefs().getBoolean(pref.getPrefKey(), pref.getDefault());
    }

    /**
     * An absent key returns getDefault() as is; otherwise the shared Gson decodes the JSON into
     * getTypeClass(). T is unchecked, so a caller expecting another type gets a ClassCastException
     * where the result is used.
     */
    public final <T> T getObjectValue(A pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        String string = getPrefs().getString(pref.getPrefKey(), null);
        if (string == null) {
            return (T) pref.getDefault();
        }
        return (T) UserSessionHelper.INSTANCE.getGson().fromJson(string, pref.getTypeClass());
    }

    /**
     * A null value throws before anything is written. Reads decode into getTypeClass(), not the
     * value's runtime class, so an instance of a subclass comes back as the declared class.
     */
    public final void setObjectValue(A pref, Object value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(value, "value");
        String json = UserSessionHelper.INSTANCE.getGson().toJson(value);
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString(pref.getPrefKey(), json);
        editor.apply();
    }

    public final void setBooleanValue(B pref, boolean value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean(pref.getPrefKey(), value);
        // apply updates the in-memory map immediately and writes to disk in the background,
        // reporting no failure.
        editor.apply();
    }

    public final void setIntValue(I pref, int value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt(pref.getPrefKey(), value);
        editor.apply();
    }

    public final void setLongValue(L pref, long value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putLong(pref.getPrefKey(), value);
        editor.apply();
    }

    public final void setStringValue(S pref, String value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString(pref.getPrefKey(), value);
        editor.apply();
    }

    /**
     * Same as setIntValue, except commit writes synchronously on the calling thread; its boolean
     * success result is discarded.
     */
    public final void commitIntValue(I pref, int value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt(pref.getPrefKey(), value);
        editor.commit();
    }

    /**
     * The commit counterpart of setStringValue: it rejects a null value and writes synchronously,
     * discarding the result.
     */
    public final void commitStringValue(S pref, String value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString(pref.getPrefKey(), value);
        editor.commit();
    }
}
