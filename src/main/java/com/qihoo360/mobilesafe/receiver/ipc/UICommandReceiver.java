package com.qihoo360.mobilesafe.receiver.ipc;

/**
 * The remote commands sent to this process role (the UI process, RemoteCommand mode 0).
 */
public class UICommandReceiver extends CommonCommandReceiver {

    @Override
    protected String[] getActions() {
        return new String[] { ACTION_REMOTE_COMMAND };
    }
}
