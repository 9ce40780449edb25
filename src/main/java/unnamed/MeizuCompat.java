/*
 * Detects vendor builds and device models from android.os.Build fields. getFlymeVersion turns
 * Build.DISPLAY into a two-digit number, and isFlyme, isOldFlyme, isFlymeV3 and isSpecialFlyme are
 * range checks on that number, each parsing the string again. isMeizuSecurity reads a vendor
 * boolean on Build by reflection, and markNotificationInternal sets a hidden Notification field.
 * The model checks compare Build.MODEL, ignoring case, against fixed name lists.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import java.lang.reflect.Field;

public class MeizuCompat
{
  private static int[] featureCodes = { 19, 12, 8, 24, 30, 35, 42, 48, 50, 0, 36, 40, 17, 13, 21, 25, 26, 28, 49 };

  private static int[] alternateCodes = { 48, 50, 49 };

  private static CommonDialog dialog = null;

  public static boolean enabled = false;

  /**
   * Returns 0 when DISPLAY is empty, lacks the tag, has no dot, or has non-digit characters at the
   * two spots read. Example: "Flyme OS 4.5.2" becomes "flymeos4.5.2" and splits into "flymeos4",
   * "5" and "2". The last character of the first part and the first character of the second give 4
   * * 10 + 5 = 45.
   */
  static int getFlymeVersion()
  {
    int version = 0;

    String display = Build.DISPLAY;

    if (!TextUtils.isEmpty(display)) {
      display = display.toLowerCase();

      if (display.contains("flyme"))
      {
        // Removing spaces puts the major digit directly before the first dot.
        display = display.replaceAll(" ", "");

        try
        {
          String[] temp = display.split("\\.");

          if (temp.length >= 2)
          {
            String v1 = temp[0].substring(temp[0].length() - 1);
            version = Integer.valueOf(v1).intValue();
            String v2 = temp[1].substring(0, 1);

            version = Integer.valueOf(v2).intValue() + version * 10;
          }
        }
        catch (Exception localException) {
        }
      }
    }
    return version;
  }

  public static boolean isOldFlyme()
  {
    int code = getFlymeVersion();
    // Versions 1 to 29 count as old; 0 means nothing was detected and is left out.
    return (code > 0) && (code < 30);
  }

  public static boolean isSpecialFlyme()
  {
    // True for 1 to 29 and for 36 and above, so among detected versions only 30 to 35 return
    // false.
    return (isOldFlyme()) || (getFlymeVersion() >= 36);
  }

  public static boolean isFlyme()
  {
    return getFlymeVersion() > 0;
  }

  public static boolean isFlymeV3()
  {
    int code = getFlymeVersion();
    // True for 30 to 39 inclusive.
    return (code >= 30) && (code < 40);
  }

  /**
   * The reflective read is tried only in the 30 to 39 range. A missing class or field, or a failed
   * access, is printed and leaves the result false.
   */
  public static boolean isMeizuSecurity()
  {
    boolean isMeizuSecurity = false;
    if (isFlymeV3())
    {
      Boolean val = Boolean.valueOf(false);
      try
      {
        Class buildClass = Class.forName("android.os.Build");
        Field field = buildClass.getField("MeizuSecurity");
        field.setAccessible(true);
        try
        {
          // The field is static, so the object passed to get is ignored.
          val = (Boolean)field.get(buildClass);
        }
        catch (IllegalArgumentException e)
        {
          e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
      }
      catch (SecurityException e)
      {
        e.printStackTrace();
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (NoSuchFieldException e)
      {
        e.printStackTrace();
      }
      catch (Error e)
      {
        e.printStackTrace();
      }

      isMeizuSecurity = val.booleanValue();
    }

    return isMeizuSecurity;
  }

  /**
   * Sets the hidden internalApp field on the Notification to 1. If this fails, for example on a
   * build without the field, the exception is printed and n stays unchanged.
   */
  public static void markNotificationInternal(Notification n)
  {
    try
    {
      Field internalAppField = Notification.class.getDeclaredField("internalApp");

      internalAppField.setAccessible(true);
      internalAppField.set(n, Integer.valueOf(1));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static boolean isMeizuMxModel()
  {
    // The two names checked by isMeizuM9Model are also in this list, so every M9 match is also an
    // MX match.
    return (Build.MODEL.equalsIgnoreCase("meizu_m9")) || (Build.MODEL.equalsIgnoreCase("m9")) || (Build.MODEL.equalsIgnoreCase("meizu mx")) || (Build.MODEL.equalsIgnoreCase("mx")) || (Build.MODEL.equalsIgnoreCase("m030")) || (Build.MODEL.equalsIgnoreCase("m031")) || (Build.MODEL.equalsIgnoreCase("m032")) || (Build.MODEL.equalsIgnoreCase("m040")) || (Build.MODEL.equalsIgnoreCase("m045")) || (Build.MODEL.equalsIgnoreCase("m351")) || (Build.MODEL.equalsIgnoreCase("m353")) || (Build.MODEL.equalsIgnoreCase("m355")) || (Build.MODEL.equalsIgnoreCase("m356")) || (Build.MODEL.equalsIgnoreCase("MX4")) || (Build.MODEL.equalsIgnoreCase("MX4 Pro"));
  }

  public static boolean isMeizuM9Model()
  {
    return (Build.MODEL.equalsIgnoreCase("meizu_m9")) || (Build.MODEL.equalsIgnoreCase("m9"));
  }
}
