/*
 * Runnable that reads "traffic.card" through FileUtil2.openStream and overwrites the
 * interface-name arrays in NetworkUtils. Each line has the form "type|name", where type 0, 1 or 2
 * selects the mobile, extra mobile or Wi-Fi list. An array is replaced only when its list gathered
 * at least one name, so missing categories keep their earlier values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

final class TrafficConfigLoader implements Runnable {
  final Context context;

  TrafficConfigLoader(Context paramContext) {
    context = paramContext;
  }

  @Override
  public void run() {
    InputStream in = null;
    BufferedReader reader = null;
    List<String> mobileIfaces = new ArrayList<String>();
    List<String> mobileIfacesExtra = new ArrayList<String>();
    List<String> wifiIfaces = new ArrayList<String>();
    in = FileUtil2.openStream(context, "traffic.card");
    try {
      if (in != null) {
        reader = new BufferedReader(new InputStreamReader(in), 1024);
        String line = "";
        // Reading stops at end of stream or at the first empty line, so entries after a blank line
        // are ignored.
        while (!TextUtils.isEmpty((line = reader.readLine()))) {
          line = line.trim();
          // Limit 2 splits on the first bar only: "2|wlan0|x" gives type "2" and name "wlan0|x",
          // while a line without a bar is skipped.
          String tokens[] = line.split("\\|", 2);
          if (tokens != null && tokens.length == 2) {
            if ("0".equals(tokens[0]))
              mobileIfaces.add(tokens[1]);
            else if ("1".equals(tokens[0]))
              mobileIfacesExtra.add(tokens[1]);
            else if ("2".equals(tokens[0]))
              wifiIfaces.add(tokens[1]);
          }
        }
      }
    }
    catch (Exception e) {
    }
    finally {
      try {
        if (reader != null) {
          reader.close();
          reader = null;
        }
        if (in != null) {
          in.close();
          in = null;
        }
      }
      catch (Exception e) {
      }
    }

    // Runs after the finally block, so names parsed before a read error are still applied.
    if (mobileIfaces != null && mobileIfaces.size() > 0)
      NetworkUtils.MOBILE_IFACES = (mobileIfaces
          .toArray(new String[mobileIfaces.size()]));
    if (mobileIfacesExtra != null && mobileIfacesExtra.size() > 0)
      NetworkUtils.MOBILE_IFACES_EXTRA = (mobileIfacesExtra
          .toArray(new String[mobileIfacesExtra.size()]));
    if (wifiIfaces != null && wifiIfaces.size() > 0)
      NetworkUtils.WIFI_IFACES = (wifiIfaces
          .toArray(new String[wifiIfaces.size()]));
  }
}
