package pl.lorletix.y24.mobi.android;

import e2.a_2;

/**
 * All behaviour is inherited from a_2; this class declares nothing itself.
 */
public final class GlideAppModule extends a_2 {
}
