/*
 * Zero-argument function object. Each call to invoke on the shared INSTANCE builds a fresh
 * LocationTutorialFragment through the fragment's Companion, and TutorialPagerAdapter lists it as
 * its first page factory.
 */
package app.tutorial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationTutorialFactory extends Lambda<LocationTutorialFragment> implements Function0<LocationTutorialFragment> {

    public static final LocationTutorialFactory INSTANCE = new LocationTutorialFactory();

    LocationTutorialFactory() {
        super(0);
    }

    @Override
    public final LocationTutorialFragment invoke() {
        return LocationTutorialFragment.Companion.create();
    }

}
