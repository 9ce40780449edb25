package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Module (GlobalConfig.getModule) that takes the usage codes the screens and services report,
 * such as "10004" or "17001", and the stat codes handed in by intents. Each code is counted in the
 * preferences file "flow_command".
 */
public class FlowCommandModule {

    public void recordEvent(Context context, String code) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("flow_command", Context.MODE_PRIVATE);
        prefs.edit().putInt(code, prefs.getInt(code, 0) + 1).commit();
    }

    public void report(Context context, String code) {
        recordEvent(context, code);
    }

    public void execute(Context context, String code) {
        recordEvent(context, code);
    }

    public void handleCommand(Context context, String code) {
        recordEvent(context, code);
    }

    public void handleStatCode(Context context, String code) {
        recordEvent(context, code);
    }
}
