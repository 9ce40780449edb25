/*
 * Coordinates traffic accounting for a service: the constructor wires a SpeedMonitor and a
 * TrafficManager to the handlers passed in a ParameterSet, and the service callbacks then turn
 * broadcasts, package events and binder calls into numbered messages on internalHandler. onMessage
 * handles those codes by calling dataHandler, trafficCalculator or the database, while uiHandler
 * carries message 19 back to onResultMessage and receives message 21 for the abnormal-traffic
 * prompt. currentNetType is the shared record of the active network type and rides as arg2 on
 * every update request. Update requests all go through requestUpdate, which keeps at most one
 * message 2 pending.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Message;
import android.util.SparseArray;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.receiver.PmReceiver;
import com.qihoo.nettraffic.service.ParameterSet;
import com.qihoo360.mobilesafe.api.IPC;

import java.util.ArrayList;

public class NetTrafficManager implements MessageHandler, ServiceComponent, ActionSender, ActionHandler {

    /**
     * Measures speed; the constructor registers it with dataHandler, and onNetworkChange settles
     * its speed and asks whether it is ready before the abnormal-traffic check.
     */
    private SpeedMonitor trafficCalculator = null;

    private TrafficManager dataHandler = null;
    // UI transfer handler
    private ResultHandler uiHandler = null;

    /**
     * Package-private so UidTrafficStorageBinder can post messages 32 and 33 to it; the deferred
     * work of this class is queued here as numbered messages.
     */
    ProgressHandler internalHandler = null;

    /**
     * Supplies getEnabled, which gates checkAbnormalTraffic, and is also handed to the
     * SpeedMonitor.
     */
    private IntentHandler screenObserver = null;

    /*
     * 数据库操作
     */
    private final TrafficDbHelper2 dbInstance;

    private TrafficPreferences prefs = null;

    private Context context = null;

    /**
     * Package install and removal receiver, registered in addActions and unregistered in
     * onDestroy.
     */
    private final PmReceiver pmReceiver = new PmReceiver();

    /**
     * -1 until the constructor reads the current type; refreshNetworkType sets -1 again when no
     * network is active, and message 5 recomputes it.
     */
    private int currentNetType = -1;

    /**
     * Created on the first bind with action_uid_traffic_storage and kept for the life of this
     * object.
     */
    private UidTrafficStorageBinder uidStorageBinder = null;

    /**
     * Steps run in dependency order: the SpeedMonitor before the TrafficManager that takes it,
     * updateAll before the monitor is registered, then an initial processIntent with a null intent
     * for the current type. Any Throwable ends the sequence silently, leaving the fields not yet
     * set at null; context and dbInstance are set before the try.
     */
    public NetTrafficManager(Context _ctx, ParameterSet parameterSet) {
        context = _ctx;
        dbInstance = NetTrafficDbInstance.getDbInstance(context);

        try {
            screenObserver = parameterSet.mScreenObserver;
            uiHandler = parameterSet.mUiHandler;
            internalHandler = parameterSet.mInternalHandler;
            prefs = TrafficPreferences.getInstance();
            trafficCalculator = new SpeedMonitor(context, parameterSet.mIntervalComputor, screenObserver,
                    parameterSet.mUiHandler);
            dataHandler = new TrafficManager(context, dbInstance, trafficCalculator, internalHandler);
            dataHandler.updateAll();
            trafficCalculator.registerWith(dataHandler);
            currentNetType = NetworkUtils.getCurrentNetworkType(context);
            dataHandler.processIntent(null, currentNetType);
        } catch (Throwable e) {
        }
    }

    /**
     * Adds the three actions that onReceive handles directly and registers the package receiver,
     * giving it this object as both sender and handler.
     */
    @Override
    public void addActions(IntentFilter filter) {
        filter.addAction("com.qihoo.nettraffic.vpn_service_status_change");
        filter.addAction("one_app_net_status_changed_tag");
        filter.addAction("all_app_net_status_changed_tag");
        // 监听安装卸载广播
        pmReceiver.register(context);
        pmReceiver.setSender(this);
        pmReceiver.setHandler(this);
    }

    /**
     * These two actions go on the queued filter; onReceive handles both.
     */
    @Override
    public void addQueueAction(IntentFilter filter) {
        filter.addAction("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC");
        filter.addAction("com.qihoo360.nettraffic.CLEAR");
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onNetworkChange(int phoneID, boolean isForceAttach) {
        if (isForceAttach) {
            // Compares the discount-time flag stored under the SIM key with the one computed now,
            // stores the new value, and broadcasts packageusage.changed with the SIM type only
            // when the two differ.
            int simType = SimInfoFacade.getSimType(context);
            String sUpdateTime = QuotaKeys.buildSimKey("net_traffic_discount_time", simType);
            boolean isDiscountTime = TrafficPreferences.getInstance().getBoolean(sUpdateTime, false);
            boolean isCanDiscountTime = NetDiscountConfig.isInDiscountTime(simType);
            NetDiscountConfig.setTrafficDiscountTime(isCanDiscountTime, simType);
            if (isDiscountTime != isCanDiscountTime) {
                Intent intent = new Intent("com.qihoo.nettraffic.packageusage.changed");
                intent.putExtra("simid", simType);
                IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
            }
            // The start time is marked before flushAll; a true result from flushAll queues a
            // non-forcing update, which is dropped if one is already pending.
            trafficCalculator.markStartTime();
            if (dataHandler.flushAll()) {
                requestUpdate(false, false);
            }
            // settleSpeed runs before isSpeedReady is asked, and only a ready speed leads to the
            // abnormal-traffic check.
            trafficCalculator.settleSpeed();
            if (trafficCalculator.isSpeedReady()) {
                checkAbnormalTraffic();
            }
        }
    }

    @Override
    public void onRefreshMessage(Message message) {
        // arg1 of 1 means the network changed. With the feature available the data handler is only
        // paused on a change; otherwise it refreshes, with arg2 as the previous type.
        boolean isChanged = 1 == message.arg1;
        if (FeatureFacade.isAvailable(context)) {
            if (isChanged) {
                dataHandler.pause();
            }
        } else {
            int oldType = message.arg2;
            dataHandler.refresh(isChanged, oldType);
        }
    }

    @Override
    public void onReceive(Context _ctx, String action, Intent intent) {
        // Each action maps to an update request or a message: STOP and a running VPN force an
        // update, UPDATE_UID_TRAFFIC asks for one without forcing, CLEAR posts 11 and a stopped
        // VPN posts 35.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            handleConnectivityChange(intent);
        } else if ("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC".equals(action)) {
            requestUpdate(false, true);
        } else if ("com.qihoo360.mobilesafe.service.NetTrafficService.ACTION_STOP".equals(action)) {
            requestUpdate(true, true);
        } else if ("com.qihoo360.nettraffic.CLEAR".equals(action)) {
            // -1 means the extra is absent, so nothing is posted; clearTraffic acts on 0 and 1
            // only.
            int clearType = intent.getIntExtra("net_traffic_clear_type", -1);
            if (clearType != -1) {
                internalHandler.sendMessage(internalHandler.obtainMessage(11, clearType, 0));
            }
        } else if ("com.qihoo.nettraffic.vpn_service_status_change".equals(action)) {
            boolean isRuning = intent.getBooleanExtra("vpn_service_status", false);
            if (isRuning) {
                requestUpdate(true, true);
            } else {
                internalHandler.obtainMessage(35).sendToTarget();
            }
        } else if ("one_app_net_status_changed_tag".equals(action)) {
            // The uid arrives as a long and is narrowed to int; a status of -1 or 0, or a missing
            // uid, posts nothing. Message 31 with a null obj is routed to notifyPair.
            int uid = (int) intent.getLongExtra("uid", -1);
            int netStatus = intent.getIntExtra("netStatus", -1);
            if (netStatus != -1 && netStatus != 0 && uid != -1) {
                internalHandler.obtainMessage(31, uid, netStatus)
                        .sendToTarget();
            }
        } else if ("all_app_net_status_changed_tag".equals(action)) {
            // A null or empty list posts nothing; the list rides in obj, so case 31 routes it to
            // notifyList.
            ArrayList<Integer> uids = intent.getIntegerArrayListExtra("uids");
            if (uids != null && uids.size() > 0) {
                internalHandler.obtainMessage(31, uids).sendToTarget();
            }
        }
    }

    @Override
    public void dispatch(String action, Intent intent) {
        // Skipped when the package is being replaced; otherwise message 36 carries the uid, or -1
        // when the extra is absent.
        if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
            int uid = intent.getIntExtra("android.intent.extra.UID", -1);
            internalHandler.obtainMessage(36, uid, 0).sendToTarget();
        }
    }

    @Override
    public void send(String action, Intent intent) {
        // Unlike dispatch there is no replacing check: message 37 is always posted, with the
        // action in obj for notifyPackage and setPackageFlag.
        int uid = intent.getIntExtra("android.intent.extra.UID", -1);
        internalHandler.obtainMessage(37, uid, 0, action).sendToTarget();
    }

    @Override
    public void onResultMessage(Message msg) {
        // Only code 19 is handled; it comes from the delayed post in handleConnectivityChange.
        int what = msg.what;
        switch (what) {
            case 19: {
                refreshNetworkType();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        int what = message.what;
        switch (what) {
            // Posted after a connectivity change or network refresh, with any pending copy removed
            // first.
            case 5: {
                resetNetworkType();
                break;
            }
            // Posted by onDestroy after its final update request, so the flush follows that
            // request in the queue.
            case 10: {
                if (dataHandler != null) {
                    dataHandler.flushAll();
                    dataHandler.flushSamples();
                }
                break;
            }
            case 11: {
                int clearType = message.arg1;
                clearTraffic(clearType);
                break;
            }
            case 26: {
                // Posted by handleConnectivityChange with the broadcast intent; any other obj is
                // ignored.
                if (message.obj != null && message.obj instanceof Intent) {
                    Intent intent = (Intent) message.obj;
                    if (dataHandler != null) {
                        dataHandler.handleNetIntent(intent);
                    }
                    if (trafficCalculator != null) {
                        trafficCalculator.onConnectivityChanged(intent);
                    }
                }
                break;
            }
            // arg1 is 1 from onStart and 0 from onStop.
            case 27: {
                if (trafficCalculator != null) {
                    trafficCalculator.forwardEvent(message.arg1);
                }
                break;
            }
            case 31: {
                if (message.obj == null) {
                    dataHandler.notifyPair(message.arg1, message.arg2);
                } else if (message.obj instanceof ArrayList) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Integer> uids = (ArrayList<Integer>) message.obj;
                    dataHandler.notifyList(uids);
                }
                break;
            }
            case 32: {
                // Sent by UidTrafficStorageBinder.updateUidTraffic with arg1 1 for a change and a
                // non-empty array in obj.
                boolean isSave = message.arg1 > 0;
                ParcelableSparseArray children = (ParcelableSparseArray) message.obj;
                dataHandler.onUidTraffic(isSave, children);
                break;
            }
            // Sent by UidTrafficStorageBinder.forceSave.
            case 33: {
                dataHandler.pause();
                break;
            }
            case 34: {
                dataHandler.restart();
                break;
            }
            case 35: {
                dataHandler.notifyDefault();
                break;
            }
            case 36: {
                // removeUid, mergeUidTraffic and filterApp run in that order. An exception skips
                // the remaining steps and is swallowed here.
                try {
                    int uid = message.arg1;
                    dataHandler.removeUid(uid);
                    dbInstance.mergeUidTraffic(uid);
                    dataHandler.filterApp(uid);
                } catch (Exception e) {
                }
                break;
            }
            case 37: {
                // The action string goes to both calls, notifyPackage first.
                int uid = message.arg1;
                String action = (String) message.obj;
                dataHandler.notifyPackage(action, uid);
                dataHandler.setPackageFlag(action, uid);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder binder = null;
        // A second bind with action_uid_traffic_storage returns null because the binder already
        // exists and the anti-leaking branch does not match; any other action also gets null.
        if ("action_uid_traffic_storage".equals(intent.getAction()) && uidStorageBinder == null) {
            uidStorageBinder = new UidTrafficStorageBinder(this);
            binder = uidStorageBinder;
        } else if ("action_anti_traffic_leaking".equals(intent.getAction()) && dataHandler != null) {
            binder = dataHandler.getNotifier();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public void onDestroy() {
        // The forced update is queued before message 10, so the final flush comes after it, and
        // the receiver is unregistered last.
        requestUpdate(true, true);
        internalHandler.obtainMessage(10).sendToTarget();
        pmReceiver.unregister(context);
    }

    @Override
    public void onStop() {
        // Posts 27 with 0 to the speed monitor, then asks for an update without forcing.
        internalHandler.obtainMessage(27, 0, 0).sendToTarget();
        requestUpdate(false, false);
    }

    /**
     * Forces an update and posts 26 before looking at the active network. With no active network,
     * message 19 goes to uiHandler 3000 ms later so refreshNetworkType can retry; a network found
     * here cancels that pending retry.
     */
    private void handleConnectivityChange(Intent intent) {
        if (intent == null) {
            return;
        }
        requestUpdate(true, true);
        internalHandler.obtainMessage(26, intent).sendToTarget();
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null) {
            // 延迟
            Message msg = uiHandler.obtainMessage(19);
            uiHandler.sendMessageDelayed(msg, 3 * 1000);
            if (LogFacade.isEnabled()) {
                LogFacade.log("201");
            }
        } else {
            if (uiHandler.hasMessages(19)) {
                uiHandler.removeMessages(19);
            }
            int type = NetworkUtils.getNetworkType(context, info);
            // The networkInfo extra only feeds mapNetworkType; the type passed to processIntent
            // comes from the active network.
            NetworkInfo temp = intent.getParcelableExtra("networkInfo");
            if (temp != null) {
                NetworkUtils.mapNetworkType(context, temp.getType());
            }
            if (dataHandler != null) {
                dataHandler.processIntent(intent, type);
            }
            // Removing a pending 5 before sending keeps a single network-type reset in the queue.
            if (internalHandler.hasMessages(5)) {
                internalHandler.removeMessages(5);
            }
            internalHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Runs 3 s after a connectivity change that found no active network, repeating the non-null
     * branch of handleConnectivityChange with a null intent.
     */
    private void refreshNetworkType() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null) {
            currentNetType = -1;
        } else {
            int type = NetworkUtils.getNetworkType(context, info);
            if (dataHandler != null) {
                dataHandler.processIntent(null, type);
            }
            if (internalHandler.hasMessages(5)) {
                internalHandler.removeMessages(5);
            }
            internalHandler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onStart() {
        // Posts 27 with 1 to the speed monitor, then a non-forcing update with arg1 1.
        internalHandler.obtainMessage(27, 1, 0).sendToTarget();
        requestUpdate(false, true);
    }

    /**
     * If a message 2 is pending, isChange true replaces it and false drops the new request; for
     * example onStop's requestUpdate(false, false) behind a pending one queues nothing. arg1 is 1
     * when isScreenOff is true, and arg2 is currentNetType at request time.
     */
    private void requestUpdate(boolean isChange, boolean isScreenOff) {
        if (internalHandler.hasMessages(2)) {
            if (isChange) {
                internalHandler.removeMessages(2);
            } else {
                return;
            }
        }
        int extra = isScreenOff ? 1 : 0;
        Message msg = internalHandler.obtainMessage(2, extra, currentNetType);
        internalHandler.sendMessage(msg);
    }

    /**
     * Skipped when screenObserver is disabled or the network type is -1, so no prompt is raised
     * without a network.
     */
    private void checkAbnormalTraffic() {
        if (screenObserver.getEnabled()) {
            // 没有网络状态下，不进行报警提示
            NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
            int type = NetworkUtils.getNetworkType(context, info);
            if (type == -1) {
                return;
            }
            // 上次流量异常提示的时间
            long lastPromptTime = prefs.getLong("traffic_last_abnormal_prompt_time", 0);
            // Throttle example: last prompt at 100000 ms and now 120000 ms gives 20000, so no
            // prompt; at 130000 ms the gap is 30000 and a prompt goes out. A gap of zero or less
            // also allows it, and the default 0 lets the first prompt through.
            long currentTime = System.currentTimeMillis();
            // 30秒内不进行提示
            if (currentTime - lastPromptTime <= 0 || (currentTime - lastPromptTime) >= 30 * 1000) {
                // 是否开启异常提示
                if (TrafficSettings.isTrafficAbnormalPromptEnabled()) {
                    // The time is stored only when a prompt is sent, and the peak speed is
                    // truncated to int as arg1 of message 21.
                    int speed = (int) trafficCalculator.getPeakSpeed();
                    // 保存上次的时间
                    prefs.setLong("traffic_last_abnormal_prompt_time", currentTime);
                    uiHandler.obtainMessage(21, speed, 0).sendToTarget();
                }
            }
        }
    }

    /**
     * 0 clears byte counts and resets the sampler; 1 recreates the app table and restarts data
     * handling; any other value does nothing.
     */
    private void clearTraffic(int clearType) {
        if (clearType == 0) {
            dbInstance.clearBytes();
            dataHandler.resetSampler();
        } else if (clearType == 1) {
            dbInstance.recreateAppTable();
            dataHandler.restart();
        }
    }

    /**
     * Handler for message 5.
     */
    private void resetNetworkType() {
        currentNetType = NetworkUtils.getNetworkType(context, NetworkUtils.getActiveNetworkInfo(context));
    }

    /*
     * ************************************ Remote api ************************
     */
    @Override
    public double[] readMobileTraffic(int type) {
        // Each remote method passes its argument straight through: type to a query on dataHandler,
        // threshold to addSpeed on trafficCalculator.
        return dataHandler.queryUidTotal(type);
    }

    @Override
    public double[] getMobileTraffic(int type) {
        return dataHandler.queryUidFlow(type);
    }

    @Override
    public double[] getTotalTraffic(int type) {
        return dataHandler.queryUidFlowSupported(type);
    }

    @Override
    public SparseArray getUidStats() {
        return dataHandler.getUidMap();
    }

    @Override
    public void reportSpeed(double threshold) {
        trafficCalculator.addSpeed(threshold);
    }
}
