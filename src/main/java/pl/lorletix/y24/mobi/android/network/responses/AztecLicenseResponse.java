/*
 * Immutable holder for the Aztec reader password that AztecLicenseParser decrypts; the constructor
 * rejects null, so getAztecReaderPass never returns null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AztecLicenseResponse extends ProtobufResponse {
  private final String aztecReaderPass;

  /**
   * Result returned from the backend.
   */
  public AztecLicenseResponse(String aztecReaderPass) {
    super();
    // Throws before the field is assigned, so no usable instance can hold a null password.
    Intrinsics.checkNotNullParameter(aztecReaderPass, "aztecReaderPass");

    this.aztecReaderPass = aztecReaderPass;
  }

  public final String getAztecReaderPass() {
    return this.aztecReaderPass;
  }
}
