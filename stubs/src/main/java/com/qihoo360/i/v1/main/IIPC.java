package com.qihoo360.i.v1.main;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.i.IModule;

/** Stand-in: the host program's broadcasts to its other processes. */
public interface IIPC extends IModule {
    void sendLocalBroadcast2Persist(Context context, Intent intent);

    void sendLocalBroadcast2MainUI(Context context, Intent intent);
}
