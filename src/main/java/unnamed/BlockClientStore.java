package unnamed;

import com.qihoo360.mobilesafe.block.client.BlockManagerCommandSmsClient;
import com.qihoo360.mobilesafe.block.client.BlockManagerPhoneStateClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the stores and clients that BlockClientManager hands out; init() clears them all.
 */
class BlockClientStore {
    private static final CopyOnWriteArrayList<BlockManagerCommandSmsClient> commandClients =
            new CopyOnWriteArrayList<BlockManagerCommandSmsClient>();
    private static List smsBlockResultHandlers;
    private static volatile EventRecordStore smsStore;
    private static volatile FeatureStateListener contactStore;
    private static volatile NameLabelProvider settingsStore;
    private static volatile FloatSettingsProvider switchStore;
    private static volatile NetStatusProvider ruleStore;
    private static volatile NetModule whiteListStore;
    private static volatile PrefStore numberStore;
    private static volatile HostFileBridge keywordStore;
    private static volatile PhoneStateCallback logStore;
    private static volatile IntentInterceptor cloudStore;
    private static volatile ValueChecker statStore;
    private static volatile NetTrafficRecordStore phoneStateStore;
    private static volatile MmsHelper filterStore;
    private static volatile CheckedFlag recordStore;
    private static volatile SecurityResultFactory cacheStore;
    private static volatile PhoneNumberFilter sessionStore;
    private static volatile BlockManagerPhoneStateClient phoneStateClient;

    static void init() {
        commandClients.clear();
        smsStore = null;
        contactStore = null;
        settingsStore = null;
        switchStore = null;
        ruleStore = null;
        whiteListStore = null;
        numberStore = null;
        keywordStore = null;
        logStore = null;
        cloudStore = null;
        statStore = null;
        phoneStateStore = null;
        filterStore = null;
        recordStore = null;
        cacheStore = null;
        sessionStore = null;
        phoneStateClient = null;
    }

    static boolean registerCommandClient(BlockManagerCommandSmsClient client) {
        return commandClients.addIfAbsent(client);
    }

    static List getCommandClients() {
        return commandClients;
    }

    static List getSmsBlockResultHandlers() {
        return smsBlockResultHandlers;
    }

    static EventRecordStore getSmsStore() {
        return smsStore;
    }

    static FeatureStateListener getContactStore() {
        return contactStore;
    }

    static NameLabelProvider getSettingsStore() {
        return settingsStore;
    }

    static FloatSettingsProvider getSwitchStore() {
        return switchStore;
    }

    static boolean setSwitchStore(FloatSettingsProvider switchStore) {
        BlockClientStore.switchStore = switchStore;
        return true;
    }

    static NetStatusProvider getRuleStore() {
        return ruleStore;
    }

    static boolean setRuleStore(NetStatusProvider ruleStore) {
        BlockClientStore.ruleStore = ruleStore;
        return true;
    }

    static boolean setWhiteListStore(NetModule store) {
        whiteListStore = store;
        return true;
    }

    static NetModule getWhiteListStore() {
        return whiteListStore;
    }

    static boolean setNumberStore(PrefStore store) {
        numberStore = store;
        return true;
    }

    static PrefStore getNumberStore() {
        return numberStore;
    }

    static boolean setKeywordStore(HostFileBridge store) {
        keywordStore = store;
        return true;
    }

    static HostFileBridge getKeywordStore() {
        return keywordStore;
    }

    static PhoneStateCallback getLogStore() {
        return logStore;
    }

    static IntentInterceptor getCloudStore() {
        return cloudStore;
    }

    static ValueChecker getStatStore() {
        return statStore;
    }

    static boolean setPhoneStateStore(NetTrafficRecordStore store) {
        phoneStateStore = store;
        return true;
    }

    static NetTrafficRecordStore getPhoneStateStore() {
        return phoneStateStore;
    }

    static boolean setFilterStore(MmsHelper store) {
        filterStore = store;
        return true;
    }

    static MmsHelper getFilterStore() {
        return filterStore;
    }

    static boolean setRecordStore(CheckedFlag store) {
        recordStore = store;
        return true;
    }

    static CheckedFlag getRecordStore() {
        return recordStore;
    }

    static SecurityResultFactory getCacheStore() {
        return cacheStore;
    }

    static PhoneNumberFilter getSessionStore() {
        return sessionStore;
    }

    static BlockManagerPhoneStateClient getPhoneStateClient() {
        return phoneStateClient;
    }
}
