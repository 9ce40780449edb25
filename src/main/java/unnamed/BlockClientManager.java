/*
 * Static facade over BlockClientStore: each method forwards to the store method of the same name,
 * so the command clients, the result handlers and the many typed stores all live in that one
 * shared static place. Callers read stores through getters, and some stores also have setters
 * whose boolean result comes straight from the store. registerCommandClient is the only method
 * here with logic of its own, a null check and a log line; everything else, init included, is a
 * plain forward.
 */
package unnamed;

import android.util.Log;

import com.qihoo360.mobilesafe.block.client.BlockManagerCommandSmsClient;
import com.qihoo360.mobilesafe.block.client.BlockManagerPhoneStateClient;

import java.util.List;

/**
 * 提供了client的管理
 */
public class BlockClientManager  {
    public static void init() {
        BlockClientStore.init();
    }

    // 以下用于command client
    public final static boolean registerCommandClient(
            BlockManagerCommandSmsClient client) {
        // Stays false for a null client, so null is never logged or handed to the store.
        boolean result = false;
        if (client != null) {
            Log.d("BlockClientManager", "client: " + client);
            result = BlockClientStore.registerCommandClient(client);
        }
        return result;
    }

    /**
     * Raw list that BlockCommandDispatcher walks in order, casting each element to
     * BlockManagerCommandSmsClient and treating a null list as no clients.
     */
    public final static List getCommandClients() {
        return BlockClientStore.getCommandClients();
    }

    // 以下用于handler result接口
    public final static List getSmsBlockResultHandlers() {
        // Raw list that BlockResultHandlerChain walks in order, casting each element to
        // BlockManagerSmsBlockResultHandler and treating a null list as no handlers.
        return BlockClientStore.getSmsBlockResultHandlers();
    }

    public final static EventRecordStore getSmsStore() {
        return BlockClientStore.getSmsStore();
    }

    public final static FeatureStateListener getContactStore() {
        return BlockClientStore.getContactStore();
    }

    public final static NameLabelProvider getSettingsStore() {
        return BlockClientStore.getSettingsStore();
    }

    /**
     * BlockSmsSwitchChecker reads its enabled flag and the per-SIM switch key from this store, and
     * NewSmsNotifier falls back to not blocked when this returns null.
     */
    public final static FloatSettingsProvider getSwitchStore() {
        return BlockClientStore.getSwitchStore();
    }
    
    public final static boolean setSwitchStore(FloatSettingsProvider switchStore) {
        return BlockClientStore.setSwitchStore(switchStore);
    }

    public final static NetStatusProvider getRuleStore() {
        return BlockClientStore.getRuleStore();
    }
    
    public final static boolean setRuleStore(NetStatusProvider ruleStore) {
        return BlockClientStore.setRuleStore(ruleStore);
    }

    public static boolean setWhiteListStore(NetModule store) {
        return BlockClientStore.setWhiteListStore(store);
    }

    public static NetModule getWhiteListStore() {
        return BlockClientStore.getWhiteListStore();
    }

    public static boolean setNumberStore(PrefStore store) {
        return BlockClientStore.setNumberStore(store);
    }

    /**
     * BlockSmsSwitchChecker reads the private_open preference and the per-SIM block switch
     * preference through this store.
     */
    public static PrefStore getNumberStore() {
        return BlockClientStore.getNumberStore();
    }
    
    public static boolean setKeywordStore(HostFileBridge store) {
        return BlockClientStore.setKeywordStore(store);
    }
    
    public static HostFileBridge getKeywordStore() {
        return BlockClientStore.getKeywordStore();
    }

    public final static PhoneStateCallback getLogStore() {
        return BlockClientStore.getLogStore();
    }

    public static IntentInterceptor getCloudStore() {
        return BlockClientStore.getCloudStore();
    }

    public static ValueChecker getStatStore() {
        return BlockClientStore.getStatStore();
    }
    
    public static boolean setPhoneStateStore(NetTrafficRecordStore store) {
        return BlockClientStore.setPhoneStateStore(store);
    }
    
    /**
     * BlockSmsSwitchChecker asks this store whether it has a key for the sender, which decides the
     * private-number case for msgType 2.
     */
    public static NetTrafficRecordStore getPhoneStateStore() {
        return BlockClientStore.getPhoneStateStore();
    }
    
    public static boolean setFilterStore(MmsHelper store) {
        return BlockClientStore.setFilterStore(store);
    }
    
    public static MmsHelper getFilterStore() {
        return BlockClientStore.getFilterStore();
    }

    public static boolean setRecordStore(CheckedFlag store) {
        return BlockClientStore.setRecordStore(store);
    }

    public static CheckedFlag getRecordStore() {
        return BlockClientStore.getRecordStore();
    }
    
    public static SecurityResultFactory getCacheStore() {
        return BlockClientStore.getCacheStore();
    }
    
    /**
     * BlockSmsUrlChecker leaves the result untouched when this returns null, so no URLs are
     * extracted or checked.
     */
    public static PhoneNumberFilter getSessionStore(){
    	return BlockClientStore.getSessionStore();
    }
    
    public final static BlockManagerPhoneStateClient getPhoneStateClient() {
    	return BlockClientStore.getPhoneStateClient();
    }
}
