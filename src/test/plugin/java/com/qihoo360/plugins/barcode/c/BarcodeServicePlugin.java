package com.qihoo360.plugins.barcode.c;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.qihoo360.framework.IPluginService;

/**
 * The small test plug-in: the barcode plug-in's service, which the shell BarcodeService runs. It says what it is
 * asked and hands a binder of its own to a bind.
 */
public class BarcodeServicePlugin implements IPluginService {

    private Service service;

    public void init(Service service) {
        this.service = service;
    }

    public void onCreate() {
        System.out.println("barcode plug-in service: created in " + service.getClass().getName());
    }

    public void onDestroy() {
        System.out.println("barcode plug-in service: destroyed");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("barcode plug-in service: started by " + intent);
        return Service.START_NOT_STICKY;
    }

    public IBinder onBind(Intent intent) {
        System.out.println("barcode plug-in service: bound by " + intent);
        return new Binder();
    }
}
