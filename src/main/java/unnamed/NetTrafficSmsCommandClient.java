/*
 * Connects SMS command handling to the traffic module. checkCommand asks isHandleSMS about the
 * sender address and turns true into IS_COMMAND_NEED_ABORT_BROADCAST and false into NOT_COMMAND.
 * startSmsAnalysis forwards its inputs, passing body before addr.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.block.client.BlockManagerCommandSmsClient;

class NetTrafficSmsCommandClient implements BlockManagerCommandSmsClient {
    private final static String TAG = NetTrafficSmsCommandClient.class.getSimpleName();

    @Override
    public CommandResult checkCommand(Context context, String addr, String body, int cardIndex) {

        // Only the address affects the result, and body and cardIndex are not passed on.
        return ModuleProvider.getNetTrafficModule().getNetTrafficApi().isHandleSMS(context, addr)
                ? CommandResult.IS_COMMAND_NEED_ABORT_BROADCAST : CommandResult.NOT_COMMAND;
    }

    @Override
    public void startSmsAnalysis(Context context, String packageName, String addr, int cardIndex, String body, String intentClassName) {
        ModuleProvider.getNetTrafficModule().getNetTrafficApi().startTrafficSMSAnalysis(context, packageName, body, addr, cardIndex, intentClassName);

    }


    @Override
    public boolean isEnabled() {
        // Returns false on every call.
        return false;
    }
}
