/*
 * Parses an HTML input stream into a jsoup Document using jsoup's DataUtil loader.
 */
package html;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.nodes.Document;

public class DocumentLoader {

  public static Document parse(InputStream html, String charset, String baseUri) throws IOException {
    return org.jsoup.helper.DataUtil.load(html, charset, baseUri);
  }

}
