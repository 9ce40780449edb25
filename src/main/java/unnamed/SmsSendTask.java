package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;

/**
 * Over the quota with the over-quota query on: the card's query SMS goes out first, so the figure
 * is checked by the operator; when it cannot be sent the over-quota warning shows at once.
 */
class SmsSendTask extends SafeAsyncTask {
    private final NetTrafficService2 host;
    private final Context context;
    private final int simIndex;
    private final boolean isDiscount;

    SmsSendTask(NetTrafficService2 service, Context context, int simIndex, boolean isDiscount) {
        host = service;
        this.context = context;
        this.simIndex = simIndex;
        this.isDiscount = isDiscount;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return TrafficUtils.queueOrSendSms(context, simIndex);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (!((Boolean) result)) {
            Message warnMsg = host.uiHandler.obtainMessage(1, 1, simIndex, false);
            Bundle data = new Bundle();
            data.putBoolean("net_free_time", isDiscount);
            warnMsg.setData(data);
            host.uiHandler.sendMessage(warnMsg);
        }
    }
}
