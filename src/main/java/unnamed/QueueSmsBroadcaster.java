package unnamed;

import android.content.Intent;

import com.qihoo360.mobilesafe.api.IPC;

/**
 * After a traffic update, asks the SMS queue to handle this card, but only when the card still
 * matches its saved query type.
 */
class QueueSmsBroadcaster implements UpdateListener {
    final QueryCardInfoTask task;
    QueueSmsBroadcaster(QueryCardInfoTask task) {
        this.task = task;
    }

    @Override
    public void onUpdated() {
        int queryType = TrafficSettings.getApiQueryType(task.cardIndex);
        if (!TrafficUtils.isCardMatched(task.context, task.cardIndex, queryType)) {
            return;
        }
        // The broadcast carries the card index and the queue type 258 and is sent only in-process
        // through IPC.
        Intent intent = new Intent("com.qihoo360.nettraffic.queue_smstask");
        intent.putExtra("card_index_extra", task.cardIndex);
        intent.putExtra("queue_sms_type", 258);
        IPC.sendLocalBroadcast2PersistAndMainUI(task.context, intent);
    }
}
