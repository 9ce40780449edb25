/*
 * Keeps app network policy in two places: a remote flow-control service that forbids or allows
 * networking and keeps a background-traffic blacklist, and a content provider table of package
 * names and uids that mirrors that blacklist. An in-memory map of package names, filled from the
 * provider at construction, lets the save methods skip packages already written until
 * deleteAppEntry removes them. Most service calls discard their exceptions, so callers get no sign
 * of failure. Status changes go out to other components through two broadcast actions, and
 * getInstance lazily builds one shared instance.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.db.BackNetAppContentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppNetPolicyManager{

	private static AppNetPolicyManager instance = null;

	private final Context context;
	/**
	 * Keys and values are both the package name, so the map works as a set of packages already
	 * recorded in the provider.
	 */
	private final HashMap appPolicyCache = new HashMap();
	private volatile IFlowCtrlService flowCtrlService;
    private ContentResolver contentResolver = null;
	
	public AppNetPolicyManager(Context context, IFlowCtrlService flowCtrlService)
	{
		this.context = context;
		this.flowCtrlService = flowCtrlService;
        this.contentResolver = context.getContentResolver();
        
        //init cache.
        Map dbPacknames = loadPackageNames();
		// The cast relies on loadPackageNames returning a HashMap, which it does.
		HashMap map = (HashMap)dbPacknames;
		appPolicyCache.clear();
		appPolicyCache.putAll(map);
        // putAll already copied the entries, so clearing the loaded map leaves the cache filled.
        map.clear();
	}
	
	/**
	 * The arguments are used only on the first call; later calls return the existing instance
	 * whatever they pass. The application context is kept, so the long-lived instance does not
	 * hold the caller's context.
	 */
	public synchronized static AppNetPolicyManager getInstance(Context context, IFlowCtrlService flowCtrlService){
		if (instance == null) {
		    context = context.getApplicationContext();
		    instance = new AppNetPolicyManager(context, flowCtrlService);
		}
			
		return instance;
	}

	/**
	 * 允许联网
	 *
	 * @param packageName
	 * @param type
	 */
	public void cancelForbidNet(String packageName, int type)
	{
		// Any exception is discarded, including a NullPointerException when flowCtrlService is
		// null.
		try {
			flowCtrlService.cancleAppForbidNet(packageName, type);
		} catch (Exception ex) {
		}
		
	}
	/**
	 * 禁止联网
	 * @param packageName
	 * @param type
	 */
	public void addForbidNet(String packageName, int type)
	{
		try {
			flowCtrlService.addAppForbidNet(packageName, type);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Makes the same service call as cancelForbidNet and discards failures in the same way.
	 */
	public void cancelForbidNetQuietly(String packageName, int type)
	{
		try {
			flowCtrlService.cancleAppForbidNet(packageName, type);
		} catch (Exception ex) {
		}
	}
	/**
	 * 禁止联网
	 * @param packageName
	 * @param type
	 */
	public void addForbidNetQuietly(String packageName, int type)
	{
		try {
			flowCtrlService.addAppForbidNet(packageName, type);
		} catch (Exception ex) {
		}
	}

	/**
	 * 从后台流量黑名单中移除一个应用
	 * @param packageName 需要移除的应用名
	 */
	public void removeBlackFlow(String packageName) {
        // The cache entry and provider row are removed before the service call, so they are gone
        // even if that call fails.
        deleteAppEntry(packageName);
		try {
			flowCtrlService.removeBackFlowBlack(packageName);
		} catch (Exception ex) {
		}
	}
	/**
	 * 插入应用到后台流量黑名单，注意，不是白名单。
	 * @param packageName
	 * @param uid
	 */
	public void insertBlackFlow(String packageName, int uid) {
        // The row is saved before the service call, so it stays if the call throws.
        saveAppUid(packageName, uid);
		try {
			flowCtrlService.insertBackFlowBlack(packageName, uid);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 插入多个应用到后台流量黑名单，注意，不是白名单。
	 * @param uids
	 */
	public void batchInsertBlackFlow(HashMap uids) {	
        // The provider only receives packages not yet in the cache, but the service always
        // receives the full map.
        batchSaveAppUids(uids);
		try {
			flowCtrlService.batchInsertBackFlowBlack(uids);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception ex) {
		}
	}
	
    /**
     * Collects every non-empty packagename from the provider as both key and value. A null cursor
     * gives an empty map, and finally closes the cursor even if reading throws.
     */
    public Map loadPackageNames() {
        Map hashMap = new HashMap();
        Uri uri = BackNetAppContentProvider.CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] { "packagename" },
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(0);
                    if (!TextUtils.isEmpty(packageName)) {
                        hashMap.put(packageName, packageName);
                    }
                }
            }
        } finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return hashMap;
    }
    
    /**
     * The uid is stored with putLong, so receivers must read "uid" as a long; netStatus is an int.
     */
    void broadcastAppNetStatus(int uid, int netStatus){

		Intent intent = new Intent();
		intent.setAction("one_app_net_status_changed_tag");
		Bundle b = new Bundle();
		b.putLong("uid", uid);
		b.putInt("netStatus", netStatus);
		intent.putExtras(b);
		context.sendBroadcast(intent);
	}
    
    public void broadcastAllAppNetStatus(List uidList)
	{
		Intent i = new Intent();
		i.setAction("all_app_net_status_changed_tag");
		Bundle b = new Bundle();
		// uidList must really be an ArrayList of Integer, or this cast throws ClassCastException.
		b.putIntegerArrayList("uids", (ArrayList<Integer>) uidList);
		i.putExtras(b);
		context.sendBroadcast(i);
	}

    /**
     * Writes only for packages not yet in the cache: it first updates the row at the package's
     * path and inserts a new row when the update changes none. The cache entry is added before the
     * provider call, so the package counts as saved even if that call throws.
     */
    public void saveAppUid(String packageName, int appuid) {

        if(!appPolicyCache.containsKey(packageName)){
            appPolicyCache.put(packageName, packageName);
            
            Uri uri  = Uri.withAppendedPath(
                    BackNetAppContentProvider.CONTENT_URI, "packagename/"
                            + packageName);
            ContentValues values = new ContentValues();
            values.put("packagename", packageName);
            values.put("uid", appuid);
            int count = contentResolver.update(uri, values, null, null);
            if(count <=0){
                uri  = BackNetAppContentProvider.CONTENT_URI;
                contentResolver.insert(uri, values);
            }
        }
    }

    public void batchSaveAppUids(HashMap appList) {
        if (appList == null || appList.size() == 0) { // nothing to do
            return;
        }
        // For each new package, a delete of any existing row is queued ahead of the insert, so the
        // batch cannot leave two rows for one package.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Iterator<Map.Entry<String, Integer>> iter = appList.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Integer> entry = iter.next();
            if(!appPolicyCache.containsKey(entry.getKey())){
                appPolicyCache.put(entry.getKey(), entry.getKey());
                
                operations.add(ContentProviderOperation.newDelete(
                        Uri.withAppendedPath(BackNetAppContentProvider.CONTENT_URI,
                                "packagename/" + entry.getKey())).build());
                operations.add(ContentProviderOperation.newInsert(
                        BackNetAppContentProvider.CONTENT_URI).withValue("packagename",
                        entry.getKey()).withValue("uid", entry.getValue()).build());
            }
        }
        // The batch runs even when every package was already cached and the list is empty;
        // provider errors are printed, not thrown, and the cache keeps the entries added above.
        try {
            this.contentResolver.applyBatch("com.qihoo.vpnmaster.db.backnetappcontentprovider",
                    operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * After removal a later saveAppUid for the same package writes it again, because the cache no
     * longer holds it.
     */
    public void deleteAppEntry(String packageName) {
        appPolicyCache.remove(packageName);
        Uri uri  = Uri.withAppendedPath(
                BackNetAppContentProvider.CONTENT_URI, "packagename/"
                        + packageName);
        contentResolver.delete(uri, null, null);
    }
}
