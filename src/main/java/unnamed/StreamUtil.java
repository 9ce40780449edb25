/*
 * Reads an InputStream to its end in 4 KB chunks and decodes all the bytes as UTF-8 at the end;
 * the stream is not closed here.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil
{
  public static final String readToString(InputStream in)
    throws IOException
  {
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    byte[] bytes = new byte[4096];
    while (true)
    {
      // Only -1 ends the loop, and zero-length reads write nothing.
      int len = in.read(bytes);
      if (len < 0) {
        break;
      }
      if (len > 0) {
        result.write(bytes, 0, len);
      }
    }
    return result.toString("UTF-8");
  }
}
