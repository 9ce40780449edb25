/*
 * Helpers for missed-SMS handling: one decides whether dual-phone handling applies, the other
 * spots an SMS already stored in the message history.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

public class MissedSmsUtil
{
  public static boolean isDualPhoneNeeded(Context context)
  {
    // Some models force true and skip the DualMainEntry check: the M9 names on any build, and the
    // MX list only when isSpecialFlyme holds.
    boolean isMeizuException = (MeizuCompat.isMeizuM9Model()) || ((MeizuCompat.isMeizuMxModel() && MeizuCompat.isSpecialFlyme()));

    if (isMeizuException) {
      Log.i("MissedSmsUtil", "meizu短信特殊处理");
    }
    return isMeizuException ? true : DualMainEntry.isDualPhoneNeed(context);
  }

  /**
   * The newest history row with the same body and the normalized address counts as a duplicate
   * when its date is within 500 ms of sms.date in either direction. Example: stored 1000 and
   * incoming 1400 give 400, so true; incoming 1500 gives false. A query failure, including a null
   * cursor, is caught and yields false.
   */
  public static boolean isDuplicateSms(Context context, SmsInfo sms)
  {
    Cursor c = null;
    try
    {
      String numberNormalized = NumberNormalizer.normalize(sms.number, false);
      c = context.getContentResolver().query(MsgHistoryColumns.CONTENT_URI, null, "body=? and address=?", new String[] { sms.content, numberNormalized }, "_id DESC LIMIT 1");

      if ((c.getCount() != 0) && (c.moveToFirst())) {
        int dateIndex = c.getColumnIndexOrThrow("date");
        long date = c.getLong(dateIndex);

        long duration = Math.abs(sms.date - date);
        if (duration < 500L)
          return true;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally {
      if (c != null) {
        c.close();
      }
    }

    return false;
  }
}
