package com.qihoo360.mobilesafe.receiver.ipc;

/**
 * The remote commands sent to this process role (the :ctrl process, RemoteCommand mode 1).
 */
public class PersistentCommandReceiver extends CommonCommandReceiver {

    @Override
    protected String[] getActions() {
        return new String[] { ACTION_REMOTE_COMMAND };
    }
}
