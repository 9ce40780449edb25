package com.qihoo.nettraffic.ui;

import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener$Stub;
import com.qihoo.vpnmaster.utils.TLogger;

import unnamed.FlowStateRunnable;

/**
 * Binder callback for VPN state. State changes are re-posted to the activity handler instead of
 * touching the UI from the calling thread.
 */
public class NetTrafficMainActivity$FlowServiceListener extends IVpnStateChangeListener$Stub {
   public final NetTrafficMainActivity activity;

   public NetTrafficMainActivity$FlowServiceListener(NetTrafficMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStateChange(int state) {
      // Updates are dropped once the activity is finishing.
      if(!this.activity.isFinishing()) {
         TLogger.w(NetTrafficMainActivity.TAG, "NetTrafficMainActivity->FlowServiceListener->onStateChange : state = " + state);
         if(this.activity.handler != null) {
            this.activity.handler.post(new FlowStateRunnable(this, state));
         }
      }
   }
}
