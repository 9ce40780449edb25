package com.qihoo360.mobilesafe.receiver.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import unnamed.ProcessNameUtil;

import java.io.File;
import java.io.FileWriter;

/**
 * Answers the diagnosis' remote commands (unnamed.RemoteCommand) in the process it is registered
 * in: writes the process's report into the command's out path and replies "done" on the action
 * with the command id appended.
 */
public class CommonCommandReceiver extends BroadcastReceiver {

    static final String ACTION_REMOTE_COMMAND = "com.qihoo360.mobilesafe.diagnosis.REMOTE_COMMAND";

    static final String PERMISSION_BROADCAST = "com.qihoo360.mobilesafe.permission.broadcast";

    /** The actions this receiver takes; none in every process, the role receivers add theirs. */
    protected String[] getActions() {
        return new String[0];
    }

    public void register(Context context) {
        String[] actions = getActions();
        if (actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        try {
            context.registerReceiver(this, filter, PERMISSION_BROADCAST, null);
        } catch (Exception e) {
            Log.e("CommandReceiver", "register", e);
        }
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REMOTE_COMMAND.equals(intent.getAction())) {
            Bundle result = new Bundle();
            result.putString("process", ProcessNameUtil.getProcessName());
            result.putInt("pid", Process.myPid());
            String outPath = intent.getStringExtra("outpath");
            if (outPath != null) {
                writeReport(new File(outPath, intent.getStringExtra("command") + ".txt"), result);
            }
            Intent reply = new Intent(ACTION_REMOTE_COMMAND + intent.getIntExtra("id", 0));
            reply.setPackage(context.getPackageName());
            reply.putExtra("state", "done");
            reply.putExtra("result", result);
            context.sendBroadcast(reply, PERMISSION_BROADCAST);
        }
    }

    private static void writeReport(File file, Bundle result) {
        FileWriter writer = null;
        try {
            file.getParentFile().mkdirs();
            writer = new FileWriter(file, true);
            writer.write("process=" + result.getString("process") + " pid=" + result.getInt("pid") + "\n");
        } catch (Exception e) {
            Log.e("CommandReceiver", "report", e);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
