/*
 * Turns a Wi-Fi exam result into a Wi-Fi state update for the owner, reading the SSID, state and
 * grade from the owner's wifiExamReader field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;

class WifiExamReader extends WiFiExamResultReader {
    final MainViewContainer owner;

    WifiExamReader(MainViewContainer self, Context context) {
        super(context);
        this.owner = self;
    }

    @Override
    public void onExamResult() {
        String _ssid = owner.wifiExamReader.getSsid();
        int _examState = owner.wifiExamReader.getExamState();
        int _examGrade = owner.wifiExamReader.getExamGrade();

        String _trimmed = TrafficUtils.trimAndTruncate(_ssid, 16);
        // Nothing is shown for an empty SSID or an exam state other than 1; grade 5 passes true
        // and any other grade false.
        if (!TextUtils.isEmpty(_trimmed) && _examState == 1) {
            if (_examGrade == 5) {
                owner.updateWifiState(_trimmed, true);
            } else {
                owner.updateWifiState(_trimmed, false);
            }
        }
    }
}
