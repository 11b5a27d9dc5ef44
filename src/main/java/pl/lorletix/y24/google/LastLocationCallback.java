package pl.lorletix.y24.google;

import android.location.Location;

import events.CacheCleaner;
import events.CacheCleanerKt;

import o8.d_2;
import o8.i_2;

import qa.l_2;

import ra.k_2;

import tracking.LocationUpdate;

final class LastLocationCallback extends k_2 implements l_2 {
    final d_2<i_2> callback;

    public final void onLocation(Location location) {
        if (location != null) {
            this.callback.onSuccess(i_2.a(location));
            // A success also posts a LocationUpdate, the same as the live update path.
            CacheCleanerKt.post$default(CacheCleaner.INSTANCE, new LocationUpdate(location), false, 2, null);
            return;
        }
        // A null last location is reported to the callback as a failure, not as a success with no
        // value.
        this.callback.a(new NullPointerException("Last location is null"));
    }

    @Override
    public Object invoke(Object object) {
        onLocation((Location) object);
        return ga.w_2.a;
    }

    LastLocationCallback(d_2<i_2> callback) {
        super(1);
        this.callback = callback;
    }
}
