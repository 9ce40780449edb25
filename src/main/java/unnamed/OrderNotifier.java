package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

/**
 * The order flow's side of incoming operator messages and order-server answers: an SMS from the
 * order port that carries the order's fields marks the order done; the server's body is Base64
 * text, handed on without the blanks around it.
 */
public class OrderNotifier {

    public static boolean isDualCardMode() {
        return DualMainEntry.getDualEnv().getCardCount() == 2;
    }

    public static void notifyOrder(Context context, String smsNumber, String smsExtra, String smsBody,
            int simCard, String sendForExh) {
        if (smsBody != null && TrafficUtils.isTrafficOrderComplete(context, smsNumber, smsBody)) {
            TrafficOrderHelper.markOrderSuccess();
        }
    }

    public static String decodeResponse(byte[] body) {
        return new String(body).trim();
    }
}
