/*
 * A Kotlin Function0 that makes a FusedLocationProviderClient for the App context.
 * GoogleLocationEngine uses its single INSTANCE as a Lazy initializer, so the client is created on
 * first use.
 */
package pl.lorletix.y24.google;

import pl.lorletix.y24.mobi.android.App;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

final class FusedLocationClientFactory extends Lambda<FusedLocationProviderClient> implements Function0<FusedLocationProviderClient> {
    public static final FusedLocationClientFactory INSTANCE = new FusedLocationClientFactory();

    FusedLocationClientFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final FusedLocationProviderClient invoke() {
        return LocationServices.getFusedLocationProviderClient(App.Companion.getContext());
    }
}
