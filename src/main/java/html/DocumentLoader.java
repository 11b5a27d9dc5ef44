package html;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.nodes.g_2;

public class DocumentLoader {

  /**
   * An IOException from reading the stream passes to the caller.
   */
  public static g_2 parse(InputStream html, String charset, String baseUri) throws IOException {
    return qb.b_2.c(html, charset, baseUri);
  }

}
