/*
 * Declares the app's concrete settings as five enums, one per stored type, and binds them to one
 * PreferenceStore whose file name comes from a string resource. Each constant's enum name is its
 * storage key, and each constant carries its default. Only OVERRIDE_SERVER_PORT and
 * OVERRIDE_SERVER_ADDRESS override getSurvivesLogout to true. Every other constant delegates to a
 * helper that ends in Pref.PrefHelper, which returns false, so clearExceptSurvivors keeps just
 * those two.
 */
package app.prefs;

import pl.lorletix.y24.actions.login.LoginType;
import pl.lorletix.y24.mobi.android.models.DeviceBrightness;
import pl.lorletix.y24.mobi.android.models.DevicePosition;
import pl.lorletix.y24.mobi.android.models.UserInfo;
import pl.lorletix.y24.mobi.android.services.auth.LoginModel;

import app.glide.StringIds;

public final class AppPreferences extends PreferenceStore<AppPreferences.BooleanSetting, AppPreferences.IntSetting, AppPreferences.LongSetting, AppPreferences.StringSetting, AppPreferences.ObjectSetting> {

    /**
     * INSTANCE is assigned before the arrays below. That works because constructing it only
     * creates the lazy holder and reads none of them; the getters are called later, from
     * clearExceptSurvivors.
     */
    public static final AppPreferences INSTANCE = new AppPreferences();
    private static final int keyResId = StringIds.prefsFileName;
    /**
     * values() builds a new array on every call, so each enum's constants are cached once here and
     * handed to PreferenceStore.
     */
    private static final BooleanSetting[] booleanPrefs = BooleanSetting.values();
    private static final IntSetting[] intPrefs = IntSetting.values();
    private static final LongSetting[] longPrefs = LongSetting.values();
    private static final StringSetting[] stringPrefs = StringSetting.values();
    private static final ObjectSetting[] objectPrefs = ObjectSetting.values();

    public enum BooleanSetting implements BooleanPref {
        TUTORIAL_SHOWN(false),
        WELCOMING_SOUND_TURNED_ON(true),
        INFORM_DANGER(true),
        INFORM_ROAD_ACCIDENT(true),
        INFORM_ROAD_WORKS(true),
        INFORM_STOPPED_VEHICLE(true),
        INFORM_SPEED_CAMERA(true),
        INFORM_UNMARKED_POLICE(true),
        INFORM_INSPECTION(true);
        
        private final boolean defaultValue;

        BooleanSetting(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean getDefault() {
            return this.defaultValue;
        }

        /**
         * The key is the constant's name, so renaming a constant makes a value stored under the
         * old name read back as the default.
         */
        @Override
        public String getPrefKey() {
            return name();
        }

        @Override
        public boolean getSurvivesLogout() {
            return BooleanPref.BooleanPrefHelper.survivesLogout(this);
        }
    }

    public enum IntSetting implements IntPref {
        /**
         * This constant body makes OVERRIDE_SERVER_PORT the only IntSetting kept by
         * clearExceptSurvivors. Because that method reads through getIntValue, a port that was
         * never set is written back as -1.
         */
        OVERRIDE_SERVER_PORT(-1) {
            private final boolean survivesLogout = true;

            @Override
            public boolean getSurvivesLogout() {
                return this.survivesLogout;
            }
        },
        DEVICE_SOUND_SETTING(0),
        DEVICE_BRIGHTNESS(DeviceBrightness.AUTO.getValue());
        
        private final int defaultValue;

        IntSetting(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public int getDefault() {
            return this.defaultValue;
        }

        @Override
        public String getPrefKey() {
            return name();
        }

        @Override
        public boolean getSurvivesLogout() {
            return IntPref.IntPrefHelper.survivesLogout(this);
        }
    }

    public enum LongSetting implements LongPref {
        REFRESH_TOKEN_VALID_UNTIL(0),
        ACCESS_TOKEN_VALID_UNTIL(0);
        
        private final long defaultValue;

        LongSetting(long defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public long getDefault() {
            return this.defaultValue;
        }

        @Override
        public String getPrefKey() {
            return name();
        }

        @Override
        public boolean getSurvivesLogout() {
            return LongPref.LongPrefHelper.survivesLogout(this);
        }
    }

    public enum ObjectSetting implements ObjectPref {
        /**
         * Built through the Object constructor, so its type class is this LoginModel's runtime
         * class. While nothing is stored, getObjectValue returns this same instance.
         */
        LOGIN_MODEL(new LoginModel("", "", LoginType.UNKNOWN_AUTHENTICATION_TYPE, null)),
        /**
         * A Class argument selects the more specific ObjectSetting(Class) constructor, so the
         * default is null and getObjectValue returns null until a value is saved.
         */
        USER_INFO(UserInfo.class),
        DEVICE_POSITION(DevicePosition.class);

        private final Object defaultValue;
        private final Class<?> typeClass;

        ObjectSetting(Class<?> typeClass) {
            this.defaultValue = null;
            this.typeClass = typeClass;
        }

        /**
         * The default must be non-null, because its runtime class becomes the type Gson decodes
         * into.
         */
        ObjectSetting(Object defaultValue) {
            this.defaultValue = defaultValue;
            this.typeClass = defaultValue.getClass();
        }

        @Override
        public Object getDefault() {
            return this.defaultValue;
        }

        @Override
        public Class<?> getTypeClass() {
            return this.typeClass;
        }

        @Override
        public String getPrefKey() {
            return name();
        }

        @Override
        public boolean getSurvivesLogout() {
            return ObjectPref.ObjectPrefHelper.survivesLogout(this);
        }
    }

    public enum StringSetting implements StringPref {
        REFRESH_TOKEN(""),
        ACCESS_TOKEN(""),
        /**
         * Kept across clearExceptSurvivors like OVERRIDE_SERVER_PORT; an unset value comes back
         * stored as "".
         */
        OVERRIDE_SERVER_ADDRESS("") {
            private final boolean survivesLogout = true;

            @Override
            public boolean getSurvivesLogout() {
                return this.survivesLogout;
            }
        },
        AUTOPAY_TOKEN("");

        /**
         * Defaults must stay non-null: getStringValue throws when the key is absent and the
         * default is null.
         */
        private final String defaultValue;

        StringSetting(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public String getDefault() {
            return this.defaultValue;
        }

        @Override
        public String getPrefKey() {
            return name();
        }

        @Override
        public boolean getSurvivesLogout() {
            return StringPref.StringPrefHelper.survivesLogout(this);
        }
    }

    /**
     * Private, so INSTANCE is the only AppPreferences.
     */
    private AppPreferences() {
    }

    @Override
    protected int getPrefsNameResId() {
        return keyResId;
    }

    @Override
    protected ObjectSetting[] getObjectPrefs() {
        return objectPrefs;
    }

    @Override
    protected BooleanSetting[] getBooleanPrefs() {
        return booleanPrefs;
    }

    @Override
    protected IntSetting[] getIntPrefs() {
        return intPrefs;
    }

    @Override
    protected LongSetting[] getLongPrefs() {
        return longPrefs;
    }

    @Override
    protected StringSetting[] getStringPrefs() {
        return stringPrefs;
    }
}
