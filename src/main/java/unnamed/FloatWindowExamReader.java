/*
 * Turns a finished Wi-Fi exam into the float window's risk flag. When the exam callback fires, it
 * reads the SSID, connect state and grade from the window's exam reader. It then sets or clears
 * the flag through SmallFloatWindow's static accessors.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class FloatWindowExamReader extends WiFiExamResultReader {

    private final SmallFloatWindow window;

    public FloatWindowExamReader(SmallFloatWindow window, Context context) {
        super(context);
        this.window = window;
    }

    @Override
    public void onExamResult() {
        String ssid = SmallFloatWindow.getExamReader(window).getSsid();
        int connState = SmallFloatWindow.getExamReader(window).getExamState();
        int examResult = SmallFloatWindow.getExamReader(window).getExamGrade();

        // Risk is updated only for a non-empty trimmed SSID with connect state 1. Otherwise the
        // previous flag is kept.
        if (!TextUtils.isEmpty(TrafficUtils.trimToWidth(ssid)) &&
                connState == 1) {
            // Grade 5 sets risk, but a VPN state of 1 together with a stored risk record clears it
            // again; any other grade clears it.
            if (examResult == 5) {
                SmallFloatWindow.setRisk(window, true);
                int state = VpnStateHelper.getVpnState(SmallFloatWindow.getContext(window));
                if (1 == state &&
                        VpnStateHelper.hasRiskRecord(SmallFloatWindow.getContext(window))) {

                    SmallFloatWindow.setRisk(window, false);
                }
            } else {
                SmallFloatWindow.setRisk(window, false);
            }
        }
    }

}
