package unnamed;

import android.content.ServiceConnection;

/**
 * Binds the clients of NetTrafficService's binders with the application's context.
 */
public class ServiceBinder {

    /**
     * The speed-test binder; the client answers isConnected only once the service has connected.
     */
    public static NetSpeedClient bindSpeedMeasure(ServiceConnection connection) {
        NetSpeedClient client = new NetSpeedServiceClient(AppContextHolder.appContext);
        client.bind(connection);
        return client;
    }

    /** The live network speed binder. */
    public static NetworkStateClient bindVpnService(ServiceConnection connection) {
        NetworkStateClient client = new NetSpeedServiceClientImpl(AppContextHolder.appContext);
        client.bind(connection);
        return client;
    }

    /** The leak monitor's binder: apps that use mobile data in the background. */
    public static TrafficServiceClient bindTrafficService(ServiceConnection connection) {
        TrafficServiceClient client = new TrafficServiceClient(AppContextHolder.appContext);
        client.bind(connection);
        return client;
    }
}
