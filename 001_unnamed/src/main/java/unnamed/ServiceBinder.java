package unnamed;

import android.content.ServiceConnection;

import com.qihoo.nettraffic.NetTrafficApplication;

/**
 * Binds the clients of NetTrafficService's binders with the application's context.
 */
public class ServiceBinder {

    /**
     * The speed-test binder; the client answers isConnected only once the service has connected.
     */
    public static NetSpeedClient bindSpeedMeasure(ServiceConnection connection) {
        NetSpeedClient client = new NetSpeedServiceClient(NetTrafficApplication.getAppContext());
        client.bind(connection);
        return client;
    }
}
