package com.qihoo360.i.v1.main.pt;

import android.content.Context;
import android.os.IBinder;

import com.qihoo360.i.IModule;

import java.util.ArrayList;

/** Stand-in: the host program's root-shell module (its service, sessions and commands). */
public interface IPtManager extends IModule {
    boolean isRtServiceRunning();

    byte[] execp(IBinder session, String cmd, ArrayList args);

    IBinder getRtConn(Context context);

    void dismissConn(Context context, IBinder conn);
}
