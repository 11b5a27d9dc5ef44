/*
 * Declares no fields, so parsing skips every field it meets and keeps none, and serializing writes
 * nothing beyond what the base class writes.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class EmptyMessage extends MessageNano {
  public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new EmptyMessage(), data);
  }

  public EmptyMessage() {
    clear();
  }

  public EmptyMessage clear() {
    this.cachedSize = -1;
    return this;
  }

  @Override
  public EmptyMessage mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      {
        // Stops early when parseUnknownField returns false, which happens at an end-group tag;
        // otherwise the field is skipped and reading goes on.
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
