/*
 * Asks the upload server, through a multipart POST, for an upload address for one local file, and
 * returns the parsed reply or an error code. doUploadRequest checks its arguments and reads the
 * file's size and modification time. It then builds form fields plus a JSON part from
 * csm.toJson(), sends them through HttpShotConnector, and turns each failure path into errno and
 * errmsg on an UploadRequestInfo. isCreateDir is the only instance state and decides whether
 * is_createdir is sent, so set it before calling doUploadRequest.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetAddrInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadRequestInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.model.RequestUploadInfo;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.File;
import java.net.URI;
import java.nio.charset.Charset;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 
 * @Description: 向服务器提交文件csm以及上传信息，以获取上传地址
 */
public final class UploadRequest
{	
	/**
	 * Read on each doUploadRequest call; when false, the is_createdir part is left out entirely
	 * rather than sent with another value.
	 */
	private boolean isCreateDir = true;// 是否自动创建目录，默认为：是

	/**
	 * 判断是否自动创建目录
	 * @return
	 */
	public boolean isCreateDir()
	{
		return isCreateDir;
	}

	/**
	 * 设置是否自动创建目录
	 * @param isCreateDir
	 */
	public void setCreateDir(boolean isCreateDir){
		this.isCreateDir = isCreateDir;
	}

	/**
	 * 向服务器提交文件csm以及上传信息，以获取上传地址
	 * @param path	包括完整的路径及文件名称
	 * @param fileName 文件名称
	 * @param csm 文件上传信息
	 * @param addr 文件上传的服务器
	 * @return UploadRequestInfo 
	 * @see UploadRequestInfo
	 */
	public UploadRequestInfo doUploadRequest(String path, String fileName, RequestUploadInfo csm, SyncGetAddrInfo addr)
	{
		// The returned object is never null: on success it is whatever the parser produced,
		// otherwise it carries one of the error codes set below with errmsg looked up from
		// TransferStatus.
		UploadRequestInfo returnInfo = new UploadRequestInfo();
		try
		{
			// path, fileName, csm.fileHash, addr.data.up and addr.data.tk must all be non-null and
			// non-empty; if any fails, errno "32" is returned without touching the file or the
			// network.
			if(path != null && !path.equals("") && fileName != null && !fileName.equals("") 
					&& csm != null && csm.fileHash != null && !csm.fileHash.equals("") 
					&& addr != null && addr.data != null && addr.data.up != null && !addr.data.up.equals("") 
					&& addr.data.tk != null && !addr.data.tk.equals(""))
			{
				File file = new File(path);
				if(file.exists())
				{
					long fileSize = file.length();
					// lastModified is in milliseconds, so dividing by 1000 gives whole seconds,
					// e.g. 1700000000123 becomes 1700000000; the same value is sent as both fctime
					// and fmtime.
					long fileTime = file.lastModified() / 1000;
					HttpShotConnector httpShotConnector = new HttpShotConnector();// 接口连接器
					// The base address is derived from addr by YunpanSDKConstants.getUploadUrl and
					// combined with the method name MUpload.request; a null URI leads to errno
					// "70".
					URI uri = httpShotConnector.getRequestUri(YunpanSDKConstants.getUploadUrl(addr), "MUpload.request");
					// 检查请求连接
					if(uri != null)
					{
						MultipartEntity entity = new MultipartEntity();// 表单实例对象
						// 添加基础数据
						entity.addPart("token", new StringBody(YunpanSDKConstants.getParameter_Token(), Charset.forName(HTTP.UTF_8)));
						entity.addPart("fname", new StringBody(fileName, Charset.forName(HTTP.UTF_8)));
						entity.addPart("fsize", new StringBody(String.valueOf(fileSize), Charset.forName(HTTP.UTF_8)));
						entity.addPart("fctime", new StringBody(String.valueOf(fileTime), Charset.forName(HTTP.UTF_8)));
						entity.addPart("fmtime", new StringBody(String.valueOf(fileTime), Charset.forName(HTTP.UTF_8)));
						entity.addPart("fattr", new StringBody("0", Charset.forName(HTTP.UTF_8)));
						entity.addPart("fhash", new StringBody(csm.fileHash, Charset.forName(HTTP.UTF_8)));
						entity.addPart("tk", new StringBody(addr.data.tk, Charset.forName(HTTP.UTF_8)));
						if(isCreateDir)
						{
							entity.addPart("is_createdir", new StringBody("1", Charset.forName(HTTP.UTF_8)));
						}
						// The request description is wrapped as {"request": ...} and sent as a
						// file part named file.dat, not as a plain field; json.getBytes() uses the
						// platform default charset, while the string parts above use UTF-8.
						String json = "{\"request\":" + csm.toJson() + "}";
						entity.addPart(new FormBodyPart("file", new ByteArrayBody(json.getBytes(), "text/plain", "file.dat")));
						HttpPost httpPost = new HttpPost(uri);
						httpPost.setEntity(entity);
						ResponseContent responseContent = httpShotConnector.getHttpResponse(httpPost);
						// 解析接口返回的数据
						if(responseContent != null)
						{
							// 请求成功
							if(responseContent.responseBytes != null && responseContent.responseBytes.length > 0 && responseContent.httpStatus == HttpStatus.SC_OK)
							{
								// Only an HTTP 200 with a non-empty body is parsed; if parsing
								// throws, the result is replaced by a fresh object carrying errno
								// "22".
								try
								{
									String stringResult = new String(responseContent.responseBytes, HTTP.UTF_8);
									returnInfo = new ParseJsonUtil().parseUploadRequestInfo(stringResult);
								}
								catch (Exception e)
								{
									SDKLogUtil.writeLog(e);
									e.printStackTrace();
									returnInfo = new UploadRequestInfo();
									returnInfo.errno = "22";
									returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
								}
							}
							else
							{
								// 优先解析错误代码
								if(responseContent.errno != null && !responseContent.errno.equals(""))
								{
									returnInfo.errno = responseContent.errno;
									returnInfo.errmsg = responseContent.errmsg;
								}
								else
								{
									// When the connector supplied no errno, the HTTP status is
									// converted to an error code by
									// ErrorContentHash.getHttpErrorCode.
									returnInfo.errno = ErrorContentHash.getHttpErrorCode(responseContent.httpStatus);
									returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
								}
							}
						}
						else
						{
							// A null ResponseContent from the connector is reported as errno "10".
							returnInfo.errno = "10";
							returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
						}
					}
					else
					{
						returnInfo.errno = "70";
						returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
					}
				}
				else
				{
					returnInfo.errno = "31";// 文件不存在
					returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
				}
			}
			else
			{
				returnInfo.errno = "32";// 参数不合法
				returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
			}
		}
		catch(OutOfMemoryError e)
		{
			// An OutOfMemoryError is turned into errno "70" just like any other exception instead
			// of propagating to the caller.
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			returnInfo.errno = "70";
			returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
		}	
		catch (Exception e)
		{
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			returnInfo.errno = "70";
			returnInfo.errmsg = TransferStatus.getErrorContentMessage(returnInfo.errno);
		}
		return returnInfo;
	}
}
