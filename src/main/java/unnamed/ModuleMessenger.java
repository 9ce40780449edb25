/*
 * Passes a command string, with its context, to the FlowCommandModule registered in GlobalConfig.
 * A null or empty command, or no registered module, makes the call do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.vpnmaster.global.GlobalConfig;

public class ModuleMessenger {

    public static void sendToModule(Context context, String command) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        FlowCommandModule cm = (FlowCommandModule) GlobalConfig.instance().getModule(FlowCommandModule.class);
        if (cm != null) {
            cm.handleCommand(context, command);
        }
    }

}
