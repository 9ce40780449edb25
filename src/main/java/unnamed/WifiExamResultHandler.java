package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo.vpnmaster.global.GlobalConfig;

/**
 * Turns the result of a Wi-Fi check into either showWifiDangerAlert or cancelWifiDangerAlert on the
 * registered callback.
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
        INotifyCancelHelper notifyCancelHelper = (INotifyCancelHelper)GlobalConfig.instance().getModule(INotifyCancelHelper.class);
        
        // showWifiDangerAlert needs non-empty text after trimming, status 1 and code 5; every other
        // case goes to cancelWifiDangerAlert.
        if (!TextUtils.isEmpty(safeSsid) && state == 1) {
            if (examGrade == 5) {
                notifyCancelHelper.showWifiDangerAlert(NetTrafficApplication.getAppContext(), safeSsid);
            } else {
                notifyCancelHelper.cancelWifiDangerAlert(NetTrafficApplication.getAppContext());
            }
        } else {
            notifyCancelHelper.cancelWifiDangerAlert(NetTrafficApplication.getAppContext());
        }
    }
}
