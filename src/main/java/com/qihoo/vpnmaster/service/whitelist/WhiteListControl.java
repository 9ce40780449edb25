/*
 * Starts a whitelist refresh when Wi-Fi connects. It registers a receiver for the download's
 * finish action, marks an update as running, and passes the work to WhiteListDownloadImpl, which
 * runs it on its own thread. The isDoingUpdate flag stops a second refresh while one is pending,
 * and unRegisterBroadcast or destory clears it. The static accessors let code outside the instance
 * read the callback and run the unregister step.
 */
package com.qihoo.vpnmaster.service.whitelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.TimeUtils;

import unnamed.WhiteListReceiver;

public class WhiteListControl {
        private static final boolean DEBUG = false;
        private final Context context;
        private boolean isDoingUpdate = false;
        private WhilteListUpdateCallback callback;
        /**
         * Built once with a reference back to this object, so the instance that is registered is
         * the same one that is later unregistered.
         */
        private final BroadcastReceiver receiver = new WhiteListReceiver(this);

        public interface WhilteListUpdateCallback {
                public void onUpdateFinished();
        }
        
        public WhiteListControl(Context context, WhilteListUpdateCallback callback) {        
        	this.context = context;
        	this.callback = callback;
        }
        
        /**
         * Drops the callback and clears the busy flag, but leaves the receiver registered.
         */
        public void destory(){
            setCallback(null);
            isDoingUpdate = false;
           
        }
  
        
        private void setCallback(WhilteListUpdateCallback callback) {
			this.callback = callback;
		}

		public void processWifiConnected() {
            // A second Wi-Fi event while a download is pending returns here, so the receiver is
            // never registered twice.
            if(isDoingUpdate) return;
            // The receiver is registered before the download thread starts, so the finish
            // broadcast cannot be sent before anything listens for it.
            registerBroadcast();            
            isDoingUpdate = true;
            if(isStartWhiteListCheck()){
                WhiteListDownloadImpl mDownloadImpl = new WhiteListDownloadImpl(context);
            	mDownloadImpl.startDownload(WhiteListDownloadImpl.REQUEST_WHITE_LIST);
            }
        }

        // The saved update date is read, but the check always runs.
        private boolean isStartWhiteListCheck(){
            boolean result = true;
            String currentDate = TimeUtils.getCurrentDate();
            String saveDate = SharedPreferencesUtil.getString(context, WhiteListDownloadImpl.UPDATE_WHITE_LIST_DATE, null);
            return result;
        }
        private void registerBroadcast() {
            final IntentFilter filter = new IntentFilter(WhiteListDownloadImpl.WHITELIST_BROADCAST_ACTION);
            context.registerReceiver(receiver, filter);
        }

        public static void unRegisterBroadcastOf(WhiteListControl obj) {
        	obj.unRegisterBroadcast();
        }
        
        private void unRegisterBroadcast() {
            isDoingUpdate = false;
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, such as on a second call, and the empty catch absorbs it.
                context.unregisterReceiver(receiver);
            } catch(Exception e) {}
        }
       
        
        public static WhilteListUpdateCallback getCallback(WhiteListControl obj) {
        	return obj.callback;
        }             
        
}
