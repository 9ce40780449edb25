/*
 * Asks a group API server for a group's recently updated files, with optional paging and a time
 * offset with a direction, using one authenticated GET request. The fields are set through the
 * setters before getLatestUpdateFiles is called, and that method reads them while building the
 * parameter map. Invalid arguments, a null URI and a missing response each return early with an
 * errno. A non-empty 200 response is parsed into GroupUpdateFileInfo. Errors are reported in errno
 * and errmsg on the returned object.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupUpdateFileInfo;
import com.qihoo.yunpan.sdk.android.http.parse.GroupParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;

public class GroupGetLatestUpdateFiles {
	/**
	 * Like count, -1 means not sent: only values of zero or more reach the request.
	 */
	private int  start = -1;
	private int  count = -1;
	/**
	 * Sent only when greater than zero, so both -1 and 0 mean that no offset is sent.
	 */
	private long offset_time = -1;
	/**
	 * Passed through unchanged as a string. A null or empty value leaves it out of the request.
	 */
	private String  is_direction_down = "";
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public long getOffset_time() {
		return offset_time;
	}
	public void setOffset_time(long offset_time) {
		this.offset_time = offset_time;
	}
	public String getIs_direction_down() {
		return is_direction_down;
	}
	public void setIs_direction_down(String is_direction_down) {
		this.is_direction_down = is_direction_down;
	}
	/**
	 * The result is built in several steps: validate the arguments, build the URI from the method
	 * name and gid, put the token and optional fields into the header map, send the GET, then
	 * parse the reply or map the failure to an errno. An errno accepted by CheckYunpanCode causes
	 * one recursive call with the same arguments.
	 */
	public GroupUpdateFileInfo getLatestUpdateFiles(String apiserver,String gid){
		GroupUpdateFileInfo updateFileInfo = new GroupUpdateFileInfo();
		try{
			// A null or empty apiserver or gid returns errno 32 immediately, with no network call.
			if(apiserver==null
					|| apiserver.equals("")
					|| gid==null
					|| gid.equals("")){
				updateFileInfo.errno="32";
				updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
				return updateFileInfo;
			}	
			HttpShotConnector connector=new HttpShotConnector();
			List<NameValuePair> clist = HttpShotConnector.getParamsList("GroupFile.getLatestUpdateFiles");
			if(clist!=null){
				clist.add(new BasicNameValuePair("gid", gid));
			}
			URI uri=connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_ZONE_API_URL, apiserver), clist);
			if(uri==null){
				updateFileInfo.errno="70";
				updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
				return updateFileInfo;
			}
			Map<String, String> ph=new HashMap<String, String>();
			ph.put("token", YunpanSDKConstants.getParameter_Token());
			if(start>=0){
				ph.put("start", String.valueOf(start));
			}
			if(count>=0){
				ph.put("count", String.valueOf(count));
			}
			// Unlike start and count, zero is treated as unset here; for example, offset_time=0
			// sends nothing, while 1 sends "1".
			if(offset_time>0){
				ph.put("offset_time", String.valueOf(offset_time));
			}
			if(is_direction_down!=null && !is_direction_down.equals("")){
				ph.put("is_direction_down", is_direction_down);
			}
			Map<String,String> pmap=new HashMap<String, String>();
			pmap=connector.setCookieMap(pmap, ph);
			HttpGet httpget=(HttpGet) connector.setRequestHeaders(new HttpGet(uri),pmap);
			ResponseContent rc=connector.getHttpResponse(httpget);
			if(rc==null){
				updateFileInfo.errno="10";
				updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
				return updateFileInfo;
			}
			// The body is parsed only when the status is 200 and the body is non-empty. The else
			// branch maps every other case to an errno without touching the body.
			if(rc.responseBytes!=null && rc.responseBytes.length > 0 && rc.httpStatus==200){
				try {
					String backjson = new String(rc.responseBytes,"UTF-8");
					GroupParseJsonUtil parse = new GroupParseJsonUtil();
					updateFileInfo = parse.parseGroupUpdateFileInfo(backjson);
					// The parsed result's toString is written to standard output after every
					// successful parse.
					System.out.println(updateFileInfo.toString());
				}catch (Exception e) {
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					updateFileInfo=new GroupUpdateFileInfo();
					updateFileInfo.errno="22";
					updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
				}
				// Any non-"0" errno is passed to checkErrorCode. If that returns true, the request
				// is sent again with the same arguments and the current field values.
				if(updateFileInfo!=null && updateFileInfo.errno!=null && !updateFileInfo.errno.equals("0")){
					if(new CheckYunpanCode().checkErrorCode(updateFileInfo.errno)){
						updateFileInfo = getLatestUpdateFiles(apiserver, gid);
					}
				}
			}else{
				// The connector's errno takes precedence. Without one, the HTTP status is turned
				// into a code by ErrorContentHash.
				if(rc.errno!=null && (!rc.errno.equals(""))){
					updateFileInfo.errno=rc.errno;
					updateFileInfo.errmsg=rc.errmsg;

				}else{
					updateFileInfo.errno=ErrorContentHash.getHttpErrorCode(rc.httpStatus);
					updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
				}
			}
		}catch(OutOfMemoryError o){
			SDKLogUtil.writeLog(o);
			o.printStackTrace();
			updateFileInfo.errno="70";
			updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
		}catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			updateFileInfo.errno="70";
			updateFileInfo.errmsg=TransferStatus.getErrorContentMessage(updateFileInfo.errno);
		}
		return updateFileInfo;
	}
}
