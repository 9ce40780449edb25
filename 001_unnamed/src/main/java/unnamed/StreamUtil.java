package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil
{
  public static final String readToString(InputStream in)
    throws IOException
  {
    StringBuilder result = new StringBuilder();
    byte[] bytes = new byte[4096];
    while (true)
    {
      int len = in.read(bytes);
      if (len < 0) {
        break;
      }
      if (len > 0) {
        result.append(new String(bytes, 0, len, "UTF-8"));
      }
    }
    return result.toString();
  }
}
