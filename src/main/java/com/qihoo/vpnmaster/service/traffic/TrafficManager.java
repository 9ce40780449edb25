/*
 * Tracks each app's mobile traffic for the current day while the VPN is not running, using
 * Android's per-UID byte counters. A nested cache maps today's date to package name, then to flow
 * type (0 for foreground, 1 for background), then to a NoVpnAppFlowRecord. When mobile data comes
 * up without the VPN, baselines are set and a five-minute repeating task is scheduled. When mobile
 * drops or the VPN becomes ready, the timer stops, each app's bytes since its baseline are added
 * to the type the callback reports, and the callback posts front-app statistics. Every entry point
 * guarded by ISSUPPORTTRAFFICMANAGER returns at once while it is false.
 */
package com.qihoo.vpnmaster.service.traffic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import com.qihoo.vpnmaster.model.NoVpnAppFlowRecord;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.FlowUpdateTask;

public class TrafficManager {
	private static final boolean DEBUG = false;
	private final static boolean ISSUPPORTTRAFFICMANAGER = false; 
	private final static int FRONT_APP_FLOW_TYPE = 0;
	private final static int BACK_APP_FLOW_TYPE = 1;
	/**
	 * Used both as the initial delay and the period of the repeating task, 300000 ms being five
	 * minutes.
	 */
	private final static long NET_APP_TIME = 300000L;
	ScheduledFuture scheduledTask;	
	private final Context context;
	private TrafficCallback callback;
	/**
	 * Last mobile-connection state seen, so onMobileNetChanged acts only on a real change; it
	 * starts as false.
	 */
	private boolean lastConnected = false;
	/**
	 * Set to null by destoryTaskTimer, after which startTaskTimer schedules nothing.
	 */
	private volatile ScheduledExecutorService schedulePool = Executors.newSingleThreadScheduledExecutor();
	private volatile boolean isStartTimer = false;
	/**
	 * Holds at most one date key: reading under a new date clears every older day's data before a
	 * fresh map is stored.
	 */
	private final ConcurrentHashMap dateAndFlowMapCache = new ConcurrentHashMap();

	/**
	 * Supplies the app list and each app's foreground or background type; with no callback set,
	 * the app list is empty and every app counts as foreground.
	 */
	public interface TrafficCallback {
	    public void handlerFrontAppPostStatistics();
	    public int getAppFlowType(String pckName);
	    public Map loadSysInstalledOuterApp();
	}
		
	public TrafficManager(Context context) {
		this.context = context.getApplicationContext();
	}
	private boolean isSupportFunction() {		
		return ISSUPPORTTRAFFICMANAGER;
	}
	
	public void setCallback(TrafficCallback callback) {		
		this.callback = callback;
	}

	//获得当前该uid的流量值
	private long getCurrentRecordAppFlow(int uid) {
		// TrafficStats returns -1 when a counter is unsupported, so such a side is skipped; tx 500
		// with rx -1 gives 500.
		long currentFlowVal =0;
		long mobileTx = TrafficStats.getUidTxBytes(uid);
		long mobileRx = TrafficStats.getUidRxBytes(uid);
		if(mobileRx != -1){
			currentFlowVal += mobileRx;
		}
		if(mobileTx != -1){
			currentFlowVal += mobileTx;
		}
		return currentFlowVal;
	}
	/**
	 * Returns today's accumulated background bytes for the package, or 0 when today's date, the
	 * package or its background record is absent.
	 */
	public long getAppBackFlowValue(String pkgName) {
		String currentDate = TimeUtils.getCurrentDate();
		ConcurrentHashMap flowMap = (ConcurrentHashMap) dateAndFlowMapCache.get(currentDate);
		if(flowMap == null) return 0;
		ConcurrentHashMap appFlowMap = (ConcurrentHashMap) flowMap.get(pkgName);
		if(appFlowMap == null) return 0;
		NoVpnAppFlowRecord rec = (NoVpnAppFlowRecord) appFlowMap.get(BACK_APP_FLOW_TYPE);
		long flow = 0l;
		if(rec != null) {
			flow = rec.getTodayUseFlowValue();
		}
		return flow;
	}
	public void destory() {
		setCallback(null);
		destoryTaskTimer();
	}
	
