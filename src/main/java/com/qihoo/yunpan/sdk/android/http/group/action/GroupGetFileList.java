/*
 * Fetches one page of a group's file listing from a group API server with one authenticated GET
 * request. The caller sets paging, sort key, sort direction and the thumbnail and preview flags
 * through the setters, then calls getGroupFileListInfo. Those fields are read only while the
 * parameter map is being built, so they must be set before the call. The connector builds the URI
 * from the method name plus gid, and the token, path and options go through setCookieMap into the
 * request headers. A 200 reply is parsed into a GroupFileInfoList, and failures are reported in
 * its errno and errmsg instead of being thrown.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.action.FileGetNodeList.OrderType;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupFileInfoList;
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

public class GroupGetFileList {
	/**
	 * -1 means unset: start and count are sent only when zero or greater, so any negative value
	 * leaves them out of the request.
	 */
	private int  start = -1;
	private int  count = -1;
	/**
	 * Always sent, as skey, using the enum's toString; the default is name.
	 */
	private OrderType  orderParam = OrderType.name;
	/**
	 * Only true adds isdesc=1; false sends no isdesc parameter at all, not a 0.
	 */
	private boolean  isdesc = false;
	/**
	 * When true, the request also carries a fixed size of 205_205 next to thumb=1.
	 */
	private boolean  thumb = false;
	private boolean  preview = false;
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
	public OrderType getOrderParam() {
		return orderParam;
	}
	public void setOrderParam(OrderType orderParam) {
		this.orderParam = orderParam;
	}
	public boolean isIsdesc() {
		return isdesc;
	}
	public void setIsdesc(boolean isdesc) {
		this.isdesc = isdesc;
	}
	public boolean isThumb() {
		return thumb;
	}
	public void setThumb(boolean thumb) {
		this.thumb = thumb;
	}
	public boolean isPreview() {
		return preview;
	}
	public void setPreview(boolean preview) {
		this.preview = preview;
	}
	/**
	 * Returns the parsed reply, or a fresh object whose errno and errmsg describe the failure.
	 * When the server's errno is accepted by CheckYunpanCode, the method calls itself with the
	 * same arguments, and that retry's result replaces this one.
	 */
	public GroupFileInfoList getGroupFileListInfo(String apiserver,String gid,String path){
		GroupFileInfoList result = new GroupFileInfoList();
		try{
			// apiserver, gid and path must all be non-null and non-empty; otherwise no request is
			// made and errno becomes 32.
			if(apiserver!=null && (!apiserver.equals(""))
					&& gid!=null && (!gid.equals("")) && path != null
					&& (!path.equals(""))){
					HttpShotConnector connector=new HttpShotConnector();
					List<NameValuePair> clist = HttpShotConnector.getParamsList("GroupFile.getNodeList");
					// If the connector returns no base list, gid is not appended, but the URI is
					// still built from a null list.
					if(clist!=null){
						clist.add(new BasicNameValuePair("gid", gid));
					}
					// GROUP_ZONE_API_URL is a format string, and the apiserver argument is
					// inserted into it.
					URI uri=connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_ZONE_API_URL, apiserver), clist);
					if(uri!=null){
						Map<String, String> ph=new HashMap<String, String>();
						ph.put("path", path);
						ph.put("token", YunpanSDKConstants.getParameter_Token());
						if(isThumb()){
							ph.put("thumb", "1");
							ph.put("size", "205_205");
						}
						if(isPreview()){
							ph.put("preview", "1");
						}
						ph.put("skey", orderParam.toString());
						if(isdesc){
							ph.put("isdesc", "1");
						}
						if(start>=0){
							ph.put("start", String.valueOf(start));
						}
						if(count>=0){
							ph.put("count", String.valueOf(count));
						}
						Map<String,String> pmap=new HashMap<String, String>();
						pmap=connector.setCookieMap(pmap, ph);
						HttpGet httpget=(HttpGet) connector.setRequestHeaders(new HttpGet(uri),pmap);
						ResponseContent rc=connector.getHttpResponse(httpget);
						if(rc!=null){
							// The body is parsed only when the status is 200 and the body is
							// non-empty. Any other response is mapped to an error code without
							// reading the body.
							if(rc.responseBytes!=null && rc.responseBytes.length > 0 && rc.httpStatus==200){
								try {
									String backjson = new String(rc.responseBytes,"UTF-8");
									GroupParseJsonUtil parse = new GroupParseJsonUtil();
									result = parse.parseFileNodeList(backjson);
								}catch (Exception e) {
									SDKLogUtil.writeLog(e);
									e.printStackTrace();
									result=new GroupFileInfoList();
									result.errno="22";
									result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
								}
								// A non-"0" errno that checkErrorCode accepts causes the whole
								// request to be rebuilt and sent again, using the current field
								// values.
								if(result!=null && result.errno!=null && !result.errno.equals("0")){
									if(new CheckYunpanCode().checkErrorCode(result.errno)){
										result = getGroupFileListInfo(apiserver,gid, path);
									}
								}
							}else{
								// The connector's own errno is preferred when it set one.
								// Otherwise the code is derived from the HTTP status by
								// ErrorContentHash, and the message is looked up from that code.
								if(rc.errno!=null && (!rc.errno.equals(""))){
									result.errno=rc.errno;
									result.errmsg=rc.errmsg;
								}else{
									result.errno=ErrorContentHash.getHttpErrorCode(rc.httpStatus);
									result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
								}
							}
						}else{
								// No response object at all gives errno 10.
								result.errno="10";
								result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
						}
					}else{
							// A null URI gives errno 70 before any request is sent.
							result.errno="70";
							result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
					}
			}else{
				result.errno="32";
				result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
			}
		}catch(OutOfMemoryError o){
			SDKLogUtil.writeLog(o);
			o.printStackTrace();
			result.errno="70";
			result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
		}catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			result.errno="70";
			result.errmsg=TransferStatus.getErrorContentMessage(result.errno);
		}
		return result;
	}
}
