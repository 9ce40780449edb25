/*
 * Fetches the current user's level information with an authenticated GET and returns it as a
 * UserLevelInfo. getUserLevel builds the User.getUserLevelInfo URI on the base from
 * getConfig_Wapi(false). It passes token, q and t through HttpShotConnector.setCookieMap and
 * setRequestHeaders, then parses a successful body with ParseJsonUtil. Failures are reported
 * through errno and errmsg rather than exceptions, and some error codes cause the whole call to
 * run again.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.UserLevelInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.protocol.HTTP;

/**
 * 
 * @Description: 获取用户级别信息
 */
public class UserGetUserLevel
{	
	/**
	 * 获取用户级别信息
	 * @return UserLevelInfo 
	 * @see UserLevelInfo
	 */
	public UserLevelInfo getUserLevel()
	{
		UserLevelInfo returnClass = new UserLevelInfo();
		try
		{
			HttpShotConnector httpShotConnector = new HttpShotConnector();// 接口连接器
			URI uri = httpShotConnector.getRequestUri(YunpanSDKConstants.getConfig_Wapi(false), "User.getUserLevelInfo");
			// 检查请求连接
			if(uri != null)
			{
				Map<String,String> parameterMap = new HashMap<String,String>();
				Map<String,String> cookieMap = new HashMap<String,String>();
				parameterMap.put("token", YunpanSDKConstants.getParameter_Token());
				parameterMap.put("q", YunpanSDKConstants.getParameter_Q());
				parameterMap.put("t", YunpanSDKConstants.getParameter_T());
				// The three credential values are not put into the query; setCookieMap turns them
				// into a cookie map that setRequestHeaders then applies to the GET.
				cookieMap = httpShotConnector.setCookieMap(cookieMap, parameterMap);
				HttpGet httpGet = new HttpGet(uri);
				// If setRequestHeaders returned anything other than an HttpGet, this cast would
				// throw and the outer catch would report errno "70".
				httpGet = (HttpGet) httpShotConnector.setRequestHeaders(httpGet, cookieMap);
				ResponseContent responseContent = httpShotConnector.getHttpResponse(httpGet);
				// 解析接口返回的数据
				if(responseContent != null)
				{
					// 请求成功
					if(responseContent.responseBytes != null && responseContent.responseBytes.length > 0 && responseContent.httpStatus == HttpStatus.SC_OK)
					{
						try
						{
							String stringResult = new String(responseContent.responseBytes, HTTP.UTF_8);
							returnClass = new ParseJsonUtil().parseUserLevel(stringResult);
						}
						catch (Exception e)
						{
							SDKLogUtil.writeLog(e);
							e.printStackTrace();
							// Here the existing object is kept and only its errno and errmsg are
							// overwritten with "22".
							returnClass.errno = "22";
							returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
						}
						// 检查错误代码，需要时再次请求
						if(returnClass != null && returnClass.errno != null && !returnClass.errno.equals("0") && new CheckYunpanCode().checkErrorCode(returnClass.errno))
						{
							// A non-zero errno that CheckYunpanCode.checkErrorCode accepts makes
							// the method call itself again, and that call's result replaces this
							// one; a parse failure's "22" goes through the same check.
							returnClass = getUserLevel();
						}
					}
					else
					{
						// 优先解析错误代码
						if(responseContent.errno != null && !responseContent.errno.equals(""))
						{
							returnClass.errno = responseContent.errno;
							returnClass.errmsg = responseContent.errmsg;
						}
						else
						{
							// When the connector supplied no errno, the HTTP status is converted
							// to an error code by ErrorContentHash.getHttpErrorCode.
							returnClass.errno = ErrorContentHash.getHttpErrorCode(responseContent.httpStatus);
							returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
						}
					}
				}
				else
				{
					returnClass.errno = "10";
					returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
				}
			}
			else
			{
				returnClass.errno = "70";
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
		return returnClass;
	}
}
