/*
 * Static helpers for traffic accounting. They compute monthly billing-cycle windows and day
 * indices, map connectivity types to codes based on SIM type, and tally per-uid lines from a file.
 * They also build MD5-based stamps and signatures, locate system executables, install raw
 * resources with chmod, and probe connectivity. The helpers share no mutable state apart from the
 * public interface-name arrays, and no call order is required; resolveExecutablePath builds on
 * findBinaryDirectory and joinPath, and the network-type methods all delegate the mobile case to
 * the SIM type's group code.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class NetworkUtils {
  private static final String TAG = NetworkUtils.class.getSimpleName();

  /**
   * Public and non-final, so any caller can replace or edit these interface-name lists at run
   * time.
   */
  public static String[] MOBILE_IFACES = new String[] { "pdp1", "pdp0", "ppp0", "rmnet0", "pdp_ip0", "ccmni0",
      "ccinet0", "rmnet1", "ccinet1", "ccmni1", "rmnet2", "svnet1", "rmnet_usb0", "rmnet_usb1", "rmnet_usb2",
      "td_rmnet0", "td_rmnet1", "td_rmnet2", "vsnet0", "vsnet1", "vsnet2" };
  public static String[] MOBILE_IFACES_EXTRA = new String[] { "pdp0", "ppp0", "rmnet0", "pdp_ip0", "ccmni0",
      "ccinet0", "svnet0", "rmnet1", "ccinet1", "ccmni1", "rmnet2", "svnet1", "qmi0", "qmi1", "cc2mni0", "cc2mni1",
      "rmnet_usb0", "rmnet_usb1", "rmnet_usb2", "veth0", "netts0710mux10", "td_rmnet0", "td_rmnet1", "td_rmnet2",
      "vsnet0", "vsnet1", "vsnet2" };
  public static String[] WIFI_IFACES = new String[] { "eth0", "tiwlan0", "wlan0", "athwlan0", "eth1", "mlan0" };

  /**
   * Midnight on 1 January 2005 in the default time zone, computed once at class load;
   * getDaysSince2005 measures from it.
   */
  private static final long EPOCH_2005_MILLIS = new GregorianCalendar(2005, 0, 1, 0, 0, 0).getTimeInMillis();

  /**
   * Each call starts a fresh thread running TrafficConfigLoader, so repeated calls run several
   * loaders concurrently.
   */
  public static void loadTrafficConfigAsync(Context context) {
    new Thread(new TrafficConfigLoader(context)).start();
  }

  public NetworkUtils() {
  }

  public Date[] getCycleDates(int paramInt) {
    return computeCycleDates(paramInt, Calendar.getInstance());
  }

  /**
   * paramInt is the cycle's start day of month, and the result is {start, end} with the input's
   * time of day kept. Example: on 10 March with start day 15, the end becomes 14 March, then one
   * month back gives 15 February, so the window is 15 Feb–14 Mar. Start day 31 on 10 Feb
   * (non-leap) clamps the end to 28 Feb, and the start becomes 31 Jan.
   */
  public Date[] computeCycleDates(int paramInt, Calendar paramCalendar) {
    Date cycleEnd;
    Date cycleStart;
    Calendar localCalendar = Calendar.getInstance();
    // Works on a copy so the caller's calendar is never moved.
    localCalendar.setTimeInMillis(paramCalendar.getTimeInMillis());

    int today = localCalendar.get(Calendar.DAY_OF_MONTH);
    if (today < paramInt) {
      int m = localCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      if (paramInt > m) {
        localCalendar.set(Calendar.DAY_OF_MONTH, m);
      }
      else {
        // With paramInt 1 this sets day 0, which lenient Calendar rolls back to the previous
        // month's last day.
        localCalendar.set(Calendar.DAY_OF_MONTH, paramInt - 1);
      }
      cycleEnd = localCalendar.getTime();
      localCalendar.add(Calendar.MONTH, -1);
      int n = localCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      if (paramInt > n) {
        // When the earlier month is too short to hold the start day, the start moves to the 1st of
        // the end's month instead.
        localCalendar.add(Calendar.MONTH, 1);
        localCalendar.set(Calendar.DAY_OF_MONTH, 1);
      }
      else {
        localCalendar.set(Calendar.DAY_OF_MONTH, paramInt);
      }
      cycleStart = localCalendar.getTime();
    }
    else {
      // Here today >= paramInt, so the cycle began this month. Example: on 20 March with start day
      // 15, the start is 15 Mar; adding a month gives April, whose 30 days hold 15, so the end is
      // 14 Apr.
      localCalendar.set(Calendar.DAY_OF_MONTH, paramInt);
      cycleStart = localCalendar.getTime();
      localCalendar.add(Calendar.MONTH, 1);

      int j = localCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      if (paramInt > j)
        localCalendar.set(Calendar.DAY_OF_MONTH, j);
      else {
        localCalendar.set(Calendar.DAY_OF_MONTH, paramInt - 1);
      }
      cycleEnd = localCalendar.getTime();
    }
    return new Date[] { cycleStart, cycleEnd };
  }

  /**
   * Each whitespace-separated line whose ninth field parses as an int adds one to that uid's count
   * in out. Lines with fewer than nine fields or a non-numeric ninth field are skipped. A missing
   * or unreadable file is silently ignored, leaving out with whatever was counted before the
   * failure.
   */
  public static void countUidsFromFile(String path, SparseIntArray out) {
    int uid = -1;
    BufferedReader r = null;
    FileReader fr = null;
    try {
      fr = new FileReader(new File(path));
      r = new BufferedReader(fr);
      while (true) {
        String line = r.readLine();
        if (line == null)
          break;
        String[] sp = line.split("\\s+");
        if (sp != null && sp.length > 8) {
          if (sp[8].length() != 0) {
            try {
              uid = Integer.parseInt(sp[8]);
              int value = out.get(uid, 0) + 1;
              out.put(uid, value);
            }
            catch (Exception e) {
            }
          }
        }
      }
    }
    catch (Exception e) {
    }
    finally {
      try {
        if (r != null) {
          r.close();
          r = null;
        }
        if (fr != null) {
          fr.close();
          fr = null;
        }
      }
      catch (Exception e) {
      }
    }
  }

  public static boolean isTrafficStatsSupported() {
    int fileApiSupport = TrafficPreferences.getInstance().getInt(
        "net_file_api_support", -1);
    int xtSupport = TrafficPreferences.getInstance().getInt(
        "net_xt_support", -1);
    // A stored -1 means neither check has been recorded yet, which is reported as unsupported.
    return (fileApiSupport == 1) || (xtSupport == 1);
  }

  /**
   * A null calendar means now. Before 2005 the given calendar is mutated to midnight. Division
   * truncates toward zero, so noon on 2 Jan 2005 gives 1, and times within the first day before
   * 2005 also give 0.
   */
  public static int getDaysSince2005(Calendar paramCalendar) {
    int days = 0;
    if (paramCalendar == null) {
      paramCalendar = new GregorianCalendar();
    }

    int year = paramCalendar.get(Calendar.YEAR);
    if (year < 2005) {
      paramCalendar.set(Calendar.HOUR_OF_DAY, 0);
      paramCalendar.set(Calendar.MINUTE, 0);
      paramCalendar.set(Calendar.SECOND, 0);
      paramCalendar.set(Calendar.MILLISECOND, 0);
    }
    long millis = paramCalendar.getTimeInMillis();
    long sinceEpoch = millis - EPOCH_2005_MILLIS;

    days = (int) (sinceEpoch / 86400000L);

    return days;
  }

  public static NetworkInfo getActiveNetworkInfo(Context paramContext) {
    ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
        .getSystemService("connectivity");

    NetworkInfo localNetworkInfo = null;
    try {
      localNetworkInfo = localConnectivityManager
          .getActiveNetworkInfo();
    }
    catch (Exception localException) {
    }
    // Null when there is no active network or the lookup threw.
    return localNetworkInfo;
  }

  public static int getNetworkType(Context paramContext, NetworkInfo paramNetworkInfo) {
    int i = -1;
    if (paramNetworkInfo != null)
      i = resolveNetworkType(paramContext, paramNetworkInfo);
    return i;
  }

  public static int getCurrentNetworkType(Context paramContext) {
    return getNetworkType(paramContext, getActiveNetworkInfo(paramContext));
  }

  /**
   * Wi-Fi maps to 1. Mobile maps to the SIM type's group code through the SDK-specific helper, and
   * every other type maps to -1.
   */
  public static int mapNetworkType(Context paramContext, int paramInt) {
    int i = -1;
    if (paramInt == ConnectivityManager.TYPE_WIFI)
      i = 1;
    else if (paramInt == ConnectivityManager.TYPE_MOBILE) {
      if (android.os.Build.VERSION.SDK_INT <= 12)
        return getLegacyMobileType(paramContext, paramInt);
      else
        return getMobileTypeForSdk(paramContext, paramInt);
    }

    return i;
  }

  private static int getLegacyMobileType(Context paramContext, int paramInt) {
    int simtype = SimInfoFacade.getSimType(paramContext);
    return TrafficTypeUtils.toFirstGroupCode(simtype);
  }

  /**
   * Type values 0 through 6, or 50 on Samsung-branded devices, map to the SIM group code; anything
   * else yields -1.
   */
  private static int getMobileTypeForSdk(Context paramContext, int paramInt) {
    int i = -1;
    int simtype = SimInfoFacade.getSimType(paramContext);
    if ((paramInt >= 7)
        || (paramInt < 0)) {
      if (paramInt == 50 && Build.BRAND.equalsIgnoreCase("samsung"))
        return TrafficTypeUtils.toFirstGroupCode(simtype);
    }
    else {
      return TrafficTypeUtils.toFirstGroupCode(simtype);
    }

    return i;
  }

  /**
   * Returns 1 for Wi-Fi, the SIM type's group code for mobile-like types, and otherwise -1.
   * paramNetworkInfo must be non-null; getNetworkType guards that.
   */
  public static int resolveNetworkType(Context paramContext, NetworkInfo paramNetworkInfo)
  {
    int i = -1;
    int simtype = SimInfoFacade.getSimType(paramContext);
    int type = paramNetworkInfo.getType();

    switch (Build.VERSION.SDK_INT) {
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
      // On SDK 7–12 every non-Wi-Fi type at or above TYPE_MOBILE counts as mobile, and only
      // negative types give -1.
      if (type == ConnectivityManager.TYPE_WIFI)
        i = 1;
      else if (type >= ConnectivityManager.TYPE_MOBILE)
        i = TrafficTypeUtils.toFirstGroupCode(simtype);
      break;
    default:
      // Wi-Fi is tested first because its type value falls inside the 0–6 range that would
      // otherwise be treated as mobile.
      if (type == ConnectivityManager.TYPE_WIFI)
        i = 1;
      else if ((type >= 7)
          || (type < 0)) {
        if (type == 50 && Build.BRAND.equalsIgnoreCase("samsung"))
          return TrafficTypeUtils.toFirstGroupCode(simtype);
      }
      else {
        return TrafficTypeUtils.toFirstGroupCode(simtype);
      }
    }

    return i;

  }

  /**
   * Pads each part to two digits, e.g. (9, 5) gives "09:05". Values of 100 or more are written in
   * full, not truncated.
   */
  public static String formatTime(int hour, int minute) {
    StringBuffer sb = new StringBuffer();
    if (hour >= 10) {
      sb.append(hour).append(":");
    }
    else {
      sb.append("0").append(hour).append(":");
    }
    if (minute >= 10) {
      sb.append(minute);
    }
    else {
      sb.append("0").append(minute);
    }

    return sb.toString();
  }

  /**
   * Produces "<md5 of the slot's IMEI>|<current epoch millis>". A fixed run of zeros stands in
   * when the hash comes back empty.
   */
  public static String buildStampedValue(Context context, int simSlot) {
    StringBuffer sb = new StringBuffer();
    String deviceId = CryptoUtils.md5String(SimInfoFacade.getImei(context, simSlot));
    long timestamp = Calendar.getInstance().getTimeInMillis();
    if (TextUtils.isEmpty(deviceId))
      deviceId = "0000000000";
    sb.append(deviceId).append("|").append(timestamp);
    return sb.toString();
  }

  /**
   * 取前32个字符,中间插入盐值后计算MD5
   * 
   * @param stampedValue
   * @return
   */
  public static String buildSignature(String stampedValue) {
    // Inputs shorter than 32 characters give null. Only characters 0–15 and 16–31 are used, with
    // the salt between them, and anything past index 31 is ignored.
    if (stampedValue == null || stampedValue.length() < 32) {
      return null;
    }

    String token = stampedValue.substring(0, 16);
    token += "_examplesalt_";
    token += stampedValue.substring(16, 32);
    return CryptoUtils.md5String(token);
  }

  /**
   * Returns 0 when stats are disabled for the slot. It returns 1 for fixed mode with a positive
   * monthly quota and 2 when period mode is on, including fixed mode with no quota. Otherwise it
   * returns 0.
   */
  public static int getCardKind(int simSlot) {
    int retVal = 0;
    if (NetDiscountConfig.isStatEnabled(simSlot)) {
      boolean isFixed = NetDiscountConfig.isFixedMode(simSlot);
      if (isFixed && NetDiscountConfig.getMonthQuota(simSlot) > 0) {
        retVal = 1;
      }
      else {
        boolean isPeriodMode = NetDiscountConfig.isPeriodMode(simSlot);
        if (isPeriodMode) {
          retVal = 2;
        }
      }
    }
    return retVal;
  }

  /**
   * 统计sim卡的个数
   * 
   * @return 返回sim卡的个数
   */
  public static int countActiveSims(Context context) {
    int cnt = 0;
    // Any card count other than 1 or 2 leaves the result at 0.
    int cardCount = SimInfoFacade.getCardCount();
    if (cardCount == 2) {
      if (SimInfoFacade.isSimAvailable(context,
          SimInfoFacade.TYPE_NONE)) {
        ++cnt;
      }

      if (SimInfoFacade.isSimAvailable(context,
          SimInfoFacade.TYPE_DEFAULT)) {
        ++cnt;
      }
    }
    else if (cardCount == 1) {
      if (SimInfoFacade.isSimAvailable(context,
          SimInfoFacade.TYPE_NONE)) {
        ++cnt;
      }
    }
    return cnt;
  }

  /**
   * 粘起路径,防止后面的路径再出现'/'
   */
  public static String joinPath(String path, String file) {
    // Nulls become empty, so joinPath(null, "x") yields "/x". A leading slash on file is kept,
    // which can give "//".
    if (null == path)
      path = "";
    if (null == file)
      file = "";
    StringBuffer sb = new StringBuffer(path);
    if (!path.endsWith("/")) {
      sb.append('/');
    }
    sb.append(file);
    return sb.toString();
  }

  /**
   * Absolute paths are returned unchanged. A bare name is looked up and joined to its directory,
   * e.g. "sh" found in "/system/bin/" becomes "/system/bin/sh". Null is returned when the lookup
   * fails or the input is null.
   */
  public static String resolveExecutablePath(String executable) {
    if (executable != null) {
      boolean havePath = executable.startsWith("/");
      if (!havePath) {
        String path = findBinaryDirectory(executable);
        if (path == null) {
          executable = null;
        }
        else {
          executable = NetworkUtils.joinPath(path,
              executable);
        }
      }
    }
    return executable;
  }

  /**
   * 在/system/bin/、/system/xbin/及系统PATH环境变量的目录中查找该可执行文件,返回其所在目录,找不到时返回null
   */
  public static String findBinaryDirectory(String executable) {
    // The parameter is reused to hold the result. The two fixed directories come back with a
    // trailing slash, while PATH entries come back as written.
    if (executable != null) {
      File f = new File("/system/bin/", executable);
      if (f != null && f.isFile()) {
        executable = "/system/bin/";
      }
      else {
        f = new File("/system/xbin/", executable);
        if (f != null && f.isFile()) {
          executable = "/system/xbin/";
        }
        else {
          String systemPath = System.getenv("PATH");
          if (TextUtils.isEmpty(systemPath)) {
            executable = null;
          }
          else {
            // A PATH without ':' is a single directory and is checked directly rather than split.
            boolean multiple = systemPath.contains(":");
            if (multiple) {
              String tempPath[] = systemPath.split(":");
              for (String path : tempPath) {
                f = new File(path, executable);
                if (f != null && f.isFile()) {
                  return path;
                }
              }
              executable = null;
              return executable;
            }
            else {
              f = new File(systemPath, executable);
              if (f != null && f.isFile()) {
                executable = systemPath;
              }
              else {
                executable = null;
              }
            }
          }
        }
      }
    }
    return executable;
  }

  /**
   * Copies a raw resource into destableFile in 1 KB chunks, then runs chmod with the given mode on
   * it and waits for it to exit. It returns true only when the copy finished and chmod ran;
   * chmod's exit status is not examined.
   */
  public static boolean copyRawAndChmod(Context context, int rawId, File destableFile, String permission) {
    boolean result = false;
    int byt = 0;
    byte[] buffer = new byte[1024];

    InputStream is = null;
    FileOutputStream os = null;

    is = context.getResources().openRawResource(rawId);
    try {
      // If the target cannot be opened, the already-opened resource stream is closed before
      // returning false.
      os = new FileOutputStream(destableFile);
    }
    catch (Exception e1) {
      try {
        is.close();
      }
      catch (Exception e) {
      }
      return result;
    }
    try {
      while ((byt = is.read(buffer)) > 0) {
        os.write(buffer, 0, byt);
      }
    }
    catch (IOException e1) {
      // The finally block below still closes both streams before this false is returned.
      return result;
    }
    finally {
      if (os != null) {
        try {
          os.close();
          os = null;
        }
        catch (Exception e2) {
        }
      }
      if (is != null) {
        try {
          is.close();
          is = null;
        }
        catch (Exception e) {

        }
      }
    }

    try {
      Process process = Runtime.getRuntime().exec("chmod " + permission + " " + destableFile.getAbsolutePath());
      process.waitFor();
      result = true;
    }
    catch (Exception e1) {
    }
    return result;
  }

    /**
     * True as soon as any known network is connected or connecting; false when there is none, the
     * manager is missing, or any Throwable occurs.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectMgr != null) {
                NetworkInfo[] networkInfos = connectMgr.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo info : networkInfos) {
                        if (info.isConnectedOrConnecting()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
