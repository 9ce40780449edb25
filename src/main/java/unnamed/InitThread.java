package unnamed;

/** In the persistent process, binds the traffic plug-in to the main module while the service waits for its context. */
class InitThread extends Thread {
    private final NetTrafficService2 host;

    InitThread(NetTrafficService2 service) {
        super("NetTrafficInit");
        host = service;
    }

    @Override
    public void run() {
        NetTrafficPlugin.getInstance();
    }
}
