/*
 * Keeps per-package network rules in memory and mirrors them to a TWebRuleManager and to config
 * files: apps blocked on mobile, blocked on Wi-Fi, blocked in background on mobile and excluded
 * from saving, plus a filter list. The constructor loads each list from NetFileConfigController
 * files, a content provider query and the filter.conf asset. Block and no-save edits update the
 * set, change the web rule where it applies, then persist by a read-modify-write of the whole
 * config map. Background blocking runs one delayed task per package on a lazily created
 * HandlerThread, driven by onPackageSwitched; release tears this down.
 */
package com.qihoo.vpnmaster.service;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.vpnmaster.db.BackNetAppContentProvider;
import com.qihoo.vpnmaster.service.itfc.IVpnControl;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.CommonUtils;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.webrule.TWebRuleManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppNetStartTask;
import unnamed.AppNetHandler;
import unnamed.AppInfoManager;
import unnamed.AppInfoProvider;

public class AppNetManager implements IVpnControl {

	private static final String TAG = AppNetManager.class.getSimpleName();
	
	private static final boolean DEBUG = false;

	/**
	 * 后台流量屏蔽最大时限
	 */
	private static final long FORBIDBACK_TIME = 60 * 1000;

	/**
	 * 丢弃网络数据包操作
	 */
	public static final int DROP_NET_ACTION = 1;

	/**
	 * 网络数据包重定向操作
	 */
	public static final int DIRECTION_NET_ACTION = 2;

	/**
	 * zip网络数据包操作
	 */
	public static final int ZIP_NET_ACTION = 3;
	
	/**
	 * 加密网络数据包操作
	 */
	public static final int ENC_NET_ACTION = 4;
	
	/**
	 * 移动网络下网络限制库
	 */
	final Set forbidMobileApps = Collections.synchronizedSet(new HashSet());

	/**
	 * wifi网络下禁止联网的app列表
	 */
    final Set forbidWiFiApps = Collections.synchronizedSet(new HashSet());
	
    /**
     * 移动网络后台屏蔽app列表
     */
	final Set forbidBackNetApps = Collections.synchronizedSet(new HashSet());
	
	/**
	 * 不存流量列表
	 */
	final HashSet noSaveApps = new HashSet();
	
	/**
	 * 视频列表
	 */
	final HashSet filterApps = new HashSet();
	
	/**
	 * 屏蔽后台联网定时任务
	 */
	private final Map timerTask = new ConcurrentHashMap();
	
	/**
	 * Used for the asset manager, content resolver, current network type and every config-file
	 * read and write.
	 */
	private final Context cxt;

	private final TWebRuleManager mWebRuleManager;

	private final AppInfoProvider appMgr;
	
	/**
	 * Created on the first startAppTimer with its own HandlerThread and set back to null by
	 * release; null before any timer starts.
	 */
	private AppNetHandler asyncHandler;
	
	/**
	 * Volatile so tasks on the handler thread see the write made by release through isDestroyed;
	 * once true, startAppTimer schedules nothing.
	 */
	private volatile boolean isDestroy = false;
	
	/**
	 * 供定时任务和处理器更新联网规则
	 */
	public static void applyWebRule(AppNetManager manager, String pkg, boolean isPermitNet) {
		manager.updateWebRule(pkg, isPermitNet);
	}

	/**
	 * 供定时任务和处理器查询是否已释放
	 */
	public static boolean isDestroyed(AppNetManager manager) {
		return manager.isDestroy;
	}

	public AppNetManager(Context cxt, TWebRuleManager webRuleManager) {
		this.cxt = cxt;

		this.mWebRuleManager = webRuleManager;

		this.appMgr = AppInfoManager
				.getInstance(cxt.getApplicationContext());

		initForbidMobileApp();
		
		initForbidWiFiApp();
		
		initForbidbackNetApps();

		initNoSaveApps();

		// Runs after appMgr is assigned because it resolves each listed package's uid through
		// appMgr.
		initVideoApps();
	}

	private void initForbidMobileApp() {
		// Only the map keys, the package names, are kept; the stored uid values are not used here.
		Map map = NetFileConfigController.readBlackConfig(cxt);
		forbidMobileApps.addAll(map.keySet());
	}
	
	private void initForbidWiFiApp() {
		Map map = NetFileConfigController.readForbidWiFiConfig(cxt);
		forbidWiFiApps.addAll(map.keySet());
	}

