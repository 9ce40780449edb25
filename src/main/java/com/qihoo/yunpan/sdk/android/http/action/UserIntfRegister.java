/*
 * Registers a new account by email and returns a UserCenterInfo whose errno and errmsg describe
 * the outcome. doUserIntfRegister validates the input, asks getUri for a signed query URI, sends
 * it through HttpShotConnector and parses the JSON body; on success it copies the Q and T cookies
 * into the result. The captcha and sc fields are added to the query only when both are set through
 * their setters before the call. The result, error results included, is stored with
 * YunpanEnvironment.setUserCenterInfo before it is returned.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.HttpMethodConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanEnvironment;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.UserCenterInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.MD5Util;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册。
 * 目前仅支持使用邮箱注册
 */
public final class UserIntfRegister {
	// 验证码
	private String captcha = "";
	// 验证码key
	private String sc = "";
	
	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}
	
	/**
	 * 通过邮箱进行注册
	 * @param email 邮箱地址
	 * @param passwd 密码
	 */
	public UserCenterInfo doUserIntfRegister(String email, String passwd) {
		// Starts as an empty result; each failure branch below fills errno and errmsg on it, while
		// the parse branch replaces it.
		UserCenterInfo info = new UserCenterInfo();
		try {
			// Rejects empty credentials and any password for which isCN is true, so a password
			// such as "pass中" fails here with errno "-1" before any request is built.
			if (email == null 
					|| email.equals("") 
					|| passwd == null
					|| passwd.equals("")
					|| isCN(passwd)) {
				info = new UserCenterInfo();
				info.errno = "-1";
				info.errmsg = "帐号、密码为空，或密码含有非法字符";
			} else {
				// getUri checks the credentials again and returns null when building the URI
				// throws; that case is reported as errno "70".
				URI uri = getUri(email, passwd);
				if (uri == null) {
					info.errno = "70";
					info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
				} else {
					HttpGet httpGet = new HttpGet(uri);
					ResponseContent resp = new HttpShotConnector().getHttpResponse(httpGet);
					// A null response from the connector is reported as errno "10".
					if (resp == null) {
						info.errno = "10";
						info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
					} else if (resp.responseBytes != null 
							&& resp.responseBytes.length > 0 
							&& resp.httpStatus == 200) {
						try {
							String header = new String(resp.responseBytes, "UTF-8");
							// The parsed object replaces info entirely, so errno and errmsg now
							// come from the server's JSON.
							info = new ParseJsonUtil().parseUserCenterInfo(header);
							if (info != null 
									&& info.errno != null 
									&& info.errno.equals("0") 
									&& resp.responseCookie != null) {
								// Cookies are copied only when errno is "0"; the upper-case name
								// wins, so with both "Q" and "q" present only "Q" is used, and the
								// same holds for "T" and "t".
								if (resp.responseCookie.containsKey("Q")) {
									info.Q = (String) resp.responseCookie.get("Q");
								} else if (resp.responseCookie.containsKey("q")) {
									info.Q = (String) resp.responseCookie.get("q");
								}
								if (resp.responseCookie.containsKey("T")) {
									info.T = (String) resp.responseCookie.get("T");
								} else if (resp.responseCookie.containsKey("t")) {
									info.T = (String) resp.responseCookie.get("t");
								}
							}
						} catch (Exception e) {
							SDKLogUtil.writeLog(e);
							e.printStackTrace();
							// A fresh object is used so that fields from a partly successful parse
							// are not returned alongside errno "22".
							info = new UserCenterInfo();
							info.errno = "22";
							info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
						}
					} else {
						// Reached for any non-200 status or for an empty body; an empty body with
						// status 200 is also mapped through getHttpErrorCode.
						info.errno = ErrorContentHash.getHttpErrorCode(resp.httpStatus);
						info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
					}
				}
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		}
		// Runs for every result that reaches this point, failures included, so the environment
		// holds the outcome of the latest attempt.
		YunpanEnvironment.setUserCenterInfo(info);
		return info;
	}
	
	private URI getUri(String email, String passwd) {
		if (email == null 
				|| email.equals("") 
				|| passwd == null
				|| passwd.equals("")) {
			return null;
		}
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("method", "UserIntf.registerByEmail"));
		// Captcha parameters are sent only when both captcha and sc are non-empty; if only one is
		// set, neither is sent.
		if (captcha != null
				&& !captcha.equals("")
				&& sc != null
				&& !sc.equals("")) {
			list.add(new BasicNameValuePair("uc", captcha));
			list.add(new BasicNameValuePair("sc", sc));
		}
		list.add(new BasicNameValuePair("loginemail", email));
		// The password is passed through MD5Util.getMD5code and is not sent as typed.
		list.add(new BasicNameValuePair("password", MD5Util.getMD5code(passwd)));
		list.add(new BasicNameValuePair("from", YunpanSDKConstants.FROM));
		list.add(new BasicNameValuePair("fields", "qid"));
		list.add(new BasicNameValuePair("v", YunpanSDKConstants.getAppVersionName()));
		list.add(new BasicNameValuePair("format", "json"));
		// getSign is given every parameter added above, so sig must be appended last; a parameter
		// added after this line would not be part of the signing input.
		list.add(new BasicNameValuePair("sig", HttpShotConnector.getSign(list, YunpanSDKConstants.SECRET_KEY)));
		try {
			return URIUtils.createURI("http", 
									  HttpMethodConfig.PASSPORT_URL, 
									  -1, 
									  "/intf.php", 
									  URLEncodedUtils.format(list, "UTF-8"), 
									  null);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true when the UTF-8 byte count differs from the char count, which happens for
	 * characters above U+007F: "abc" gives 3 bytes for 3 chars (false), while "ab中" gives 5 bytes
	 * for 3 chars (true).
	 */
	private boolean isCN(String str) {
		boolean result = false;
		try {
			byte[] b = str.getBytes("UTF-8");
			if (b.length != str.length()) {
				result = true;
			}
		} catch (UnsupportedEncodingException e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}
		return result;
	}
}
