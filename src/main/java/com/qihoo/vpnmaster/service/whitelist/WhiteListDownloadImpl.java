/*
 * Fetches a remote whitelist and stores it in app-private storage. startDownload hands a
 * WhiteListRequestTask to a new thread. processWhiteListRequest, reachable through
 * processWhiteListRequestOf, first gets a version number from the server and compares it with the
 * stored version, which defaults to 1000. Only when the server's version is higher does it
 * download the list, pass it through EncDecUtil.EncDec and write it to white_list_file.
 * mNewVersion carries the new number between these steps and is saved after the write. The
 * no-update path, a finished download and three failed download attempts all end by sending the
 * finish broadcast.
 */
package com.qihoo.vpnmaster.service.whitelist;

import android.content.Context;
import android.content.Intent;

import com.qihoo.vpnmaster.fragment.appmanager.InstalledAppManager;
import com.qihoo.vpnmaster.http.HttpApi;
import com.qihoo.vpnmaster.utils.EncDecUtil;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.TimeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import unnamed.WhiteListRequestTask;

public class WhiteListDownloadImpl {
	private static final boolean DEBUG = false;
	public static final String REQUEST_WHITE_LIST = "request_white_list";	
	
	/**
	 * Action of the broadcast that marks the end of a refresh. WhiteListControl registers its
	 * receiver for this action.
	 */
	public static final String WHITELIST_BROADCAST_ACTION = "com.qihoo.vpnmaster.whitelist_update_finish";	
	private final static String REQUEST_VERSION_URL = "http://api.vendor.example/bgwve";
	private final static String REQUEST_LIST_URL = "http://api.vendor.example/bgwe";
	
	/**
	 * Preference key shared with WhiteListControl, which reads it. writeWhiteListVersionDate
	 * stores the current date under it.
	 */
	public static final String UPDATE_WHITE_LIST_DATE = "update_white_list_date";
	private static final String WHITE_LIST_VERSION_KEY = "white_list_version_key";
	private static final String DEFAULT_WHITE_LIST_VERSION = "1000";
	/**
	 * Set by isUpdate only when the server's version is higher. writeWhiteListToAssertFile reads
	 * it to record the version once the file is written.
	 */
	private String mNewVersion = null;
	
    private final Context context;
	
	WhiteListDownloadImpl(Context context) {
		// Keeps the application context, so the object holds no reference to the caller's context
		// while its thread runs.
		this.context = context.getApplicationContext();		
		onCreate();
	}

	private void onCreate() {		
	}

	public void startDownload(String action) {
		// Any other action string is ignored, and no thread starts.
		if(REQUEST_WHITE_LIST.equals(action)) {
			new Thread(new WhiteListRequestTask(this)).start();
		}		
	}
	
	private void writeWhiteListVersion(String version){
		SharedPreferencesUtil.putString(context, WHITE_LIST_VERSION_KEY, version);
	}
	
    public static void writeWhiteListVersionDateOf(WhiteListDownloadImpl obj) {
    	obj.writeWhiteListVersionDate();
    }
    private void writeWhiteListVersionDate() {
        String currentDate = TimeUtils.getCurrentDate();
        SharedPreferencesUtil.putString(context, WhiteListDownloadImpl.UPDATE_WHITE_LIST_DATE, currentDate);
    }
	
	private String getWhiteListVersion(){
		return SharedPreferencesUtil.getString(context, WHITE_LIST_VERSION_KEY, DEFAULT_WHITE_LIST_VERSION);
	}
	
	private boolean checkVersion(){
		// Up to three attempts. A 200 response returns from inside the loop, while an exception or
		// any other status moves on to the next attempt. After three failures the result is false.
		for(int k=0;k<3;k++){
    		try {
    			URL httpUrl = new URL(REQUEST_VERSION_URL);
    			HttpURLConnection conn = null;			
    			InputStream inputStream = null;
    			BufferedInputStream bufferedStream = null;
                ByteArrayOutputStream outputStream = null;
                
                try {
        			conn = (HttpURLConnection) httpUrl.openConnection();
        			conn.setConnectTimeout(6*1000);
        			conn.setDoInput(true);
        			conn.setRequestMethod("GET");
        			conn.connect();
        			int code = conn.getResponseCode();
        			if(code == HttpStatus.SC_OK) {
        				inputStream = conn.getInputStream();
        				bufferedStream = new BufferedInputStream(inputStream);
        			    byte[] buffer = new byte[1024];
        			    int len;
        			    outputStream = new ByteArrayOutputStream(1024);
        			    while((len = inputStream.read(buffer)) != -1) {
        			    	outputStream.write(buffer, 0, len);
        			    }
        			    // The raw body goes through EncDecUtil.EncDec, and the result is read as
        			    // UTF-8 text holding the server's version number.
        			    buffer = EncDecUtil.EncDec(outputStream.toByteArray());
        			    String servVersion = new String(buffer,"UTF-8");
        			    return isUpdate(getWhiteListVersion(), servVersion);
        			}	
    			} catch (Exception e) {
    			} finally {
    		    	if(bufferedStream != null) {
    		    		try {
    		    			bufferedStream.close();
    		    		} catch (IOException e1) {e1.printStackTrace();}
    		    	}
    		    	if(outputStream != null) {
    		    		try {outputStream.close();
    		    		} catch (IOException e1) {e1.printStackTrace();}
    		    	}
    		    	// This finally block also runs on the early return, so the connection is
    		    	// closed before the result reaches the caller.
    		    	if(conn != null) {
    		    		conn.disconnect();
    		    	}
    			}
    		} catch (MalformedURLException e) {e.printStackTrace();}
    	}
		return false;
	}
	