	private void initForbidbackNetApps() {
		Uri uri = BackNetAppContentProvider.CONTENT_URI;
		ContentResolver resolver = cxt.getContentResolver();
		Cursor entries = null;
		try {
			// Only the packagename column is requested; empty or null names are skipped and the
			// cursor is closed even if reading throws.
			entries = resolver.query(uri, new String[] { "packagename" },
					null, null, null);
			if (entries != null) {
				while (entries.moveToNext()) {
					String pkg = entries.getString(0);
					if (!TextUtils.isEmpty(pkg)) {
						forbidBackNetApps.add(pkg);
					}
				}
			}
		} finally {
			if (entries != null) {
				entries.close();
			}
		}
	}

	private void initVideoApps() {
		InputStream io = null;
		AssetManager assetManager = cxt.getAssets();
		BufferedReader reader = null;
		try {
			// Each non-empty line is a package name, kept only when appMgr reports a uid above 0
			// for it. On an IOException the lines read so far stay in filterApps.
			io = assetManager.open("filter.conf");
			reader = new BufferedReader(new InputStreamReader(io));
			String pkg = null;
			while (((pkg = reader.readLine()) != null)) {
				if (!TextUtils.isEmpty(pkg)) {
					int uid = appMgr.getUid(pkg);
					if (uid > 0) {
						filterApps.add(pkg);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void initNoSaveApps() {
		Map map = NetFileConfigController.readNoSaveConfig(cxt);
		noSaveApps.addAll(map.keySet());
	}

	public boolean isHasForbidAppsInWiFi() {
		return !forbidWiFiApps.isEmpty();
	}
	
	public boolean isForbidMobileApp(String pkg) {
		return forbidMobileApps.contains(pkg);
	}


	boolean isWebRuleForbidNetApp(String pkg) {
		return mWebRuleManager.isForbidNetApp(pkg);
	}

	public boolean isMobileForbidbackApp(String pkg) {
		return forbidBackNetApps.contains(pkg);
	}

	public boolean isWiFiForbidApp(String pkg) {
		return forbidWiFiApps.contains(pkg);
	}
	
	public boolean isNoSaveApp(String pkg) {
		return noSaveApps.contains(pkg);
	}
	
	/**
	 * Replaces the no-save set with the given collection, sending only the difference to the web
	 * rule manager. Example: current {A, B}, given {B, C}: B is removed as already present, C goes
	 * to addNoSave, the leftover A goes to oldNoSave; A is cancelled, C added, and the set ends as
	 * {B, C}. Config files are not touched, and null input changes nothing.
	 */
	public void addNoSaveToWebRule(Collection noSaveApps) {
		if (noSaveApps != null) {
			ArrayList oldNoSave = new ArrayList();
			ArrayList addNoSave = new ArrayList();
			Iterator iterator = noSaveApps.iterator();
			while (iterator.hasNext()) {
				String app = (String) iterator.next();
				// remove doubles as the membership test, so after the loop this.noSaveApps holds
				// only packages missing from the new collection.
				if (!this.noSaveApps.remove(app)) {
					addNoSave.add(app);
				}
			}
			oldNoSave.addAll(this.noSaveApps);
			if (!CommonUtils.isEmpty(oldNoSave)) {
				mWebRuleManager.batchcancleNoSaveApp(oldNoSave);
			}
			if (!CommonUtils.isEmpty(addNoSave)) {
				mWebRuleManager.batchAddNoSaveApps(addNoSave);
			}
			this.noSaveApps.clear();
			this.noSaveApps.addAll(noSaveApps);
			oldNoSave.clear();
			addNoSave.clear();
		}
	}
	
	/**
	 * Replaces the in-memory set only; neither the web rule manager nor the config file is
	 * updated.
	 */
	public void setCurNoSaveApps(Collection noSaveApps) {
		if (noSaveApps != null) {
			this.noSaveApps.clear();
			this.noSaveApps.addAll(noSaveApps);
		}
	}
	
	/**
	 * Only packages in the background-block list are affected: the one switched to gets its timer
	 * (re)started, and the one switched away from has its timer stopped and its network possibly
	 * permitted.
	 */
	void onPackageSwitched(String from, String to) {
		if (!TextUtils.isEmpty(to) && forbidBackNetApps.contains(to)) {
			startAppTimer(to);
		}

		if (!TextUtils.isEmpty(from) && forbidBackNetApps.contains(from)) {
			stopAppTimer(from);
		}
	}

	void onAppChanged(String packageName,AppChangedType type) {
		// Only removal acts: an uninstalled package is dropped from each list it is in, which also
		// cancels its web rules and rewrites the no-save, mobile and Wi-Fi config files.
		if(type == AppChangedType.add){
			// 应用安装
		}else if(type == AppChangedType.remove){
			// 应用卸载
			if(noSaveApps.contains(packageName)){
				cancleNoSaveApp(packageName);
			}
			
			if(forbidMobileApps.contains(packageName)){
				cancleAppForbidNet(packageName, MOBILE_TYPE);
			}
			
			if(forbidWiFiApps.contains(packageName)){
				cancleAppForbidNet(packageName, WIFI_TYPE);
			}
			
			if(forbidBackNetApps.contains(packageName)){
				cancleAppForbidbacknet(packageName, 0);
			}
			
		}else if(type == AppChangedType.replace){
			// 应用更新
		}
	
	}

	private void startAppTimer(String pkg) {
		// After release nothing is scheduled, so no new HandlerThread is created.
		if(!isDestroy) {
			if(asyncHandler == null) {
				HandlerThread thread = new HandlerThread("AppNetManager");
				thread.start();
				Looper sLooper = thread.getLooper();
				asyncHandler =  new AppNetHandler(this,sLooper);
			}
			
			AppNetStartTask task = new AppNetStartTask(this,pkg);
			// put returns any task already pending for this package; cancelling it keeps at most
			// one pending task per package and restarts the 60 s delay from now.
			Runnable oldTask = (Runnable) timerTask.put(pkg, task);
			if (oldTask != null) {
				asyncHandler.removeCallbacks(oldTask);
			}
			asyncHandler.postDelayed(task, FORBIDBACK_TIME);
		}
	}

	private void stopAppTimer(String pkg) {
		Runnable task = (Runnable) timerTask.remove(pkg);
		if (task != null && asyncHandler != null) {
			asyncHandler.removeCallbacks(task);
		}
		// Network is permitted again even when no timer was pending, unless the app is still
		// forbidden on the current network.
		int curNetType = NetOptHelper.getCurNetType(cxt);
		// Example: on mobile with pkg in forbidMobileApps the rule stays; on Wi-Fi with pkg only
		// in forbidMobileApps it is cancelled.
		if (!(curNetType == NetOptHelper.MOBILE_NET_TYPE && forbidMobileApps.contains(pkg)) && !(curNetType == NetOptHelper.WIFI_NET_TYPE && forbidWiFiApps.contains(pkg))) {
			updateWebRule(pkg, true);
		}
	}

	public void stopAllAppForbidBackNetTimer() {
		// Drops every pending task and handler message, but no web rule is changed here.
		timerTask.clear();
		if(asyncHandler != null) {
			asyncHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * isPermitNet true cancels the package's forbid rule and false adds one; applyWebRule reaches
	 * this same path.
	 */
	private void updateWebRule(String pkg, boolean isPermitNet) {
		TLogger.w(TAG, "AppNetManager->updateWebRule :  pkg = " + pkg
				+ " , isPermitNet = " + isPermitNet);

		if (isPermitNet) {
			mWebRuleManager.cancleForbidNetApp(pkg);
		} else {
			mWebRuleManager.addForbidNetApp(pkg);
		}
	}

	@Override
	public void enableTrafficStatistics(boolean isEnable) {
		
	}
	
	@Override
	public void enableAdBlock(boolean isEnable) {

	}

	@Override
	public void enableForbidUrlReport(boolean isEnable) {
		
	}
	
	@Override
	public void addAppForbidNet(String pkg, int nettype) {
		// Read up front; the web rule is added only when the current network matches nettype,
		// while the set and config file are updated either way. A package already in the set is
		// left untouched, so a repeat call writes nothing.
		int curNetType = NetOptHelper.getCurNetType(cxt);
		if (nettype == MOBILE_TYPE) { // 移动网络
			if (!forbidMobileApps.contains(pkg)) {
				forbidMobileApps.add(pkg);
				if (curNetType == nettype) {
					mWebRuleManager.addForbidNetApp(pkg);
				}

				int uid = appMgr.getUid(pkg);
				// Read-modify-write of the whole stored map, which maps package name to uid.
				Map map =  NetFileConfigController.readBlackConfig(cxt);
				map.put(pkg, uid);
				NetFileConfigController.writeBlackConfig(cxt, map);
			}
		} else if(nettype == WIFI_TYPE){ // wifi
			if (!forbidWiFiApps.contains(pkg)) {
				forbidWiFiApps.add(pkg);
				if (curNetType == nettype) {
					mWebRuleManager.addForbidNetApp(pkg);
				}

				int uid = appMgr.getUid(pkg);
				Map map =  NetFileConfigController.readForbidWiFiConfig(cxt);
				map.put(pkg, uid);
				NetFileConfigController.writeForbidWiFiConfig(cxt, map);
			}
		}else {
			// Any nettype other than MOBILE_TYPE or WIFI_TYPE throws.
			throw new IllegalArgumentException("netType is error , and nettype = " + nettype);
		}

	}
	
	@Override
	public void cancleAppForbidNet(String pkg, int nettype) {
		if (nettype == MOBILE_TYPE) {
			forbidMobileApps.remove(pkg);
			// The rule is cancelled whatever the current network type, unless the app is still
			// forbidden on the current Wi-Fi.
			if (!(NetOptHelper.getCurNetType(cxt) == NetOptHelper.WIFI_NET_TYPE && forbidWiFiApps.contains(pkg))) {
				mWebRuleManager.cancleForbidNetApp(pkg);
			}

			Map map =  NetFileConfigController.readBlackConfig(cxt);
			map.remove(pkg);
			NetFileConfigController.writeBlackConfig(cxt, map);
		} else if(nettype == WIFI_TYPE) {
			forbidWiFiApps.remove(pkg);
			// As in addAppForbidNet, only on Wi-Fi: on mobile the rule is the mobile block's.
			if (NetOptHelper.getCurNetType(cxt) == nettype) {
				mWebRuleManager.cancleForbidNetApp(pkg);
			}

			Map map =  NetFileConfigController.readForbidWiFiConfig(cxt);
			map.remove(pkg);
			NetFileConfigController.writeForbidWiFiConfig(cxt, map);
		}else {
			throw new IllegalArgumentException("netType is error , and nettype = " + nettype);
		}

	}

	@Override
	public void addAppsForbidNet(List pkgs , int nettype) {
		// Null or empty lists are ignored. Unlike the single-package variant, no web rule is
		// changed; only the set and config file are updated.
		if(pkgs != null && pkgs.size() != 0) {
			if (nettype == MOBILE_TYPE) {
				forbidMobileApps.addAll(pkgs);
				Map map =  NetFileConfigController.readBlackConfig(cxt);
				for(String pkg : (List<String>)pkgs) {
					map.put(pkg, appMgr.getUid(pkg));
				}
				NetFileConfigController.writeBlackConfig(cxt, map);
			} else if(nettype == WIFI_TYPE) {
				forbidWiFiApps.addAll(pkgs);
				Map map =  NetFileConfigController.readForbidWiFiConfig(cxt);
				for(String pkg : (List<String>)pkgs) {
					map.put(pkg, appMgr.getUid(pkg));
				}
				NetFileConfigController.writeForbidWiFiConfig(cxt, map);
			} else {
				throw new IllegalArgumentException("netType is error , and nettype = " + nettype);
			}
		}
	}

	@Override
	public void cancleAppsForbidNet(List pkgs , int nettype) {
		if(pkgs != null && pkgs.size() != 0) {
			if (nettype == MOBILE_TYPE) {
				forbidMobileApps.removeAll(pkgs);
				Map map =  NetFileConfigController.readBlackConfig(cxt);
				for(String pkg : (List<String>)pkgs) {
					map.remove(pkg);
				}
				NetFileConfigController.writeBlackConfig(cxt, map);
			} else if(nettype == WIFI_TYPE) {
				forbidWiFiApps.removeAll(pkgs);
				Map map =  NetFileConfigController.readForbidWiFiConfig(cxt);
				for(String pkg : (List<String>)pkgs) {
					map.remove(pkg);
				}
				NetFileConfigController.writeForbidWiFiConfig(cxt, map);
			} else {
				throw new IllegalArgumentException("netType is error , and nettype = " + nettype);
			}
		}
	}

	@Override
	public void addAppForbidbackNet(String pkg, int nettype) {
		// The package is recorded for any nettype, but a timer starts only for MOBILE_TYPE.
		forbidBackNetApps.add(pkg);
		if (nettype == MOBILE_TYPE) { // 后台
			startAppTimer(pkg);
		}
	}

	@Override
	public void cancleAppForbidbacknet(String pkg, int nettype) {
		// stopAppTimer runs only when the package was in the list, so cancelling an unlisted
		// package leaves its web rule alone.
		if (forbidBackNetApps.remove(pkg)) {
			stopAppTimer(pkg);
		}
	}

	@Override
	public void addAppsForbidbackNet(List pkgs , int nettype) {
		// All packages join the list for any nettype; timers start only for MOBILE_TYPE.
		if(pkgs != null && pkgs.size() != 0) {
			forbidBackNetApps.addAll(pkgs);
			if(nettype == MOBILE_TYPE){
				for(String pkg : (List<String>)pkgs){
					startAppTimer(pkg);
				}
			}
		}
	}

	@Override
	public void cancleAppsForbidbackNet(List pkgs , int nettype) {
		if(pkgs != null && pkgs.size() != 0) {
			forbidBackNetApps.removeAll(pkgs);
			// Every listed package goes through stopAppTimer, whether or not it was in
			// forbidBackNetApps.
			for(String pkg : (List<String>)pkgs){
				stopAppTimer(pkg);
			}
		}
	}
	
	@Override
	public void addNoSaveApp(String pkg) {
		// Empty names are ignored; the package goes to the set, the web rule manager and the
		// config file.
		if (!TextUtils.isEmpty(pkg)) {
			noSaveApps.add(pkg);
			mWebRuleManager.addNoSaveApp(pkg);
			
			Map map =  NetFileConfigController.readNoSaveConfig(cxt);
			map.put(pkg, appMgr.getUid(pkg));
			NetFileConfigController.writeNoSaveConfig(cxt, map);
		}
	}
	
	@Override
	public void cancleNoSaveApp(String pkg) {
		// Removes the package from the set, the web rule manager and the config file even if it
		// was not listed.
		noSaveApps.remove(pkg);
		mWebRuleManager.cancleNoSaveApp(pkg);
		
		Map map =  NetFileConfigController.readNoSaveConfig(cxt);
		map.remove(pkg);
		NetFileConfigController.writeNoSaveConfig(cxt, map);
	}
	
	@Override
	public void addNoSaveApps(List noSaveApps) {
		// The whole list is sent to the web rule manager in one call and persisted in one file
		// write.
		if (!CommonUtils.isEmpty(noSaveApps)) {
			this.noSaveApps.addAll(noSaveApps);
			mWebRuleManager.batchAddNoSaveApps(noSaveApps);
			
			Map map =  NetFileConfigController.readNoSaveConfig(cxt);
			for(String pkg : (List<String>)noSaveApps) {
				map.put(pkg, appMgr.getUid(pkg));
			}
			NetFileConfigController.writeNoSaveConfig(cxt, map);
		}
	}
	
	@Override
	public void cancleNoSaveApps(List noSaveApps) {
		if (!CommonUtils.isEmpty(noSaveApps)) {
			this.noSaveApps.removeAll(noSaveApps);
			mWebRuleManager.batchcancleNoSaveApp(noSaveApps);
			
			Map map =  NetFileConfigController.readNoSaveConfig(cxt);
			for(String pkg : (List<String>)noSaveApps) {
				map.remove(pkg);
			}
			NetFileConfigController.writeNoSaveConfig(cxt, map);
		}
	}
	
	void release() {
		// Set first so startAppTimer schedules nothing from here on.
		isDestroy = true;
		
		// The field is cleared before the old handler is drained; message 16 is then sent to that
		// handler.
		Handler tempHandler = asyncHandler;
		asyncHandler = null;
		if(tempHandler != null) {
			tempHandler.removeCallbacksAndMessages(null);
			tempHandler.sendEmptyMessage(16);
		}

		// These in-memory lists are cleared; the config files keep their contents.
		timerTask.clear();
		filterApps.clear();
		noSaveApps.clear();
		forbidMobileApps.clear();
		forbidBackNetApps.clear();
	}
}
