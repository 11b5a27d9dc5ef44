/*
 * Builds a plain-text diagnostic report about the active device, its last stored position, the
 * phone, the app, and the user and their alert settings. generate() reads each source in turn into
 * an insertion-ordered map of labels to values. It then joins the entries into lines and prints
 * the marker entries as section headers. When a source is absent, its rows are left out but its
 * section header stays. INSTANCE is the only instance, since the constructor is private.
 */
package pl.lorletix.y24.mobi.android.models;

import android.annotation.SuppressLint;
import android.os.Build;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import pl.lorletix.y24.mobi.android.App;
import pl.lorletix.y24.mobi.android.App.AppInfo;
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;

import app.prefs.AppPreferences;
import app.prefs.PreferenceStore;

import app.glide.UserSessionHelper;

public final class ReportUserDataGenerator {

    public static final ReportUserDataGenerator INSTANCE = new ReportUserDataGenerator();

    /**
     * Prefix that marks a map key as a section header. In the final join, any key that starts with
     * it prints as a banner instead of "label: value", so an ordinary label must not begin with
     * it.
     */
    private static final String SEPARATOR = "SEPARATOR";
    private static final String SEPARATOR_LINE = "==========";

    private static final String DEVICE = "Urządzenie";
    private static final String DEVICE_NUMBER = "Nr Urządzenia";
    private static final String TRANSMISSION_START = "Aktywacja transmisji";
    private static final String TRANSMISSION_END = "Transmisja wygasa";
    private static final String TRANSMISSION_INFINITE = "Dożywotnia subskrypcja";

    private static final String DEVICE_POSITION = "Ostatnia pozycja urządzenia";
    private static final String DEVICE_POSITION_TIME = "Aktualizacja pozycji urządzenia";

    private static final String USER = "Użytkownik";
    private static final String NICK = "Login";
    private static final String HAS_VEHICLE = "Dodany pojazd";
    private static final String REPORTS_AND_THANKS = "Zgłoszenia/Podziękowania";
    private static final String INFORM_DANGER = "Informowanie o zagrożeniach";
    private static final String INFORM_ROAD_ACCIDENT = "Informowanie o wypadkach";
    private static final String INFORM_ROAD_WORKS = "Informowanie o robotach drogowych";
    private static final String INFORM_STOPPED_VEHICLE = "Informowanie o zatrzymanych pojazdach";
    private static final String INFORM_SPEED_CAMERA = "Informowanie o fotoradarch";
    private static final String INFORM_UNMARKED_POLICE = "Informowanie o policji";
    private static final String INFORM_INSPECTION = "Informowanie o inspekcji";

    private static final String PHONE_MODEL = "Telefon";
    private static final String APP_VERSION = "Wersja aplikacji";
    private static final String ANDROID_VERSION = "System operacyjny";

    private ReportUserDataGenerator() {
    }

    /**
     * Turns a flag into the report's yes/no text: true gives TAK and false gives NIE.
     */
    private String toTakNie(boolean value) {
        return value ? "TAK" : "NIE";
    }

    @SuppressLint("HardwareIds")
    public final String generate() {
        // Dates print as day.month.year followed by the 24-hour hour:minute in the device locale,
        // with no seconds. This one formatter is shared by every date row below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        // LinkedHashMap keeps insertion order, so report lines come out in exactly the order of
        // the put calls, and a repeated key would overwrite its value in its original position.
        Map<String, String> map = new LinkedHashMap<>();

        UserSessionHelper userSessionHelper = UserSessionHelper.INSTANCE;

        // separator keys carry the section name so each section header stays a separate entry
        map.put(SEPARATOR + DEVICE, DEVICE);
        // With no active device the five device rows are skipped, so the device header is followed
        // only by the position rows, if there are any.
        Optional.ofNullable(userSessionHelper.getActiveDevice())
                        .ifPresent(it -> {
                            map.put(DEVICE, it.getDeviceName());
                            map.put(DEVICE_NUMBER, it.getDeviceNumber());
                            map.put(TRANSMISSION_START, sdf.format(it.getActivationTime()));
                            map.put(TRANSMISSION_END, sdf.format(it.getTransmissionEndTime()));
                            map.put(TRANSMISSION_INFINITE, INSTANCE.toTakNie(it.isInfinity()));
                        });

        // The stored position is read back as an object setting and cast. When none is stored,
        // both position rows are left out.
        Optional.ofNullable((DevicePosition) AppPreferences.INSTANCE.getObjectValue(AppPreferences.ObjectSetting.DEVICE_POSITION))
                .ifPresent(it -> {
                    map.put(DEVICE_POSITION, it.getCoordinates().toString());
                    map.put(DEVICE_POSITION_TIME, sdf.format(it.getUpdateTime()));
                });

         map.put(SEPARATOR + PHONE_MODEL, PHONE_MODEL);
         String phoneName = Build.MANUFACTURER + " " + Build.MODEL;
         map.put(PHONE_MODEL, phoneName);

        AppInfo appInfo = App.appInfo;
        // Version name and version code are joined with a bar, name first.
        map.put(APP_VERSION, appInfo.getVersionName() + " | " + appInfo.getVersionCode());

        String androidVersion = "Android " + Build.VERSION.RELEASE + " | API " + Build.VERSION.SDK_INT;
        map.put(ANDROID_VERSION, androidVersion);

        map.put(SEPARATOR + USER, USER);
        // String.valueOf turns a missing nick into the text null instead of failing.
        map.put(NICK, String.valueOf(UserSessionHelper.INSTANCE.getUserInfo().getNick()));
        Collection<Vehicle> vehicles = UserSessionHelper.INSTANCE.getUserInfo().getVehicles();
        // Gives TAK when at least one vehicle is listed, and NIE for a null or empty list.
        map.put(HAS_VEHICLE, INSTANCE.toTakNie(!(vehicles == null || vehicles.isEmpty())));
        // Report count and thanks print as "count | thanks", so 3 reports and 7 thanks give "3 |
        // 7". The row is absent when there is no profile.
        Optional.ofNullable(userSessionHelper.getUserInfo().getUserProfile())
                        .ifPresent(it -> map.put(REPORTS_AND_THANKS, it.getReportCount() + " | " + it.getThanks()));

        PreferenceStore prefs = AppPreferences.INSTANCE;

        // Each alert preference prints as TAK or NIE under its own label, in this fixed order.
        map.put(INFORM_DANGER, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_DANGER)));
        map.put(INFORM_ROAD_ACCIDENT, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_ROAD_ACCIDENT)));
        map.put(INFORM_ROAD_WORKS, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_ROAD_WORKS)));
        map.put(INFORM_STOPPED_VEHICLE, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_STOPPED_VEHICLE)));
        map.put(INFORM_SPEED_CAMERA, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_SPEED_CAMERA)));
        map.put(INFORM_UNMARKED_POLICE, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_UNMARKED_POLICE)));
        map.put(INFORM_INSPECTION, toTakNie(prefs.getBooleanValue(AppPreferences.BooleanSetting.INFORM_INSPECTION)));

        // Prefix, postfix, limit and truncation take joinToString's defaults; only the line
        // separator and transform are given.
        return CollectionsKt.joinToString(
                map.entrySet(),
                System.lineSeparator(),
                "",
                "",
                -1,
                "...",
                it -> it.getKey().startsWith(SEPARATOR) ?
                        SEPARATOR_LINE + " " + it.getValue() + " " + SEPARATOR_LINE :
                        it.getKey() + ": " + it.getValue()
        );
    }
}
