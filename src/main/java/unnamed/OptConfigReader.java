/*
 * Loads optconfig.ini once at construction into an INI property set and offers typed lookups of
 * keys in its function section. A missing file or a load error leaves the properties empty, so
 * lookups then fall back to their defaults.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.common.utils.IniProperties;

import java.io.InputStream;

public class OptConfigReader
{
  private final Context context;
  private final IniProperties properties = new IniProperties();
  
  public OptConfigReader(Context paramContext)
  {
    context = paramContext;
    InputStream localInputStream = CommonUtils2.openNewestStream(context, "optconfig.ini");
    if (localInputStream != null) {
      try
      {
        properties.load(localInputStream);
      }
      catch (Exception localException) {}
      finally
      {
        // The stream is closed whether or not loading succeeded, and close errors are ignored.
        try
        {
          localInputStream.close();
        }
        catch (Exception localCloseException) {}
      }
    }
  }
  
  public String getString(String section, String key)
  {
    return properties.getProperty(section, key);
  }
  
  public int getStatRate()
  {
    return CommonUtils2.parseIntOrDefault(getString("function", "statrate"), 0);
  }
  
  public int getStageStatRate()
  {
    return CommonUtils2.parseIntOrDefault(getString("function", "stagestatrate"), 0);
  }
  
  public int getFullStatRate()
  {
    return CommonUtils2.parseIntOrDefault(getString("function", "fullstatrate"), 0);
  }
  
  public boolean isCrashReportNative()
  {
    String value = getString("function", "crashreport_native");
    // Null and empty both mean off; after that only the exact, case-sensitive "on" turns it on, so
    // "ON" or "1" is off.
    if (TextUtils.isEmpty(value)) {
      return false;
    }
    return value.equals("on");
  }
}