	private boolean isStartTimer() {
		return isStartTimer;
	}
	/**
	 * Stops any running task first so only one periodic task exists at a time.
	 */
	private void startTaskTimer() {
		if(!isSupportFunction()) return;
			stopTaskTimer();
			
			if(this.schedulePool == null){
				return;
			}
			
			this.scheduledTask = this.schedulePool.scheduleAtFixedRate(new FlowUpdateTask(this),
			NET_APP_TIME, NET_APP_TIME, TimeUnit.MILLISECONDS);
			
			isStartTimer = true;
	}
	/**
	 * cancel(true) may interrupt a run already in progress.
	 */
	private void stopTaskTimer() {
		if(!isSupportFunction()) return;
		if(scheduledTask != null) {
			if(!scheduledTask.isCancelled()) {
				scheduledTask.cancel(true);
				scheduledTask = null;
			}
		}
		isStartTimer = false;
	}
	/**
	 * The field is cleared before shutdown so a concurrent start sees null; the pool gets up to
	 * one second to finish before being forced down.
	 */
	private void destoryTaskTimer(){
		stopTaskTimer();
		ScheduledExecutorService scx = schedulePool;
		schedulePool = null;

		if(scx == null){
			return;
		}

		scx.shutdown();
		try{
		    if(!scx.awaitTermination(1000, TimeUnit.MILLISECONDS)) 
		        scx.shutdownNow();
		} catch (InterruptedException e) {
			scx.shutdownNow();
		}
	}
	
	/**
	 * Takes a baseline of every non-system app's current byte count, so later updates count only
	 * traffic from this moment on.
	 */
	private void addCacheRecordMobileFlow() {
		ArrayList<ApplicationInfo> appInfoList = createCurrentRunningMobileNetAppFlows();
		String currentDate = TimeUtils.getCurrentDate();
		ConcurrentHashMap flowMap = (ConcurrentHashMap) dateAndFlowMapCache.get(currentDate);
		if(flowMap == null) {
			dateAndFlowMapCache.clear();
			flowMap = new ConcurrentHashMap();
			dateAndFlowMapCache.put(currentDate, flowMap);
		}
		ConcurrentHashMap appFlowMap = null;
		String pkgName = null;
		int type = FRONT_APP_FLOW_TYPE; //默认为前台
		long flowVal = 0;
		for(ApplicationInfo appInfo : appInfoList) {
			// Android gives installed apps UIDs from 10000 up; lower UIDs belong to the system and
			// are skipped.
			if(appInfo.uid<10000){
				continue;
			}
			pkgName = appInfo.packageName;
			flowVal = getCurrentRecordAppFlow(appInfo.uid);
			if(callback != null) {
				type = callback.getAppFlowType(pkgName);
			}
			appFlowMap = (ConcurrentHashMap) flowMap.get(pkgName);
			if(appFlowMap == null) {
				appFlowMap = new ConcurrentHashMap();
				flowMap.put(pkgName, appFlowMap);
			}
			handlerAddFlow(appFlowMap, pkgName, flowVal, type);
		}
	}
	/**
	 * Resets both the foreground and the background record to the current count, creating either
	 * one if it is absent; accumulated totals stay as they are.
	 */
	private void handlerAddFlow(ConcurrentHashMap appFlowMap, String pkgName, long flowVal, int type) {
		NoVpnAppFlowRecord rec = (NoVpnAppFlowRecord) appFlowMap.get(FRONT_APP_FLOW_TYPE);
		if(rec == null) {
			rec = new NoVpnAppFlowRecord(pkgName, flowVal, flowVal, FRONT_APP_FLOW_TYPE);
			appFlowMap.put(FRONT_APP_FLOW_TYPE, rec);
		} else {
			rec.setStartFlowValue(flowVal);
			rec.setEndFlowValue(flowVal);
		}
		rec = (NoVpnAppFlowRecord) appFlowMap.get(BACK_APP_FLOW_TYPE);
		if(rec == null) {
			rec = new NoVpnAppFlowRecord(pkgName, flowVal, flowVal, BACK_APP_FLOW_TYPE);
			appFlowMap.put(BACK_APP_FLOW_TYPE, rec);
		} else {
			rec.setStartFlowValue(flowVal);
			rec.setEndFlowValue(flowVal);
		}
	}
	/**
	 * Adds the bytes used since the last baseline to the record of the given type. Example: start
	 * 1000, current 1500, total 200 gives a total of 700 and a new start of 1500.
	 */
	private void handlerUpdateFlow(ConcurrentHashMap appFlowMap, String pkgName, long flowVal, int type) {
		NoVpnAppFlowRecord rec = (NoVpnAppFlowRecord) appFlowMap.get(type);
		if(rec == null) {
			rec = new NoVpnAppFlowRecord(pkgName, flowVal, flowVal, type);
			appFlowMap.put(type, rec);
		} else {
			// A count below the baseline adds nothing instead of a negative amount.
			long diff = flowVal - rec.getStartFlowValue();
			if(diff < 0) {
				diff = 0;
				}
			rec.setStartFlowValue(flowVal);
			rec.setEndFlowValue(flowVal);
			rec.setTodayUseFlowValue(rec.getTodayUseFlowValue() + diff);
		}
		//切换处理
		int reverseType = type == FRONT_APP_FLOW_TYPE ? BACK_APP_FLOW_TYPE : FRONT_APP_FLOW_TYPE;
		rec = (NoVpnAppFlowRecord) appFlowMap.get(reverseType);
		if(rec == null) {
			rec = new NoVpnAppFlowRecord(pkgName, flowVal, flowVal, reverseType);
			appFlowMap.put(reverseType, rec);
			
		} else {
			rec.setStartFlowValue(flowVal);
			rec.setEndFlowValue(flowVal);
		}
		
	}
	/**
	 * onMobileNetChanged 监听网络切换状态
	 * 该状态包括wifi切换3g或3g切换wifi
	 * @param isConnected
	 */
	public void onMobileNetChanged(boolean isConnected) {
		if(!isSupportFunction()) return;
			boolean mobile = false;
			// With the VPN ready, only the current mobile state is remembered, so a later change
			// is judged against it.
			if(TianjiFlowVpnService.isVpnReady(context)){
				lastConnected = NetOptHelper.isMobileConnected(context);
				return;
			}else{
				if(lastConnected != isConnected){	
					lastConnected = isConnected;
					mobile = isConnected;
				}else{
					return ;
				}
			}
		
		// Losing mobile settles the flow counted so far; gaining it takes new baselines before the
		// timer starts.
		if(!mobile){
			stopTaskTimer();
			updateMobileNetCacheAppFlow();
			removePostFrontApp();
		}
		else{
			addCacheRecordMobileFlow();
			startTaskTimer();
		}
	}

