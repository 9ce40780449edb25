/*
 * Sets up the block client for one of four process modes, chosen by the mode string given to init.
 * Each mode method first calls BlockClientManager.init and then registers its own set of store
 * adapters. Only main.service and sdk start BlockServiceHelper, and every mode ends with
 * BlockInitializer.init. Only sdk mode creates the shared handler and moves heavier setup onto a
 * BackgroundInitTask thread. That thread calls initServices and then posts message 1, so
 * CloudCheckHandler runs initSmsServices on the handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;

public class BlockManagerClientManager {
    /**
     * Created lazily, and only by initSdk. BackgroundInitTask posts to it, so it must exist before
     * that thread starts.
     */
    static Handler handler = null;

    /**
     * Registers the fullest set of stores, the only mode that adds the rule store and the SMS
     * command client. It then starts the service rather than loading numbers through
     * BlockNumberManager.
     */
    private static void initMainService(final Context context) {
        BlockClientManager.init();
        BlockClientManager.setNumberStore(new SharedPrefAdapter());
        BlockClientManager.setKeywordStore(DefaultHostFileBridge.getInstance());
        BlockClientManager.setPhoneStateStore(new BlockDatabaseAdapter());
        BlockClientManager.setFilterStore(new MmsAdapter(context));
        BlockClientManager.setSwitchStore(new BlockSettingsAdapter());
        BlockClientManager.setRuleStore(new FloatIconAdapter());
        BlockClientManager.setWhiteListStore(new DualSimAdapter());
        BlockClientManager.registerCommandClient(new NetTrafficSmsCommandClient());
        BlockClientManager.setRecordStore(new DefaultFlagAdapter());

        // The null check skips initConfig if no keyword store is registered. Here it was just set
        // to the DefaultHostFileBridge singleton.
        if (BlockClientManager.getKeywordStore() != null) {
            BlockClientManager.getKeywordStore().initConfig(context);
        }
        BlockServiceHelper.start(context);
        BlockInitializer.init(context);
    }

    /**
     * Registers fewer stores than the other modes and never calls the keyword store's initConfig.
     * Numbers are loaded through BlockNumberManager.init, and the service is not started.
     */
    private static void initMainUi(final Context context) {
        BlockClientManager.init();
        BlockClientManager.setNumberStore(new SharedPrefAdapter());
        BlockClientManager.setKeywordStore(DefaultHostFileBridge.getInstance());
        BlockClientManager.setPhoneStateStore(new BlockDatabaseAdapter());
        BlockClientManager.setFilterStore(new MmsAdapter(context));
        BlockClientManager.setRecordStore(new DefaultFlagAdapter());

        BlockNumberManager.init(context);
        BlockInitializer.init(context);
    }

    private static void initContacts(final Context context) {
        BlockClientManager.init();
        BlockClientManager.setNumberStore(new SharedPrefAdapter());
        BlockClientManager.setKeywordStore(DefaultHostFileBridge.getInstance());
        BlockClientManager.setPhoneStateStore(new BlockDatabaseAdapter());
        BlockClientManager.setFilterStore(new MmsAdapter(context));
        BlockClientManager.setSwitchStore(new BlockSettingsAdapter());
        BlockClientManager.setRecordStore(new DefaultFlagAdapter());

        if (BlockClientManager.getKeywordStore() != null) {
            BlockClientManager.getKeywordStore().initConfig(context);
        }
        BlockNumberManager.init(context);
        BlockInitializer.init(context);
    }

    private static void initSdk(final Context context) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so message 1
        // is handled on the thread that called init. It is created before the thread below so that
        // BackgroundInitTask finds it set.
        if (handler == null) {
            handler = new CloudCheckHandler();
        }

        BlockClientManager.init();
        BlockClientManager.setNumberStore(new SharedPrefAdapter());
        BlockClientManager.setKeywordStore(DefaultHostFileBridge.getInstance());
        BlockClientManager.setPhoneStateStore(new BlockDatabaseAdapter());
        BlockClientManager.setFilterStore(new MmsAdapter(context));
        BlockClientManager.setSwitchStore(new BlockSettingsAdapter());
        BlockClientManager.setWhiteListStore(new DualSimAdapter());
        BlockClientManager.setRecordStore(new DefaultFlagAdapter());

        // The background thread runs at the same time as the remaining steps, which continue on
        // the calling thread.
        new Thread(new BackgroundInitTask(context)).start();
        if (BlockClientManager.getKeywordStore() != null) {
            BlockClientManager.getKeywordStore().initConfig(context);
        }
        BlockServiceHelper.start(context);
        BlockInitializer.init(context);
    }

    /**
     * Returns true on every path. The white-list store is initialized and then released, which in
     * DualSimAdapter sets up SettingsStore before DualMainEntry. The SMS filter engine and
     * contacts are set up only when BlockFactory's config is enabled.
     */
    static final boolean initServices(final Context context) {
        if (BlockClientManager.getKeywordStore() != null) {
            BlockClientManager.getKeywordStore().initConfig(context);
        }
        BlockClientManager.getWhiteListStore().initialize(context);
        BlockClientManager.getWhiteListStore().release(context);

        BlockNumberManager.load(context);
        KeywordMatcher.init(context);
        RuleMatcher.init(context);
        if (BlockFactory.getInstance().getConfig().enabled) {
            SmsFilterEngine.getInstance().init(context);
            ContactsHelper.init(context);
        }
        return true;
    }

    /**
     * Like initServices, this returns true whether or not the config is enabled.
     */
    static final boolean initSmsServices(final Context context) {
        if (BlockFactory.getInstance().getConfig().enabled) {
            CallGuardHelper.getInstance().init(context);
        }
        return true;
    }


    /**
     * The mode must equal one of the four strings exactly. Any other value only logs an error and
     * registers no stores. A null mode throws NullPointerException at the first equals call.
     */
    public static void init(Context context, String mode) {
        if (mode.equals("main.service")) {
            initMainService(context);
        } else if (mode.equals("main.ui")) {
            initMainUi(context);
        } else if (mode.equals("contacts")) {
            initContacts(context);
        } else if (mode.equals("sdk")) {
            initSdk(context);
        } else {
            Log.e("BlockManagerClientManager",
                    "incredible mode error!");
        }

    }
}
