/*
 * Logs a user in against the user-centre interface and returns the parsed account info, including
 * the Q and T cookie values when login succeeds. login checks the credentials and has getUri build
 * a signed GET whose account part is DES-encrypted. It then sends the request through
 * HttpShotConnector and parses the JSON body. Every outcome, failures included, is stored with
 * YunpanEnvironment.setUserCenterInfo before it is returned, so a failed login replaces whatever
 * was stored there.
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
import com.qihoo.yunpan.sdk.android.util.DesUtil;
import com.qihoo.yunpan.sdk.android.util.MD5Util;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 
 * @Description: 用户登陆并返回用户信息
 */
public final class UserIntfLogin
{
	/**
	 * 用户登陆并返回用户信息，结果同时保存到 YunpanEnvironment
	 * @param userName 用户名称
	 * @param password 密码
	 * @param uc	验证码
	 * @param sc	验证码ID
	 * @return UserCenterInfo，登录成功时包含 Cookie 中的 Q、T 值
	 * @see UserCenterInfo
	 */
	public UserCenterInfo login(String userName, String password, String uc, String sc)
	{
		UserCenterInfo returnClass = new UserCenterInfo();
		// The labelled try lets each failure branch set errno and then break to the shared
		// store-and-return steps below, instead of nesting the rest of the method.
		result: try
		{
			// 判断用户名和密码的合法性
			if(userName == null || userName.equals("") || password == null || password.equals(""))
			{
				returnClass.errno = "32";
				returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
				break result;
			}
			
			// getUri repeats the empty-credential check, so a null here can only come from URI
			// creation failing.
			URI uri = getUri(userName, password, uc, sc);
			// 检查请求连接
			if(uri == null)
			{
				returnClass.errno = "70";
				returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
				break result;
			}
			HttpGet httpGet = new HttpGet(uri);
			HttpShotConnector httpShotConnector = new HttpShotConnector();// 接口连接器
			ResponseContent responseContent = httpShotConnector.getHttpResponse(httpGet);
			// 解析接口返回的数据
			if(responseContent == null)
			{
				returnClass.errno = "10";
				returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
				break result;
			}
			// 响应头部和正文，产生错误时
			if(responseContent.responseBytes == null || responseContent.responseBytes.length <= 0 || responseContent.httpStatus != HttpStatus.SC_OK)
			{
				// Any non-200 status or empty body is mapped from the HTTP status; no connector
				// errno is consulted here.
				returnClass.errno = ErrorContentHash.getHttpErrorCode(responseContent.httpStatus);
				returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
				break result;
			}
			
			try
			{
				String stringResult = new String(responseContent.responseBytes, HTTP.UTF_8);
				returnClass = new ParseJsonUtil().parseUserCenterInfo(stringResult);
				// 登陆成功才会更新Q, T值
				if(returnClass != null && (returnClass.errno != null && returnClass.errno.equals("0") && responseContent.responseCookie != null))
				{
					// Upper-case cookie names win over lower-case ones; if neither exists, the
					// field keeps whatever the parser set.
					if(responseContent.responseCookie.containsKey("Q"))
					{
						returnClass.Q = (String) responseContent.responseCookie.get("Q");
					}
					else if(responseContent.responseCookie.containsKey("q"))
					{
						returnClass.Q = (String) responseContent.responseCookie.get("q");
					}
					
					if(responseContent.responseCookie.containsKey("T"))
					{
						returnClass.T = (String) responseContent.responseCookie.get("T");
					}
					else if(responseContent.responseCookie.containsKey("t"))
					{
						returnClass.T = (String) responseContent.responseCookie.get("t");
					}
				}
			}
			catch (Exception e)
			{
				SDKLogUtil.writeLog(e);
				e.printStackTrace();
				// A parse failure discards any partly filled result and returns a fresh object
				// with errno "22".
				returnClass = new UserCenterInfo();
				returnClass.errno = "22";
				returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
			}
		}
		catch(OutOfMemoryError e)
		{
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			returnClass.errno = "70";
			returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
		}	
		catch (Exception e)
		{
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			returnClass.errno = "70";
			returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
		}
		// Reached on every path, including the validation failures, because each break and each
		// catch falls through to here.
		YunpanEnvironment.setUserCenterInfo(returnClass);
		return returnClass;
	}

	/**
	 * 获取Uri地址
	 * @param userName 用户名称
	 * @param password 密码
	 * @param uc	验证码
	 * @param sc	验证码ID
	 * @return URI 
	 */
	private URI getUri(String userName, String password, String uc, String sc)
	{
		URI uri = null;
		if(userName != null && !userName.equals("") && password != null && !password.equals(""))
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// 添加参数到数组
			nameValuePairs.add(new BasicNameValuePair("method", "UserIntf.login"));
			// uc and sc are added only as a pair; if either is null or empty, both are left out.
			if(uc != null && !uc.equals("") && sc != null && !sc.equals(""))
			{
				nameValuePairs.add(new BasicNameValuePair("uc", uc));
				nameValuePairs.add(new BasicNameValuePair("sc", sc));
			}
			nameValuePairs.add(new BasicNameValuePair("des", "1"));
			nameValuePairs.add(new BasicNameValuePair("is_keep_alive", YunpanSDKConstants.IS_KEEP_ALIVE));
			nameValuePairs.add(new BasicNameValuePair("from", YunpanSDKConstants.FROM));
			nameValuePairs.add(new BasicNameValuePair("fields", "qid"));
			nameValuePairs.add(new BasicNameValuePair("v", YunpanSDKConstants.getAppVersionName()));
			// 对账号和密码进行加密
			String des = new DesUtil().encryptDES("username="+userName+"&password="+MD5Util.getMD5code(password));
			nameValuePairs.add(new BasicNameValuePair("param", des));
			nameValuePairs.add(new BasicNameValuePair("format", "json"));
			
			// 获取签名
			String sig = HttpShotConnector.getSign(nameValuePairs, YunpanSDKConstants.SECRET_KEY);
			nameValuePairs.add(new BasicNameValuePair("sig", sig));
			try {
				uri = URIUtils.createURI("http", HttpMethodConfig.USER_CENTER_URL, -1, "/intf.php", URLEncodedUtils.format(nameValuePairs, HTTP.UTF_8), null);				
			}
			catch (Exception e) 
			{
				SDKLogUtil.writeLog(e);
				e.printStackTrace();
			}
		}
		
		return uri;
	}
}
