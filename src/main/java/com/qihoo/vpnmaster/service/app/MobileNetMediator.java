/*
 * Ties the per-package record store, the prompt activity and a local broadcast receiver to one
 * Context. The constructor opens a MobileNetAppDBOpt and registers mBroadcastReceiver for the
 * prompt's result action. destory closes the store, clears the map and unregisters, so the two
 * calls bracket the object's use. Strategies reach the store through the public mobileNetAppDBOpt
 * field.
 */
package com.qihoo.vpnmaster.service.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;

import unnamed.MobileNetPolicyReceiver;

public class MobileNetMediator {
    /**
     * Built in a field initializer, so it receives this before the constructor body sets context;
     * it is registered only at the end of the constructor.
     */
    private final BroadcastReceiver mBroadcastReceiver = new MobileNetPolicyReceiver(this) ;
    public IMobileNetAppStrategy mobileNetAppStrategy;
    private final Context context;
    public MobileNetAppDBOpt mobileNetAppDBOpt;
    /**
     * Created with capacity 2 and never filled in this class; it is reached through
     * getStrategyFlyWeight and cleared by destory.
     */
    private final HashMap strategyFlyWeight;

    public static HashMap getStrategyFlyWeight(MobileNetMediator mediator){
        return mediator.strategyFlyWeight;
    }

    public MobileNetMediator(Context context){
        this.context = context;
        mobileNetAppDBOpt = new MobileNetAppDBOpt(context);
        strategyFlyWeight = new HashMap(2);
        registerBroadcastReceiver();
    }

    public boolean isRemind(String packageName){
        MobileNetApp app = mobileNetAppDBOpt.getMobileNetApp(packageName);
        // True when no record exists or its remindCount is 0, matching the values
        // ForbidMobileNetAppStrategy writes.
        return app == null || app.getRemindCount() == 0 ;
    }

    public MobileNetApp getMobileNetApp(String packageName){
        return mobileNetAppDBOpt != null? mobileNetAppDBOpt.getMobileNetApp(packageName):null;
    }

    public void showNetTipView(String packageName,boolean isOnlyWifi){
        Intent intent = new Intent(context, NetWorkingDialogActivity.class);
        // Required for starting an activity when context is not itself an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NetWorkingDialogActivity.APP_PACKGENAME_MARK,packageName);
        intent.putExtra(NetWorkingDialogActivity.IS_ONLY_WIFI_MARK,isOnlyWifi);
        context.startActivity(intent);
    }

    private void closeTipView(){
    }

    public void deleteForbidMobileNetApp(String packageName){
        if(mobileNetAppDBOpt != null){
            mobileNetAppDBOpt.deleteMobileNetApp(packageName);
        }
    }

    public void updateForbidMobileNetApp(String packageName){
        if(mobileNetAppDBOpt != null){
            mobileNetAppDBOpt.updateAppRecordTime(packageName);
        }
    }

    public long getAppRecordTime(String packageName){
        if(mobileNetAppDBOpt != null){
            MobileNetApp app = mobileNetAppDBOpt.getMobileNetApp(packageName);
            if(app != null){
                return app.getRecordTime();
            }
        }
        // Returns 0 both when there is no record and when the record was saved with reminders off.
        return 0;
    }

    public void destory(){
        if(mobileNetAppDBOpt != null){
            mobileNetAppDBOpt.close();
            // After this, the methods that check mobileNetAppDBOpt for null do nothing or return
            // defaults.
            mobileNetAppDBOpt = null;
        }
        if(strategyFlyWeight != null){
            strategyFlyWeight.clear();
        }
        unregisterBoradcastReceiver();
    }

    public void registerBroadcastReceiver(){
        IntentFilter filter = new IntentFilter() ;

        filter.addAction(NetWorkingDialogActivity.NET_DISPOSE_RESULT_ACTION);

        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver,filter) ;
    }

    public void unregisterBoradcastReceiver(){
        // An IllegalArgumentException from unregistering is swallowed, so destory runs to its end.
        try{
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        }catch(IllegalArgumentException e){
        }
    }
}
