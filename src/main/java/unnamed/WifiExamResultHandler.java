package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo.vpnmaster.global.GlobalConfig;

/**
 * Turns the result of a Wi-Fi check into either onSelect or onStart on the registered callback.
 */
public class WifiExamResultHandler extends WiFiExamResultReader {
    final NetTrafficApplication app;

    public WifiExamResultHandler(NetTrafficApplication app, Context context) {
        super(context);
        this.app = app;
    }

    @Override
    public void onExamResult() {
        String ssid = getSsid();
        int state = getExamState();
        int examGrade = getExamGrade();
        
        String safeSsid = TrafficUtils.trimToWidth(ssid);
        ContextCallback statusCallback = (ContextCallback)GlobalConfig.instance().getModule(ContextCallback.class);
        
        // onSelect needs non-empty text after trimming, status 1 and code 5; every other case goes
        // to onStart.
        if (!TextUtils.isEmpty(safeSsid) && state == 1) {
            if (examGrade == 5) {
                statusCallback.onSelect(NetTrafficApplication.getAppContext(), safeSsid);
            } else {
                statusCallback.onStart(NetTrafficApplication.getAppContext());
            }
        } else {
            statusCallback.onStart(NetTrafficApplication.getAppContext());
        }
    }
}
