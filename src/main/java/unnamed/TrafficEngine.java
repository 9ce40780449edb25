package unnamed;

import android.content.Context;

/** The operator order API behind the order page (order through API instead of SMS). */
public interface TrafficEngine {
    void requestOrder(Context context, int cardIndex, String username, ResultCallback callback);

    void submitOrder(Context context, int cardIndex, String username, String orderChannel, String orderExtra,
            String message, String account, ResultCallback callback);
}
