/*
 * Reports network availability: true only when ConnectivityManager returns non-null active network
 * info, and false on any thrown error, including a null context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkStatus
{
  public static boolean isNetworkAvailable(Context context) {
    boolean isNetworkAvailable = false;
    try {
      ConnectivityManager cm = (ConnectivityManager) context
          .getSystemService("connectivity");
      if (cm.getActiveNetworkInfo() != null)
        isNetworkAvailable = true;
    }
    catch (Throwable e) {
    }
    return isNetworkAvailable;
  }
}
