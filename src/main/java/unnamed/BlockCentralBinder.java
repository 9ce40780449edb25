package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.qihoo360.mobilesafe.blockmanagement.BlockCentralService;

import java.lang.ref.WeakReference;

public class BlockCentralBinder extends BaseBinder {

    private static volatile BlockCentralBinder instance = null;
    private WeakReference serviceRef;

    public static BlockCentralBinder getInstance(BlockCentralService service) {
        return createInstance(service);
    }

    private static BlockCentralBinder createInstance(BlockCentralService service) {
        if (instance == null) {
            synchronized (BlockCentralBinder.class) {
                if (instance == null) {
                    instance = new BlockCentralBinder(service);
                }
            }
        }
        return instance;
    }

    /**
     * 释放单例及对Service的引用
     */
    public static void release() {
        clearInstance();
    }

    private static void clearInstance() {
        if (instance != null) {
            if (instance.serviceRef != null) {
                instance.serviceRef.clear();
                instance.serviceRef = null;
            }
            instance = null;
        }
    }

    private BlockCentralBinder(BlockCentralService u) {
        this.serviceRef = new WeakReference(u);
    }

    @Override
    public boolean registerCallback(RegisterInfo info) throws RemoteException {
        boolean isSuccess = false;

        BlockStrategy strategy = StrategyManager.getInstance((Context)serviceRef.get()).getStrategy();
        if (strategy != null && strategy instanceof LocalStrategy) {

            ((LocalStrategy)strategy).addClient(new RegisterCallbackWrapper(info));

            isSuccess = true;
        }

        Log.d(
                BlockCentralService.getTag(),
                ((BlockCentralService)serviceRef.get()).getPackageName() + " - register: "
                        + info.getUniqueId() + " ,isSuccess = " + isSuccess
                );

        return isSuccess;
    }

    @Override
    public void unregisterCallback(String uniqueId) {
        BlockStrategy strategy = StrategyManager.getInstance((Context)serviceRef.get()).getStrategy();
        if (strategy != null && strategy instanceof LocalStrategy) {
            ((LocalStrategy)strategy).removeClient(uniqueId);
        }

        Log.d(
                BlockCentralService.getTag(),
                ((BlockCentralService)serviceRef.get()).getPackageName() + " - unregister: "
                        + "uniqueId = " + uniqueId
                );
    }

    @Override
    public int reportMsgReceived(Intent intent) {
        BlockStrategy strategy = StrategyManager.getInstance((Context)serviceRef.get()).getStrategy();

        int result = -1;
        boolean serviceRunning = (BlockClientManager.getRuleStore() != null && BlockClientManager.getRuleStore().isRunning());

        Log.d(
                BlockCentralService.getTag(),
                "reportMsgReceived serviceRunning = " + serviceRunning
                );

        if (serviceRunning && strategy != null && strategy instanceof LocalStrategy) {
            final long ptoken = Binder.clearCallingIdentity();
            try {
                result = ((LocalStrategy)strategy).dispatch(intent);
            } finally {
                Binder.restoreCallingIdentity(ptoken);
            }
        }

        Log.d(
                BlockCentralService.getTag(),
                ((BlockCentralService)serviceRef.get()).getPackageName() + " - reportMsgReceived result = " + result
                );

        return result;
    }

    @Override
    public boolean requestHandover2() {

        Log.d(
                BlockCentralService.getTag(),
                ((BlockCentralService)serviceRef.get()).getPackageName() + " - requestHandover()"
                );

        BlockStrategy strategy = StrategyManager.getInstance((Context)serviceRef.get()).getStrategy();
        if (strategy != null && strategy instanceof LocalStrategy) {
            return ((LocalStrategy)strategy).claimHandler();
        }

        return false;
    }

    @Override
    public void commitHandover2(String newServicePkgName) {

        BlockStrategy strategy = StrategyManager.getInstance((Context)serviceRef.get()).getStrategy();
        if (strategy != null && strategy instanceof LocalStrategy) {
            ((LocalStrategy)strategy).reportBlockedPackage(newServicePkgName);
        }

        Log.d(
                BlockCentralService.getTag(),
                ((BlockCentralService)serviceRef.get()).getPackageName() + " - commitHandover(): "
                        + "newServicePkgName = " + newServicePkgName
                );
    }

}