	/**
	 * Example: stored 1000 and server 1005 gives true and sets mNewVersion to "1005"; server 1000
	 * or 999 gives false. If the server text does not parse as a long, parseLong throws and the
	 * result stays false. If only the stored version fails to parse, the flag was already set true
	 * on the line before and stays true.
	 */
	private boolean isUpdate(String curVersion, String newVersion){
		boolean isUpdate = false;
		try {
			long newValue = Long.parseLong(newVersion);
			isUpdate = true;
			isUpdate = ((newValue <= Long.parseLong(curVersion)) ? false : true);
		} catch (Exception e) {}
		if(isUpdate) {
			this.mNewVersion = newVersion;
		}
		return isUpdate;
	}
	
	public static void processWhiteListRequestOf(WhiteListDownloadImpl obj) {
		obj.processWhiteListRequest();
	}

	private void processWhiteListRequest(){		
        // When checkVersion finds no newer version, nothing is downloaded and the finish broadcast
        // is sent at once.
        if(checkVersion()){	       
	        writeWhiteListToAssertFile();
        }
        else{	        
	        sendFinishBroadcast();
        }	        
	}

	public void destroy() {
			
	}
	private void writeWhiteListToAssertFile() {
		// Three attempts again. A 200 response with an entity returns after one pass, even when
		// the body was empty and nothing was written. An IOException moves on to the next attempt.
		for(int k=0;k<3;k++){
			BufferedReader reader = null;
			BufferedWriter writer = null;
			try {			
				URL httpUrl = new URL(REQUEST_LIST_URL);

				if(httpUrl!=null)
				{
					HttpClient client = HttpApi.getHttpClient(context);
					try{
						HttpGet httpGet = new HttpGet(REQUEST_LIST_URL);
						HttpResponse ht = client.execute(httpGet);
						if(ht.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
							final HttpEntity httpEntity = ht.getEntity();	
							if (httpEntity != null) {
								InputStream is = httpEntity.getContent();
								byte[] data = convertStreamToBytes(is);
								if(data!=null&& data.length>0)
								{
									data = EncDecUtil.EncDec(data);
									// The decoded bytes become a string using the platform default
									// charset and are then written out as UTF-8.
									String reponseText = new String (data);	
									try{
										is.close();								
									}catch(Exception e){}							
									// Without MODE_APPEND the file is truncated, so the new list
									// replaces any earlier one.
									FileOutputStream fos = context.openFileOutput("white_list_file", Context.MODE_MULTI_PROCESS);							
									writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
									writer.write(reponseText);
									// The version is stored only after write has returned without
									// an IOException. A failed write keeps the old version, so a
									// later check asks again.
									if(mNewVersion!=null) {
										writeWhiteListVersion(mNewVersion);
									}
								}
								sendFinishBroadcast();
								return;
							}
						}
					}catch(IOException e){
						// writer is set only after the file was opened, so the partly written file
						// is deleted only in that case.
						if(writer != null){
							File tmpFile = context.getFileStreamPath("white_list_file");
							if(tmpFile.exists()){
								tmpFile.delete();
							}
						}
					}finally{
						// The client's connection manager is shut down on every pass, whether the
						// attempt succeeded or not.
						client.getConnectionManager().shutdown();
						if (reader != null) {
							try {
								reader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (writer != null) {
							try {
								writer.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}	
						
					}
				}

			} catch (MalformedURLException e) {
				return;
			}
		}
		sendFinishBroadcast();
		
	}
	/**
	 * Reads the stream to its end in 4 KB chunks. On an IOException it returns an empty array,
	 * which the caller treats like an empty body, so nothing is written.
	 */
	private static byte[] convertStreamToBytes(InputStream is) {
		ByteArrayOutputStream byteStream = null;
		BufferedInputStream bis = null;
		try{
			byteStream = new ByteArrayOutputStream();
			bis = new BufferedInputStream(is);
			byte[] temp = new byte[1024 * 4];
			int read;
			while (-1 != (read = bis.read(temp))) {
				byteStream.write(temp, 0, read);
			}
			return byteStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();		
		}finally{
			try{
				if(bis!=null){
					bis.close();					
				}
			}catch(IOException ioe){
				ioe.printStackTrace();
			}
			
			try{
				if(byteStream!=null){
					byteStream.close();					
				}
			}catch(IOException ioe){
				ioe.printStackTrace();
			}	
		}
		return new byte[0];
	}
	
	private void sendFinishBroadcast() {            
	        final Intent intent = new Intent(WHITELIST_BROADCAST_ACTION);
	        context.sendBroadcast(intent);
	}
	
	private void fireWhiteListCacheUpdate() {
		InstalledAppManager.getInstance(context).reLoadWhiteApps();
	}
}
