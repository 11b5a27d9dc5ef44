package pl.lorletix.y24.google;

import pl.lorletix.y24.mobi.android.App;

import qa.a_2;

import ra.k_2;

import u4.b_2;
import u4.f_2;

final class FusedLocationClientFactory extends k_2<b_2> implements a_2<b_2> {
    public static final FusedLocationClientFactory INSTANCE = new FusedLocationClientFactory();

    FusedLocationClientFactory() {
        super(0);
    }

    @Override
    public final b_2 invoke() {
        // Builds the client from App's context, not from any caller's context.
        return f_2.a(App.Companion.getContext());
    }
}
