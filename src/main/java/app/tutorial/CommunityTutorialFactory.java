/*
 * Zero-argument function object. Each call to invoke on the shared INSTANCE builds a fresh
 * CommunityTutorialFragment through the fragment's Companion, and TutorialPagerAdapter lists it as
 * a page factory.
 */
package app.tutorial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommunityTutorialFactory extends Lambda<CommunityTutorialFragment> implements Function0<CommunityTutorialFragment> {

    public static final CommunityTutorialFactory INSTANCE = new CommunityTutorialFactory();

    CommunityTutorialFactory() {
        super(0);
    }

    @Override
    public final CommunityTutorialFragment invoke() {
        return CommunityTutorialFragment.Companion.create();
    }

}
