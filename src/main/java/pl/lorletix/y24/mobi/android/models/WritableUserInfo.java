/*
 * Mutable working copy of a UserInfo: it is filled from an existing instance, edited through
 * setters and the vehicle list, and turned back into an immutable UserInfo by create. The profile
 * is held in its writable form so it can be edited in place and rebuilt on create.
 */
package pl.lorletix.y24.mobi.android.models;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.UserProfile;
import pl.lorletix.y24.mobi.android.network.models.WritableUserProfile;
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;

import kotlin.jvm.internal.Intrinsics;

public final class WritableUserInfo {

    private String email;
    private String nick;
    private String phone;
    private WritableUserProfile userProfile;
    /**
     * The reference is fixed but the list itself is mutable, so vehicles are changed by adding to
     * or removing from getVehicles().
     */
    private final List<Vehicle> vehicles;

    public WritableUserInfo(UserInfo userInfo) {
        List<Vehicle> mutableVehicles;
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        email = userInfo.getEmail();
        nick = userInfo.getNick();
        phone = userInfo.getPhone();
        UserProfile profile = userInfo.getUserProfile();
        userProfile = profile != null ? new WritableUserProfile(profile) : null;
        List<Vehicle> userVehicles = userInfo.getVehicles();
        if (userVehicles == null) {
            userVehicles = CollectionsKt.emptyList();
        }

        Collection<Vehicle> vehicleCollection = userVehicles;
        // toMutableList builds a new list, so edits here do not reach the source UserInfo's list.
        mutableVehicles = CollectionsKt.toMutableList(vehicleCollection);
        vehicles = mutableVehicles;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getNick() {
        return nick;
    }

    public final void setNick(String nick) {
        this.nick = nick;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final WritableUserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Wraps a plain profile in a writable one; null clears the profile.
     */
    public final void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile != null ? new WritableUserProfile(userProfile) : null;
    }

    public final void setUserProfile(WritableUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public final List<Vehicle> getVehicles() {
        return vehicles;
    }

    public final UserInfo create() {
        WritableUserProfile profile = userProfile;
        // The vehicle list is passed by reference, so changes made to it after create also show in
        // the returned UserInfo.
        return new UserInfo(email, nick, phone, profile != null ? profile.create() : null, vehicles);
    }
}
