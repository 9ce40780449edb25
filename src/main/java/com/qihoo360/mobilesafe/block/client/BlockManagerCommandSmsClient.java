package com.qihoo360.mobilesafe.block.client;

import android.content.Context;

/**
 * A client that is asked, before blocking, whether an incoming SMS is a command it handles.
 */
public interface BlockManagerCommandSmsClient {
    enum CommandResult {
        NOT_COMMAND, IS_COMMAND_NEED_ABORT_BROADCAST, IS_COMMAND_NO_ABORT_BROADCAST
    }

    CommandResult checkCommand(Context context, String addr, String body, int cardIndex);

    void startSmsAnalysis(Context context, String packageName, String addr, int cardIndex, String body,
            String intentClassName);

    boolean isEnabled();
}
