package unnamed;

import android.content.Context;

/** The card-info query's answer: with a code to poll with, the balance query (message 14) follows after the poll interval. */
class SimQueryCallback implements QueryCallback {
    private final NetTrafficService2 host;
    private final Context context;
    private final int simIndex;

    SimQueryCallback(NetTrafficService2 service, Context context, int simIndex) {
        host = service;
        this.context = context;
        this.simIndex = simIndex;
    }

    @Override
    public void onResult(boolean dataRequested, String randCode, boolean canPoll) {
        if (!dataRequested && canPoll && randCode != null) {
            host.internalHandler.sendMessageDelayed(host.internalHandler.obtainMessage(14, simIndex, 0, randCode),
                    TrafficSettings.getApiPollInterval() * 1000L);
        }
    }
}
