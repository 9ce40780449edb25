/*
 * Background task that queries traffic for one SIM through TrafficOrderManager, using its IMSI and
 * operator parameters. When the query returns, it checks the saved balance-adjust code and number
 * for that SIM. If both are non-empty, it broadcasts a UI update, resets that SIM's info and
 * notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.mt.SafeAsyncTask;

public class TrafficUpdateTask extends SafeAsyncTask {
    
    private final UpdateListener listener;
    
    private final Context context;
    
    private final int simIndex;
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected Object doInBackground(Object[] uriArr) {
        return queryTraffic((Void[]) uriArr);
    }
    

    public TrafficUpdateTask(Context context, UpdateListener listener, int simIndex) {
        this.context = context;
        this.listener = listener;
        this.simIndex = simIndex;
    }

    protected Integer queryTraffic(Void... params) {
        final String simImsi = DeviceInfo.getImsi(context, simIndex);
        return TrafficOrderManager.postTrafficOrderQuery(context, simImsi, simIndex,
                TrafficOrderManager.buildOperatorParams(context, simIndex));
    }
    
    @Override
    protected void onPostExecute(Object result) {
        onQueryDone((Integer) result);
    }
    
    /**
     * @see #queryTraffic(Void...)
     */
    protected void onQueryDone(Integer result) {
        String code = TrafficSettings.getBalanceAdjustCode(context, simIndex);
        String num = TrafficSettings.getBalanceAdjustNumber(context, simIndex);
        if (TrafficUtils.areNonEmpty(code, num)) {
            Intent intent = new Intent("com.qihoo360.nettraffic.update_ui");
            IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
            // The reset comes after the broadcast, and the listener is told last.
            TrafficSettings.resetSimInfo(context, simIndex);
            notifyUpdated();
        }
    }
    
    
    private void notifyUpdated() {
        // net_error is cleared only when a listener is set, and only after the listener has run.
        if (listener != null) {
            listener.onUpdated();

            TrafficPreferences.getInstance().setBoolean("net_error", false);
        }
    }
    
}
