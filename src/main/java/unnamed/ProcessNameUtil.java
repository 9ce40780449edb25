/*
 * Returns the current process name. On SDK 28 and above it asks the platform API; below that it
 * reads /proc/self/cmdline. It returns null when the read fails or yields no bytes.
 */
package unnamed;

import java.io.FileInputStream;

public class ProcessNameUtil
{
  public static String getProcessName()
  {
    if (android.os.Build.VERSION.SDK_INT >= 28) {
      return android.app.Application.getProcessName();
    }
    FileInputStream in = null;
    String name = null;
    try
    {
      in = new FileInputStream("/proc/self/cmdline");
      byte[] buffer = new byte[256];

      int len = 0;
      int b;
      // cmdline separates arguments with NUL bytes, so the loop stops at the first 0 or at end of
      // stream (-1). Only the first argument is kept, capped at 256 bytes.
      while (((b = in.read()) > 0) && (len < buffer.length)) {
        buffer[len] = (byte)b;
        len++;
      }
      if (len > 0) {
        name = new String(buffer, 0, len, "UTF-8");
      }
    }
    catch (Throwable e)
    {
      name = null;
    }
    finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (Throwable ignored)
        {
        }
      }
    }
    return name;
  }
}
