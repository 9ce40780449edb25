package unnamed;

/** Keeps the balance query's answer for the card; the service shows it as the balance notice. */
class SmsRecordCallback implements EngineCallback {
    private final NetTrafficService2 host;
    private final int simIndex;

    SmsRecordCallback(NetTrafficService2 service, int simIndex) {
        host = service;
        this.simIndex = simIndex;
    }

    @Override
    public void onResult(String result) {
        if (result != null && !"NULL".equals(result)) {
            TrafficSettings.setBalanceText(result, simIndex);
        }
        host.engineCallback = null;
    }
}
