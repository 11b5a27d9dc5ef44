package app.glide;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a singleton Function0 with arity 0, used as the Gson factory for UserSessionHelper's
 * lazy value.
 */
final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        // Only @Expose fields are written and read. Each invoke() returns a
        // new Gson.
        return (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();
    }
}
