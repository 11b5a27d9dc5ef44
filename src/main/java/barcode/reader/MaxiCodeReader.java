package barcode.reader;

import java.util.Map;

import m7.d_2;
import m7.e_2;
import m7.h_2;
import m7.m_2;
import m7.o_2;
import m7.q_2;
import m7.r_2;
import m7.s_2;

import r7.b_2;

import z7.c_2;

public final class MaxiCodeReader implements o_2 {

  /**
   * The result never carries corner points, so every result shares one empty array.
   */
  private static final s_2[] NO_POINTS = new s_2[0];
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  private final c_2 decoder = new c_2();

  /**
   * Locates and decodes a MaxiCode in an image. Only pure images are supported,
   * so the PURE_BARCODE hint has to be present.
   *
   * @return the decoded result, with the error correction level if known
   * @throws m_2 if the hint is missing or no code can be found
   */
  @Override
  public q_2 a(m7.c_2 image, Map<e_2,?> hints)
      throws d_2, h_2, m_2 {
    // Only pure images are handled, so without the PURE_BARCODE hint the reader fails rather than
    // trying to locate a code.
    if (hints == null || !hints.containsKey(e_2.PURE_BARCODE)) {
      throw m_2.a();
    }

    b_2 bits = extractBitMatrix(image.a());
    r7.e_2 decoderResult = decoder.b(bits, hints);
    q_2 result = new q_2(decoderResult.h(),
                                      decoderResult.e(),
                                      NO_POINTS,
                                      m7.a_2.MAXICODE);
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.h(r_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  private static b_2 extractBitMatrix(b_2 image) throws m_2 {
    int[] enclosingRectangle = image.i();
    // A null from i() is treated as no code found.
    if (enclosingRectangle == null) {
      throw m_2.a();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    b_2 bits = new b_2(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Each row is sampled at its vertical centre. For example, with height 66, row 0 reads at
      // top + (0 + 33) / 33 = top + 1.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      // With width 60, column 0 reads left + 1 on even rows and left + (0 + 30 + 30) / 30 = left +
      // 2 on odd rows.
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are shifted right by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.e(ix, iy)) {
          bits.p(x, y);
        }
      }
    }
    return bits;
  }

}
