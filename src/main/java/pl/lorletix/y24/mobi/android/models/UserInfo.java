/*
 * Immutable snapshot of the user's account data as stored and serialised with Gson. It has helpers
 * that compare the statements the app currently presents with those recorded in the user's
 * profile. Vehicles read back as an empty list when none are stored. Login state comes from the
 * stored login model, not from these fields, and changes go through a writable copy that builds a
 * new instance.
 */
package pl.lorletix.y24.mobi.android.models;

import com.google.gson.annotations.Expose;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pl.lorletix.y24.actions.login.LoginType;
import pl.lorletix.y24.mobi.android.network.models.Statement;
import pl.lorletix.y24.mobi.android.network.models.UserProfile;
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;
import pl.lorletix.y24.mobi.android.services.auth.LoginModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

public final class UserInfo {

    @Expose
    private final String email;
    @Expose
    private final String nick;
    @Expose
    private final String phone;
    @Expose
    private final UserProfile userProfile;
    @Expose
    private final List<Vehicle> vehicles;

    public final String getEmail() {
        return email;
    }

    public final String getNick() {
        return nick;
    }

    public final String getPhone() {
        return phone;
    }

    public final UserProfile getUserProfile() {
        return userProfile;
    }

    public final List<Vehicle> getVehicles() {
        // Never returns null: a missing list, as when deserialised JSON lacks the field, reads as
        // an empty list.
        return vehicles != null ? vehicles : CollectionsKt.emptyList();
    }

    /**
     * Collects the present statements flagged as required, then removes any that equal an entry in
     * the profile's statements. With no profile nothing is removed, so all required statements
     * come back. For example, required A and B with a profile holding B gives just A.
     */
    public final List<Statement> getRequiredStatements() {
        List<Statement> profileStatements;
        if (userProfile != null) {
            profileStatements = userProfile.getStatements();
        } else {
            profileStatements = null;
        }

        Iterable<Statement> presentStatements = (Iterable<Statement>) Statement.Companion.getPresentStatements();
        Collection<Statement> requiredStatements = new ArrayList<>();
        Iterator<Statement> iterator = presentStatements.iterator();

        // The inner do-while skips statements that are not required, and the method returns only
        // once the iterator is exhausted.
        while(true) {
            Statement statement;
            do {
                if (!iterator.hasNext()) {
                    return CollectionsKt.minus(requiredStatements, profileStatements != null ? profileStatements : CollectionsKt.<Statement>emptyList());
                }

                statement = iterator.next();
            } while(!statement.isRequired());

            requiredStatements.add(statement);
        }
    }

    /**
     * Same as getRequiredStatements without the required filter: every present statement that is
     * not in the profile's list.
     */
    public final List<Statement> getNotAcceptedStatements() {
        List<Statement> profileStatements;
        if (userProfile != null) {
            profileStatements = userProfile.getStatements();
        } else {
            profileStatements = null;
        }

        return CollectionsKt.minus(
                CollectionsKt.toList((Iterable<Statement>) Statement.Companion.getPresentStatements()),
                profileStatements != null ? profileStatements : CollectionsKt.<Statement>emptyList()
        );
    }

    public final boolean isLoggedIn() {
        LoginModel loginModel = (LoginModel) AppPreferences.INSTANCE.getObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL);
        // Logged in means the stored login model's auth type differs from the unknown type. The
        // equality check tolerates null, so a null auth type also counts as logged in.
        return !Intrinsics.areEqual(loginModel.getAuthType(), LoginType.UNKNOWN_AUTHENTICATION_TYPE);
    }

    public UserInfo(String email, String nick, String phone, UserProfile userProfile, List<Vehicle> vehicles) {
        this.email = email;
        this.nick = nick;
        this.phone = phone;
        this.userProfile = userProfile;
        this.vehicles = vehicles;
    }

    /**
     * Default-argument form: each set bit in mask replaces the matching argument. Bits 1, 2 and 4
     * null the email, nick and phone, 8 nulls the profile, and 0x10 gives an empty vehicle list.
     */
    public UserInfo(String email, String nick, String phone, UserProfile userProfile, List<Vehicle> vehicles, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : nick, (mask & 4) != 0 ? null : phone,
                (mask & 8) == 0 ? userProfile : null, (mask & 0x10) != 0 ? CollectionsKt.<Vehicle>emptyList() : vehicles);
    }

    /**
     * Mask 31 sets all five bits, so every field is null except vehicles, which becomes an empty
     * list.
     */
    public UserInfo() {
        this((String)null, (String)null, (String)null, (UserProfile)null, (List<Vehicle>)null, 31, (DefaultConstructorMarker)null);
    }
}
