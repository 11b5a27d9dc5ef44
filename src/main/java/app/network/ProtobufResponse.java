/*
 * Common Serializable base that MessageType parsers and ResponseDecoder return.
 */
package app.network;

import java.io.Serializable;

public abstract class ProtobufResponse implements Serializable {
}
