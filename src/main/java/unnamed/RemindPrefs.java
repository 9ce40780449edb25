/*
 * Each method only forwards its key and value to AppSettingsCompat with the same store name, so
 * the reminder values are read and written from one place.
 */
package unnamed;

import android.content.Context;

/**
 * Reminder settings, all kept in the "remind" store of AppSettingsCompat.
 */
public class RemindPrefs {
   public static long getRemindLong(Context context, String key, long def) {
      return AppSettingsCompat.getLong(context, key, def, "remind");
   }

   public static void setRemindLong(Context context, String key, long v) {
      AppSettingsCompat.putLong(context, key, v, "remind");
   }

   /**
    * The def argument is the value written, not a fallback.
    */
   public static void setRemindFlag(Context context, String key, boolean def) {
      AppSettingsCompat.putBoolean(context, key, def, "remind");
   }

   public static String getRemindString(Context context, String key) {
      return AppSettingsCompat.getString(context, key, "remind");
   }
}
