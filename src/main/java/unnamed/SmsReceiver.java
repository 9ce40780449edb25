package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.plugins.nettraffic.INetTrafficApi;

/**
 * Incoming SMS in the persistent process. The operator's confirmation of an order made on the order
 * page marks the order done. A message from the operator while a query SMS waits for
 * its answer is taken from the inbox and handed to the traffic analysis, which puts it back into
 * the inbox once the adjustment has read it.
 */
public class SmsReceiver extends BroadcastReceiver {

    private final Context application;

    public SmsReceiver(Context application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return;
        }
        String address = messages[0].getOriginatingAddress();
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        INetTrafficApi api = ModuleProvider.getNetTrafficModule().getNetTrafficApi();
        if (address != null && api.isTrafficOrderSMS(application, address, body.toString())) {
            api.trafficSMSQueryAfterOrder(application);
        } else if (address != null && api.isHandleSMS(application, address)) {
            int simId = DualMainEntry.getDualTelephony().getSimIdFromIntent(BaseDualTelephony.SysIdType.SMS, intent);
            String expand = DualMainEntry.getDualTelephony().getExpandValueBySimId(BaseDualTelephony.SysIdType.SMS, simId);
            api.startTrafficSMSAnalysis(application, address, messages[0].getPseudoSubject(), body.toString(), simId, expand);
            if (isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    }
}
