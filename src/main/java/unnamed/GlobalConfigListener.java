package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.packageusage.impl.SimcardTrafficPackageManager;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import com.qihoo360.mobilesafe.dual.IDualModuleStateListener;

import java.util.HashMap;

/**
 * The application's GlobalConfig: makes each module once, when it is first asked for, and tells
 * whether the dual-SIM module has finished its start (config key 1).
 */
public class GlobalConfigListener implements IGlobalConfig, IDualModuleStateListener {
    private final Context context;

    /** Asked for the modules and values this class does not make; may be null. */
    private final IGlobalConfig fallback;

    private final HashMap<Class, Object> modules = new HashMap<Class, Object>();

    private volatile boolean dualCardInited;

    public GlobalConfigListener(Context context, IGlobalConfig fallback) {
        this.context = context;
        this.fallback = fallback;
    }

    @Override
    public synchronized Object getModule(Class moduleClass) {
        Object module = modules.get(moduleClass);
        if (module == null) {
            module = createModule(moduleClass);
            if (module != null) {
                modules.put(moduleClass, module);
            }
        }
        return module;
    }

    private Object createModule(Class moduleClass) {
        if (moduleClass == SimCardManager.class) {
            return new SimcardTrafficPackageManager(context);
        } else if (moduleClass == ISimSlotManager.class) {
            return new SimSlotManager(context);
        } else if (moduleClass == IImsiCardIndexDb.class) {
            return new ImsiCardIndexDb();
        } else if (moduleClass == INotifyCancelHelper.class) {
            return new NotifyCancelHelper();
        } else if (moduleClass == IWifiSaveNotifier.class) {
            return new WifiSaveNotifier();
        } else if (moduleClass == IWifiSafeController.class) {
            return new WifiSafeController(context);
        } else if (moduleClass == FlowCommandModule.class) {
            return new FlowCommandModule();
        } else if (moduleClass == ILeakingAppManager.class) {
            return new TrafficServiceClient(context);
        }
        return fallback != null ? fallback.getModule(moduleClass) : null;
    }

    @Override
    public Object getConfigValue(int configKey) {
        if (configKey == CONFIG_KEY_DUAL_CARD_INITED) {
            return Boolean.valueOf(dualCardInited);
        }
        return fallback != null ? fallback.getConfigValue(configKey) : null;
    }

    @Override
    public void onDualModuleInited() {
        dualCardInited = true;
    }
}
