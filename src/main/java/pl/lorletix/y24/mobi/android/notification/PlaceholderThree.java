/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package pl.lorletix.y24.mobi.android.notification;

public final class PlaceholderThree {
}