	public void processVpnStateChanged() {
		if(!isSupportFunction()) {
			return ;
		}
		
		if (NetOptHelper.isMobileConnected(context)) {
			if (TianjiFlowVpnService.isVpnReady(context)) {
				// The flow is settled only if the timer was running, which means tracking was
				// active.
				if(isStartTimer()){
					stopTaskTimer();
					updateMobileNetCacheAppFlow();
					removePostFrontApp();
				}				
			} else {
				addCacheRecordMobileFlow();
				startTaskTimer();
			}	
		}		
	}
	
	/**
	 * Static entry point that lets other classes run the private update.
	 */
	public static void triggerMobileFlowUpdate(TrafficManager obj) {
		obj.updateMobileNetCacheAppFlow();
	}
	private void updateMobileNetCacheAppFlow() {
		if(!isSupportFunction()) return;
		ArrayList<ApplicationInfo> appInfoList = createCurrentRunningMobileNetAppFlows();
		String currentDate = TimeUtils.getCurrentDate();
		ConcurrentHashMap flowMap = (ConcurrentHashMap) dateAndFlowMapCache.get(currentDate);
		if(flowMap == null) {
			dateAndFlowMapCache.clear();
			flowMap = new ConcurrentHashMap();
			dateAndFlowMapCache.put(currentDate, flowMap);
		}
		ConcurrentHashMap appFlowMap = null;
		String pkgName = null;
		int type = FRONT_APP_FLOW_TYPE; //默认为前台
		long flowVal = 0;
		for(ApplicationInfo appInfo : appInfoList) {
			if(appInfo.uid<10000){
				continue;
			}
			pkgName = appInfo.packageName;
			if(callback != null) {
				type = callback.getAppFlowType(pkgName);
			}
			flowVal = getCurrentRecordAppFlow(appInfo.uid);
			appFlowMap = (ConcurrentHashMap) flowMap.get(pkgName);
			if(appFlowMap == null) {
				appFlowMap = new ConcurrentHashMap();
				flowMap.put(pkgName, appFlowMap);
			}
			handlerUpdateFlow(appFlowMap, pkgName, flowVal, type);
		}
	}
	
	/**
	 * Static entry point that lets other classes run the private front-app posting.
	 */
	public static void triggerRemovePostFrontApp(TrafficManager obj) {
		obj.removePostFrontApp();
	}
	
	private void removePostFrontApp() {
		if (callback != null) {
			callback.handlerFrontAppPostStatistics();
		}
	}
	
	/**
	 * Copies the callback map's values into a list; the result is empty when no callback is set.
	 */
	private ArrayList<ApplicationInfo> createCurrentRunningMobileNetAppFlows() {
		 Map map = loadSysInstalledOuterApp();
		 return new ArrayList(map.values());
	}
	
	private Map loadSysInstalledOuterApp() {
		 if (callback != null) {
	            return callback.loadSysInstalledOuterApp();
	     }
	    return new HashMap();
	}
	
	
}
