package unnamed;

import android.content.Context;

/**
 * Module (GlobalConfig.getModule) that takes the usage codes the screens and services report,
 * such as "10004" or "17001", and the stat codes handed in by intents; each is counted through
 * StatsReporter.
 */
public class FlowCommandModule {

    public void recordEvent(Context context, String code) {
        StatsReporter.report(context, code);
    }

    public void report(Context context, String code) {
        StatsReporter.report(context, code);
    }

    public void execute(Context context, String code) {
        StatsReporter.report(context, code);
    }

    public void handleCommand(Context context, String code) {
        StatsReporter.report(context, code);
    }

    public void handleStatCode(Context context, String code) {
        StatsReporter.report(context, code);
    }
}
