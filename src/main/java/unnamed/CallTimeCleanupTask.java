/*
 * Timer task that prunes BlockNumberManager.callTimes. Each entry over a year old or dated ahead
 * of the clock is removed through removeCallTime, so the store is updated too. Afterwards it calls
 * trimCallTimes if more than 1000 entries remain.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

class CallTimeCleanupTask extends TimerTask {
   private final Context context;

   public CallTimeCleanupTask(Context context) {
      this.context = context;
   }

   @Override
   public void run() {
      try {
         Iterator iterator = BlockNumberManager.callTimes.entrySet().iterator();

         // Drop entries older than a year or dated in the future
         while(iterator.hasNext()) {
            Map.Entry item = (Map.Entry)iterator.next();
            String number = (String)item.getKey();
            long time = ((Long)item.getValue()).longValue();
            long now = System.currentTimeMillis();
            long diff = now - time;
            // 31,536,000,000 ms is 365 days, and a negative diff means a timestamp later than now.
            if(diff > 31536000000L || diff < 0L) {
               BlockNumberManager.removeCallTime(this.context, number);
            }
         }

         if(BlockNumberManager.callTimes.size() > 1000) {
            BlockNumberManager.trimCallTimes(this.context);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
