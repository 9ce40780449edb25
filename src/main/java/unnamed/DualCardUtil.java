/*
 * Works out display labels for the two SIM slots of a dual-card phone, and records which
 * dual-module jar is loaded. getCardName first uses a name stored in app settings. If there is
 * none, it uses an operator label taken from getOperatorType when the two cards' operators are
 * known and differ, and otherwise a resource label chosen by card type. saveDualState writes a
 * one-line summary of the jar's manifest to dual_state.dat in the cache directory, and
 * loadDualState reads that file back, so a load returns text only after a save has succeeded.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;

import java.io.File;
import java.io.FileWriter;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class DualCardUtil
{
  public static String getCardName(Context context, int cardIndex)
  {
    String cardName = null;

    // The dual environment stays null until the telephony side is set up, and getDualTelephony is
    // called to create it. The next line uses getDualEnv without another null check.
    if (DualMainEntry.getDualEnv() == null) {
      DualMainEntry.getDualTelephony();
    }
    // A single-card device always gets the empty string, so no per-slot label is shown there.
    if (DualMainEntry.getDualEnv().getCardCount() == 1)
    {
      cardName = "";
    }
    else
    {
      // Slot indexes other than 0 and 1 leave cardName null. It then takes the fallback below, the
      // same as an unset setting.
      if (cardIndex == 0)
        cardName = AppSettingsCompat.getStringWithDefault(context, "dualcard_cardname_id1", null);
      else if (cardIndex == 1)
      {
        cardName = AppSettingsCompat.getStringWithDefault(context, "dualcard_cardname_id2", null);
      }

      // The stored default marker counts as no name, so setting a slot back to default brings back
      // the automatic label.
      if (("com.qihoo360.contacts.dualcard_cardname_default".equals(cardName)) || (TextUtils.isEmpty(cardName)))
      {
        int cardType = DualMainEntry.getDualEnv().getCardType(cardIndex);

        int firstCardOperatorType = getOperatorType(context, 0);
        int secondCardOperatorType = getOperatorType(context, 1);
        // Operator labels are used only when both slots give known, different operators, because
        // otherwise the label would not tell the cards apart. Example: operators 0 and 1 give slot
        // 1 the fixed label for operator 1. Operators 0 and 0, or -1 and 2, fall back to
        // getCardTypeName.
        if ((firstCardOperatorType == -1) || (secondCardOperatorType == -1)) {
          cardName = getCardTypeName(context, cardType);
        }
        else if (firstCardOperatorType == secondCardOperatorType)
        {
          cardName = getCardTypeName(context, cardType);
        }
        else
        {
          int operatorType = getOperatorType(context, cardIndex);

          if (operatorType == 0)
            cardName = "移动卡";
          else if (operatorType == 1)
            cardName = "联通卡";
          else if (operatorType == 2)
            cardName = "电信卡";
          else {
            cardName = getCardTypeName(context, cardType);
          }
        }
      }
    }
    return cardName;
  }

  private static final String getCardTypeName(Context context, int index)
  {
    String cardName = "";
    // Returns the empty string when the array is null or the index is out of range, for example a
    // negative card type, so this path never yields null.
    String[] defaultCardNames = context.getResources().getStringArray(2131361798);
    if ((defaultCardNames != null) && (index >= 0) && (index < defaultCardNames.length))
    {
      cardName = defaultCardNames[index];
    }
    return cardName;
  }

  /**
   * Returns 0, 1 or 2 for the operator group read from the card's IMSI. It returns -1 when there
   * is no phone card or no IMSI, when the IMSI has four characters or fewer, when the country
   * prefix differs, or when the network code is not in the lists below.
   */
  public static int getOperatorType(Context context, int cardIndex)
  {
    BaseDualPhone phoneCard = DualMainEntry.getPhoneCard(context, cardIndex);

    int operatorType = -1;
    if (phoneCard != null) {
      String imsi = phoneCard.getIMSI();
      // Country code 460, the two digits after it select the operator
      if ((imsi != null) && (imsi.length() > 4) && (imsi.startsWith("460")))
      {
        // Characters 3 and 4 form the two-digit network code, and the length check above
        // guarantees they exist. Example: an IMSI starting "46001" gives "01", which maps to 1.
        String mnc = imsi.substring(3, 5);
        if ((mnc.startsWith("00")) || (mnc.startsWith("02")) || (mnc.startsWith("07"))) {
          operatorType = 0;
        }
        else if ((mnc.startsWith("01")) || (mnc.startsWith("06"))) {
          operatorType = 1;
        }
        else if ((mnc.startsWith("03")) || (mnc.startsWith("05"))) {
          operatorType = 2;
        }
      }
    }
    return operatorType;
  }

  /**
   * Runs an unfiltered query on the URI and returns true only if every requested name is among the
   * cursor's columns. A null cursor or any exception gives false. With no names requested, the
   * count is 0, so any non-null cursor gives true.
   */
  public static boolean hasColumns(Context mContext, Uri query_uri, String... columnItems)
  {
    boolean result = false;
    int count_queryArray = columnItems.length;
    Cursor cursor = null;
    try {
      ContentResolver resolver = mContext.getContentResolver();
      cursor = resolver.query(query_uri, null, null, null, null);
      if (cursor == null) return result;

      int ncolcount = cursor.getColumnCount();

      int no = 0;
      // The break counts each requested name at most once. Repeated requested names are each
      // counted, so ("a", "a") passes when column a exists.
      for (int i = 0; i < count_queryArray; i++)
      {
        for (int j = 0; j < ncolcount; j++)
        {
          String cname = cursor.getColumnName(j);
          if (!cname.equals(columnItems[i]))
            continue;
          no++;
          break;
        }
      }

      if (no == count_queryArray)
        result = true;
    }
    catch (Exception e) {
      result = false;
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return result;
  }

  /**
   * The dmss_l_t setting in dual_config, default 1, picks the jar under files/Dual. Mode 1 uses
   * dmss_v2.jar and mode 2 uses dmss_v2_server.jar.
   */
  public static void saveDualState(Context context) {
    try {
        File dualModuleFile = null;

        StringBuffer stringBuffer = new StringBuffer();
        int mode = PrefsStore.getInt("dmss_l_t", 1, "dual_config");

        if(mode == 1) {
            stringBuffer.append("load:1-");
            dualModuleFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "Dual" + File.separator + "dmss_v2.jar");
        } else if(mode == 2) {
            stringBuffer.append("load:2-");
            dualModuleFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "Dual" + File.separator + "dmss_v2_server.jar");
        }

        // Any other mode leaves the file unset and fails here; the failure is ignored below
        if(dualModuleFile.exists()) {
            // The text built here is "load:1-<Built-Version>" for mode 1 and
            // "load:2-sid:<Dual-Sid>-version:<Dual-Version>-<Built-Version>" for mode 2. "error"
            // replaces any attribute that is missing or empty, and a missing jar gives
            // "load:N-dualfile error 0".
            JarFile jarFile = new JarFile(dualModuleFile);
            try {
            Manifest mf =  jarFile.getManifest();
            Attributes mainAttributes = mf.getMainAttributes();
            if(mode == 1) {

                String versionStr = mainAttributes.getValue("Built-Version");
                if(!TextUtils.isEmpty(versionStr)) {
                    stringBuffer.append(versionStr);
                } else {
                    stringBuffer.append("error");
                }
            } else if(mode == 2) {

                String sidStr = mainAttributes.getValue("Dual-Sid");
                if(!TextUtils.isEmpty(sidStr)) {
                    stringBuffer.append("sid:" + sidStr + "-");
                } else {
                    stringBuffer.append("error-");
                }

                String runtimeVersionStr = mainAttributes.getValue("Dual-Version");
                if(!TextUtils.isEmpty(runtimeVersionStr)) {
                    stringBuffer.append("version:" + runtimeVersionStr + "-");
                } else {
                    stringBuffer.append("error-");
                }

                String buildVersionStr = mainAttributes.getValue("Built-Version");
                if(!TextUtils.isEmpty(buildVersionStr)) {
                    stringBuffer.append(buildVersionStr);
                } else {
                    stringBuffer.append("error");
                }
            }
            } finally {
                // The jar is closed in finally, so it is released even when reading the manifest
                // throws.
                jarFile.close();
            }
        } else {
            stringBuffer.append("dualfile error 0");
        }
        String dualStateStr = stringBuffer.toString();

        // Reaching here means mode was 1 or 2, so the buffer already holds the load prefix and the
        // write always happens. Opening with append false replaces the earlier state.
        if(!TextUtils.isEmpty(dualStateStr)) {
            File stateFile = new File(context.getCacheDir().getAbsoluteFile() + File.separator + "dual_state.dat");
            FileWriter fileWriter = new FileWriter(stateFile, false);
            fileWriter.write(dualStateStr);
            fileWriter.close();
        }
    } catch (Throwable e) {
    }
    }

    /**
     * Returns the saved state text, read through FileUtils.readTextFile with a 1024 limit. It
     * returns the empty string when the file is missing, empty or unreadable.
     */
    public static String loadDualState(Context context) {
        StringBuffer contentStringBuffer = new StringBuffer();
        try {
            String contentStr = null;
            File stateFile = new File(context.getCacheDir().getAbsoluteFile() + File.separator + "dual_state.dat");
            if(stateFile.exists()) {

                contentStr =  FileUtils.readTextFile(stateFile,1024,null);
                if (!TextUtils.isEmpty(contentStr)) {
                   contentStringBuffer.append(contentStr);
                }
            }

        } catch (Throwable e) {
        }
        return contentStringBuffer.toString();
    }
}
