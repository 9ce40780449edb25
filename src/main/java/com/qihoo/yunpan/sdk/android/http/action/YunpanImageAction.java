/*
 * Downloads an image over HttpURLConnection, sending the stored token as a URL-encoded cookie, and
 * returns a BitmapInfo holding the decoded bitmap, the Preview header flag and an errno. errno is
 * set to "0" only when a bitmap was decoded and no errno header set it first. The input stream and
 * the connection are released in the finally block on every path.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import android.graphics.BitmapFactory;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.model.BitmapInfo;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 读取图片
 */
public final class YunpanImageAction {
	
	public YunpanImageAction() {
		
	}

	public BitmapInfo getYunpanImage(String url) {
		HttpURLConnection conn = null;
		InputStream is = null;
		BitmapInfo info = new BitmapInfo();
		// An empty url returns the new BitmapInfo unchanged, without any request.
		if (url == null 
				|| url.equals("")) {
			return info;
		}
		try {
			URL imgUrl = new URL(url);
			conn = (HttpURLConnection) imgUrl.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setRequestProperty("Cookie", "token=" + URLEncoder.encode(YunpanSDKConstants.getParameter_Token(), "UTF-8"));
			// The connection waits 15 s to connect and 10 s for each read, and it follows
			// redirects.
			int readTimeout = 10000;
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(readTimeout);
			conn.setInstanceFollowRedirects(true);
			conn.setDefaultUseCaches(true);
			conn.connect();
			try {
				if (conn.getHeaderField("Preview") != null) {
					String preview = conn.getHeaderField("Preview");
					if (preview != null 
							&& !preview.equals("")) {
						// Boolean.valueOf is true only for "true" in any case: "TRUE" gives true,
						// while "yes" or "1" give false.
						info.preview = Boolean.valueOf(preview);
					}
				}
	    	} catch (Exception e) {
	    		SDKLogUtil.writeLog(e);
	    		e.printStackTrace();
	    		info.preview = false;
	    	}
	    	is = conn.getInputStream();
	    	if (is != null) {
	    		// decodeStream returns null for data it cannot decode, which leaves bt null and
	    		// errno unset unless a header sets it.
	    		info.bt = BitmapFactory.decodeStream(is);
	    	} else {
	    		info.errno = "70";
	    		info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
	    	}
	    	// An errno header from the server overrides the result, even when a bitmap was
	    	// decoded.
	    	if (conn.getHeaderField("errno") != null) {
	    		String errno = conn.getHeaderField("errno");
	    		if (errno != null 
	    				&& !errno.equals("")) {
	    			info.errno = errno;
	    		}
	    	}
	    	// For example, a decoded bitmap with no errno header gives "0", while a header value
	    	// of "5" stays "5".
	    	if (info.bt != null
	    			&& (info.errno == null
	    					|| info.errno.equals(""))) {
	    		info.errno = "0";
	    	}
		} catch (SocketTimeoutException e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.preview = false;
		} catch (OutOfMemoryError e) {
			// On running out of memory the bitmap is dropped and a collection is requested; errno
			// is not set here.
			System.gc();
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.bt = null;
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.preview = false;
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
}
