package com.qihoo360.plugins.barcode.c;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.framework.IPluginReceiver;

/**
 * The small test plug-in: the barcode plug-in's receiver, which the shell BarcodeReceiver runs; it says what it took.
 */
public class BarcodeReceiverPlugin implements IPluginReceiver {

    public void onReceive(Context context, Intent intent) {
        System.out.println("barcode plug-in receiver: took " + intent);
    }
}
