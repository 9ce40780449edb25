/*
 * Handles a permit choice by deleting the package's record from the mediator's store. If the
 * delete reports success, it announces the change on a local broadcast carrying the package under
 * "pkg". The mediator comes from the constructor or setMediator; after reset, calls do nothing.
 */
package com.qihoo.vpnmaster.service.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class PermitMobileNetAppStrategy implements IMobileNetAppStrategy {
    private Context context;
    MobileNetMediator mediator;
    public static final String APP_PACKAGENAME = "pkg";
    public static final String CANCEL_APP_FORBID_NETWORKING_ACTION = "cancel_app_forbid_networking_action";

    public PermitMobileNetAppStrategy(Context context,MobileNetMediator mediator){
        this.context = context;
        this.mediator = mediator;
    }

    @Override
    public void handlerForbiddenMobileNetApp(String packageName) {
        if(mediator != null){
            MobileNetAppDBOpt mobileNetAppDBOpt = mediator.mobileNetAppDBOpt;
            // True even when no row existed, so the broadcast also goes out for a package that had
            // no record.
            boolean isSuccess = mobileNetAppDBOpt.deleteMobileNetApp(packageName);
            if(isSuccess){
                Intent intent = new Intent();
                intent.putExtra(APP_PACKAGENAME,packageName);
                intent.setAction(CANCEL_APP_FORBID_NETWORKING_ACTION);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    public void setMediator(MobileNetMediator mediator){
        this.mediator = mediator;
    }

    @Override
    public void reset() {
        mediator = null;
    }
}
