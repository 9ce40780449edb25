/*
 * Downloads a captcha image of a chosen size from the user-centre interface and returns it as a
 * decoded Bitmap together with its sc value. getUri builds a signed query from fixed parameters
 * plus height and width, so setHeight and setWidth must be called before getCaptcha to take
 * effect. getCaptcha sends a GET without cookies, decodes the body with BitmapFactory and copies
 * sc from the response headers. Every failure becomes an errno and errmsg on the returned
 * CaptchaInfo.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qihoo.yunpan.sdk.android.config.HttpMethodConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.CaptchaInfo;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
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
 * @Description: 随机生成一串验证码用于用户登录，可指定验证码图片尺寸
 */
public final class UserIntfGetCaptcha
{	
	/**
	 * Both dimensions are sent as plain decimal query values with no range check here, e.g. 30
	 * becomes "30".
	 */
	private int height = 30;// 验证码图片高度，默认为：30（像素）
	private int width = 50;// 验证码图片宽度，默认为：50（像素）
	
	/**
	 * 获取验证码图片高度（像素）
	 * @return
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * 设置验证码图片高度（像素）
	 * @param height
	 */
	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * 获取验证码图片宽度（像素）
	 * @return
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * 设置验证码图片宽度（像素）
	 * @param width
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}

	/**
	 * 随机生成一串验证码用于用户登录
	 * @return CaptchaInfo 
	 * @see CaptchaInfo
	 */
	public CaptchaInfo getCaptcha()
	{
		CaptchaInfo returnClass = new CaptchaInfo();
		try
		{
			URI uri = getUri();
			if(uri != null)
			{
				HttpGet httpGet = new HttpGet(uri);
				HttpShotConnector httpShotConnector = new HttpShotConnector();// 接口连接器
				ResponseContent responseContent = httpShotConnector.getHttpResponse(httpGet);
				// 解析接口返回的数据
				if(responseContent != null)
				{
					// 请求成功
					if(responseContent.responseBytes != null && responseContent.responseBytes.length > 0 && responseContent.httpStatus == HttpStatus.SC_OK)
					{
						try
						{
							BitmapFactory.Options localOptions = new BitmapFactory.Options();
							// ARGB_8888 with sample size 1 decodes at full resolution with 4 bytes
							// per pixel, e.g. 50 by 30 pixels needs 6000 bytes.
							localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;																				
							localOptions.inSampleSize = 1;
							returnClass.captcha = BitmapFactory.decodeByteArray(responseContent.responseBytes, 0, responseContent.responseBytes.length, localOptions);
							// Response Headers中包含sc参数
							if(responseContent.responseHeaders != null)
							{
								// The lower-case header key is checked first, then the upper-case
								// one; if neither is present, sc stays unset while errno can still
								// become "0".
								if(responseContent.responseHeaders.containsKey("sc"))
								{
									returnClass.sc = (String) responseContent.responseHeaders.get("sc");
								}
								else if(responseContent.responseHeaders.containsKey("SC"))
								{
									returnClass.sc = (String) responseContent.responseHeaders.get("SC");
								}
							}
							// decodeByteArray returns null for bytes it cannot decode, and that is
							// reported as "70" even after a 200 status.
							if(returnClass.captcha == null)
							{
								returnClass.errno = "70";
								returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
							}
							else
							{
								returnClass.errno = "0";
							}
						}
						catch(OutOfMemoryError e)
						{
							SDKLogUtil.writeLog(e);
							e.printStackTrace();
							// An out-of-memory error while decoding is the only path that yields
							// "60"; the same error outside this step maps to "70".
							returnClass.errno = "60";
							returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
						}	
						catch (Exception e)
						{
							SDKLogUtil.writeLog(e);
							e.printStackTrace();
							returnClass.errno = "70";
							returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
						}
					}
					else
					{
						// No connector errno is consulted here; a bad status or empty body is
						// always mapped from the HTTP status.
						returnClass.errno = ErrorContentHash.getHttpErrorCode(responseContent.httpStatus);
						returnClass.errmsg = TransferStatus.getErrorContentMessage(returnClass.errno);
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
		catch (OutOfMemoryError e)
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

	/**
	 * 获取Uri地址
	 * @return URI 
	 */
	private URI getUri()
	{
		// Stays null if URI creation throws, which getCaptcha then reports as "70".
		URI uri = null;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// 添加参数到数组
		nameValuePairs.add(new BasicNameValuePair("method", "UserIntf.getCaptcha"));
		nameValuePairs.add(new BasicNameValuePair("from", YunpanSDKConstants.FROM));
		nameValuePairs.add(new BasicNameValuePair("v", YunpanSDKConstants.getAppVersionName()));
		nameValuePairs.add(new BasicNameValuePair("height", String.valueOf(height)));
		nameValuePairs.add(new BasicNameValuePair("width", String.valueOf(width)));
		// 获取签名
		String sig = HttpShotConnector.getSign(nameValuePairs, YunpanSDKConstants.SECRET_KEY);
		nameValuePairs.add(new BasicNameValuePair("sig", sig));
		try 
		{
			// Port -1 means no explicit port; the parameters are URL-encoded as UTF-8 into the
			// query of /intf.php on HttpMethodConfig.USER_CENTER_URL over http.
			uri = URIUtils.createURI("http", HttpMethodConfig.USER_CENTER_URL, -1, "/intf.php", URLEncodedUtils.format(nameValuePairs, HTTP.UTF_8), null);
		}
		catch (Exception e) 
		{
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}
		return uri;
	}
}
