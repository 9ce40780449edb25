/*
 * Stores three maps in app-private files, one file per list, with one "value,key" line per entry:
 * an integer value, then a string key. Every public read, write and update method only picks a
 * file name and calls one of three private helpers. readConfig parses a file into a HashMap from
 * key to Integer. writeConfig rewrites the whole file from a map. updateConfig reads the file,
 * replaces each value with the installed package's current uid, drops packages PackageManager
 * cannot find, and writes the result back, so it depends on both other helpers.
 */
package com.qihoo.vpnmaster.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @description 读写保存在本地的一些网络配置项<br>
 * 1、app黑名单<br>
 * 2、app不保存Url名单<br>
 *
 */
public class NetFileConfigController{
	private static final String TAG = NetFileConfigController.class.getSimpleName();
	private static final boolean DEBUG = false;
	/**
	 * Each name is a plain file in the app's private files directory, opened through openFileInput
	 * and openFileOutput.
	 */
	private static final String BLACK_FILENAME = "BlackList";
	private static final String NOSAVE_FILENAME = "AppNoSaveList";
	private static final String FOBIDWIFI_FILENAME = "allNetworkingList";
	
	/**
	 * @return 如果文件不存在或者读取出错，返回内容必为空
	 */
	public static Map readBlackConfig(Context context){
		return readConfig(context, BLACK_FILENAME);
	}
	
	/**
	 * @return 如果文件不存在或者读取出错，返回内容必为空
	 */
	public static Map readNoSaveConfig(Context context){
		return readConfig(context, NOSAVE_FILENAME);
	}
	
	/**
	 * @see #readBlackConfig
	 */
	public static Map readForbidWiFiConfig(Context context){
		return readConfig(context, FOBIDWIFI_FILENAME);
	}
	
	/**
	 * @description 注意，如果传入的map是null，直接返回
	 */
	public static void writeBlackConfig(Context context, Map map){
		writeConfig(context, BLACK_FILENAME, map);
	}
	
	/**
	 * @description 注意，如果传入的map是null，直接返回
	 */
	public static void writeNoSaveConfig(Context context, Map map){
		writeConfig(context, NOSAVE_FILENAME, map);
	}
	
	public static void writeForbidWiFiConfig(Context context, Map map){
		writeConfig(context, FOBIDWIFI_FILENAME, map);
	}
	
	/**
	 * @description 重新更新文件内容，每一项的key不变，value按照当前包名的uid进行替换
	 */
	public static void updateBlackConfig(Context context){
		updateConfig(context, BLACK_FILENAME);
	}
	
	/**
	 * @description 重新更新文件内容，每一项的key不变，value按照当前包名的uid进行替换
	 */
	public static void updateNoSaveConfig(Context context){
		updateConfig(context, NOSAVE_FILENAME);
	}
	
	/**
	 * @see #updateBlackConfig
	 */
	public static void updateForbidWiFiConfig(Context context){
		updateConfig(context, FOBIDWIFI_FILENAME);
	}
	
	/**
	 * Returns an empty map if the file is absent or reading fails. Otherwise it maps each line's
	 * second field to the integer of its first field, e.g. the line "10123,com.example.app"
	 * becomes com.example.app -> 10123.
	 */
	private static Map readConfig(Context context, String configFileName){
		Map map = new HashMap();
		File file = new File(context.getFilesDir(), configFileName);
		if(file.exists()){
			boolean isEmpty = false;
			BufferedReader reader = null;
			try{
				FileInputStream fin = context.openFileInput(configFileName);
				reader = new BufferedReader(new InputStreamReader(fin));
				
				String line = null;
				while ((line = reader.readLine()) != null){
					line = line.trim();
					String[] info = line.split(",");
					if(info == null){
						isEmpty = true;
						break;
					}
					
					// Lines without exactly two fields are skipped, such as the blank line written
					// for an empty map or "1," (which splits into one field).
					if(info.length == 2){
						String uid = info[1];
						if(!TextUtils.isEmpty(uid)){
							// A first field that is not a number throws NumberFormatException,
							// which neither catch handles, so it leaves this method after finally
							// closes the reader.
							map.put(uid, Integer.parseInt(info[0]));
						}
					}
				}
			}catch (FileNotFoundException e){
				isEmpty = true;
			}catch (IOException e){
				isEmpty = true;
				e.printStackTrace();
			}finally{
				if(reader != null){
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// An I/O error also discards the entries parsed before it, so callers get either the
			// whole file or nothing.
			if(isEmpty){
				map.clear();
			}
		}
		return map;
	}
	
	/**
	 * MODE_PRIVATE truncates, so every call replaces the whole file. A null map returns before the
	 * file is opened and leaves the file untouched.
	 */
	private static void writeConfig(Context context, String configFileName, Map map){
		if(map == null){
			return;
		}
		
		Set<Map.Entry> mapSet = map.entrySet();
		
		BufferedWriter writer = null;
		try{
			FileOutputStream fout = context.openFileOutput(configFileName, Context.MODE_PRIVATE);
			writer = new BufferedWriter(new OutputStreamWriter(fout));
			// An empty map still truncates the file to a single blank line, which readConfig
			// skips, so the file reads back as empty.
			if(map.isEmpty()){
				writer.write("");
				writer.newLine();
			}else{
				for(Map.Entry entry: mapSet){
					// Values must be integral for %1$d, and the key follows the comma, the same
					// field order readConfig parses. This is what lets updateConfig read and write
					// the same file.
					writer.write(String.format("%1$d,%2$s", entry.getValue(), entry.getKey()));
					writer.newLine();
				}
			}
			writer.flush();
		}catch (FileNotFoundException e){
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}finally{
			if(writer != null){
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * An empty or unreadable file returns early and is not rewritten. Otherwise each key is
	 * treated as a package name and looked up in PackageManager.
	 */
	private static void updateConfig(Context context, String configFileName){
		Map map = readConfig(context, configFileName);
		if(map == null || map.size() == 0){
			return;
		}
		Set<Map.Entry> mapSet = map.entrySet();
		PackageManager pm = context.getPackageManager();
		// 已卸载的包通过迭代器移除，避免遍历时修改集合
		Iterator<Map.Entry> iterator = mapSet.iterator();
		while (iterator.hasNext()){
			Map.Entry entry = iterator.next();
			String pkgName = (String)entry.getKey();
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
				// Replacing the value of an existing key is not a structural change, so the open
				// iterator stays valid.
				map.put(pkgName, appInfo.uid);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				iterator.remove();
			}
		}
		
		writeConfig(context, configFileName, map);
	}
}
