/*
 * Records a package as blocked from mobile data in the store that a MobileNetMediator holds.
 * handlerForbiddenMobileNetApp looks up the package's uid from the PackageManager. It then either
 * updates the package's existing record or inserts a new one, with the reminder state taken from
 * isRemind. The mediator must be given through setMediator before any handling; until then, and
 * after reset, calls do nothing.
 */
package com.qihoo.vpnmaster.service.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ForbidMobileNetAppStrategy implements IMobileNetAppStrategy {
    private Context context;
    MobileNetMediator mediator;
    private static final String TAG = "ForbidMobileNetAppStrategy";
    private static final boolean DEBUG = false;
    private boolean isRemind = true;
    private long forbiddenMobileNetTime = 3600 * 1000;

    public ForbidMobileNetAppStrategy(Context context,boolean isRemind){
        this.context = context;
        this.isRemind = isRemind;
    }

    public void setMediator(MobileNetMediator mediator){
        this.mediator = mediator;
    }

    public void setRemind(boolean isRemind){
        this.isRemind = isRemind;
    }

    @Override
    public void handlerForbiddenMobileNetApp(String packageName) {
        if(mediator != null){
            boolean hasDB = false;
            // Reminder on gives remindCount 0 and the current time as recordTime; reminder off
            // gives 1 and a recordTime of 0. MobileNetMediator.isRemind treats 0 as remind.
            int remindCount = isRemind?0:1;
            MobileNetAppDBOpt mobileNetAppDBOpt = mediator.mobileNetAppDBOpt;
            int uid = 0;
            try {
                // Runs before the lookup, so an unknown package throws here and nothing is
                // written.
                uid = getApplicationUID(packageName);
                MobileNetApp app = mobileNetAppDBOpt.getMobileNetApp(packageName);
                if(app != null){
                    hasDB = true;
                }else{
                    app = new MobileNetApp(packageName,uid);
                    app.setForbidNet(true);
                }
                // An existing row keeps its forbid flag and uid, since updateMobileNetApp writes
                // only these two fields.
                app.setRemindCount(remindCount);
                app.setRecordTime(isRemind ? System.currentTimeMillis() : 0);
                if(hasDB){
                    mobileNetAppDBOpt.updateMobileNetApp(app);
                }else{
                    mobileNetAppDBOpt.insertMobileNetApp(app);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, packageName + " is not found!");
                e.printStackTrace();
            }

        }
    }

    private int getApplicationUID(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
        return info.uid;
    }

    @Override
    public void reset() {
        mediator = null;
    }
}
