package pl.lorletix.y24.mobi.android.network.responses;

import app.network.CipherHelper;

import app.wire.Text;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parses the Aztec reader license returned by the backend.
 */
public final class AztecLicenseParser implements ResponseParser<AztecLicenseResponse> {

  /** Shared stateless parser instance. */
  public static final AztecLicenseParser INSTANCE = new AztecLicenseParser();

  /** Initializes the singleton parser. */
  private AztecLicenseParser() { }

  /**
   * Parses the protobuf payload from the backend and returns the Aztec reader password
   * produced by {@link CipherHelper}.
   */
  @Override
  public AztecLicenseResponse getResponse(byte[] buffer) throws java.io.IOException {
    // Rejects a null buffer before parsing, so a missing body fails here rather than inside the
    // protobuf parser.
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    Text response = Text.parseFrom(buffer);
    String text = response.getText();
    Intrinsics.checkNotNullExpressionValue(text, "response.aztecReaderPass");
    // The wire text is ciphertext; only the decrypted value is stored and handed to the reader.
    String aztecReaderPass = CipherHelper.INSTANCE.decrypt(text);

    return new AztecLicenseResponse(aztecReaderPass);
  }
}
