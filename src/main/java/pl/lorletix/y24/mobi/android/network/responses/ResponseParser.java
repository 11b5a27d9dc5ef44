/*
 * Contract for turning a raw reply buffer into a typed response, failing with IOException.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.io.IOException;

public interface ResponseParser<T> {
    T getResponse(byte[] buffer) throws IOException;
}
