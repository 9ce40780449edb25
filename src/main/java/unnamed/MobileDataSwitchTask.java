/*
 * Turns mobile data on or off in the background and reports whether the phone's data connection
 * ended up matching the request. doInBackground passes the Boolean argument to setMobileData,
 * which uses the dual-card telephony object when dual-card mode is on and the plugin's power
 * controller otherwise. The outcome is also stored through
 * TrafficSettings.setTrafficCloseNetState. The result then reaches handleResult on completion.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.mt.SafeAsyncTask;
import com.qihoo360.plugins.main.IPowerControler;

public class MobileDataSwitchTask extends SafeAsyncTask {
    private static final String TAG = MobileDataSwitchTask.class
            .getSimpleName();

    /**
     * Read once when the class loads, so a later change of dual-card mode is not picked up by this
     * task.
     */
    private static final boolean isDualCard = OrderNotifier.isDualCardMode();

    private final Context context;

    public MobileDataSwitchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return setMobileData((Boolean[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Boolean) result);
    }

    protected Boolean setMobileData(Boolean... params) {
        // The task must be executed with at least one Boolean; only the first is read, and a null
        // would fail on unboxing.
        boolean enable = params[0];

        IPowerControler powerControler = NetTrafficPlugin.getInstance().getPowerControler(context);

        // In airplane mode the data state is never read or changed.
        if (powerControler.getAirplaneModeState()) {
            return false;
        }

        int dataState = 0;
        if (isDualCard) {
            dataState = DualMainEntry.getDualTelephony()
                    .getCurrentMobileState(context);
        } else {
            dataState = powerControler.getMobileDataState();
        }

        // A state of -1 ends the call with false before any switch is attempted.
        if (-1 == dataState) {
            return false;
        }

        // A state of 0 together with a disable request returns false without calling the setter.
        if (0 == dataState && !enable) {
            return false;
        }

        boolean bRet = false;
        if (isDualCard) {
            bRet = DualMainEntry.getDualTelephony()
                    .setMobileDataState(context, enable, false);
        } else {
            bRet = powerControler.setMobileDataState(enable, false);
        }

        if (bRet) {
            try {
                // Waits 3 seconds after a successful set call so the connection check below sees
                // the settled state; an interrupt is only printed and the check still runs.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Success means the data connection matches the request: connected when enabling, not
            // connected when disabling.
            if ((enable && NetTrafficPlugin.getInstance().getSysUtils()
                    .isDataConnectedForDoubleCards(context)) ||
                    (!enable && !NetTrafficPlugin.getInstance().getSysUtils()
                            .isDataConnectedForDoubleCards(context))) {
                TrafficSettings.setTrafficCloseNetState(0);
                return true;
            } else {
                if (LogFacade.isEnabled()) {
                    LogFacade.log("101 " + Build.MODEL);
                }
                // The set call succeeded but the connection did not follow, so state 2 is stored,
                // distinct from 1 for a failed call.
                TrafficSettings.setTrafficCloseNetState(2);
                return false;
            }
        } else {
            if (LogFacade.isEnabled()) {
                LogFacade.log("102 " + Build.MODEL);
            }
            TrafficSettings.setTrafficCloseNetState(1);
        }
        return false;
    }

    /**
     * Receives setMobileData's result on completion; the body is empty here, so a subclass
     * overrides it to react.
     */
    protected void handleResult(Boolean result) {

    }
}
