/*
 * Asks the cloud API, through the MSync.getAddr call, for upload information about one local file
 * that will be stored at a remote path. The request sends the file's size and timestamps and the
 * precomputed hash from RequestUploadInfo. doSyncGetAddr checks its arguments, reads the file
 * metadata, sends a GET through HttpShotConnector and turns the reply into a SyncGetAddrInfo.
 * Every failure comes back as errno and errmsg on the returned object, not as an exception.
 * isCreateDir and isCheckConflict are instance state read while the request is built, so set them
 * before the call; they also apply to its retries.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetAddrInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.model.RequestUploadInfo;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/***
 * 获取上传token(验证秒传参数)
 *
 */
public final class SyncGetAddr {
    /**
     * Returns either the server's parsed result or one of these local codes: 32 for a missing
     * argument, 31 when filepath does not exist, 10 when no response object comes back, 22 when
     * the body cannot be parsed, and 70 when no URI can be built or anything is thrown.
     */
    public SyncGetAddrInfo doSyncGetAddr(String filepath,
                                         String remotepath, RequestUploadInfo uploadInfo) {
        SyncGetAddrInfo retData = new SyncGetAddrInfo();//默认返回错误

        try {

            // Empty strings count as missing, the same as null. fileHash is required because it is
            // sent as fhash.
            if (filepath == null || filepath.equals("") ||
                    remotepath == null || remotepath.equals("") ||
                    uploadInfo == null || uploadInfo.fileHash == null || uploadInfo.fileHash.equals("")) {
                //文件路径或文件哈希值不存在
                retData.errno = "32";
                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                return retData;
            }

            File file = new File(filepath);
            if (file.exists()) {
                //如果文件存在
                long fsize = file.length();
                // lastModified is in milliseconds and returns 0 when the time cannot be read. The
                // division turns it into whole seconds, e.g. 12345678 becomes 12345.
                long fctime = file.lastModified();
                fctime = fctime / 1000;
                // The same modification time is sent as both fctime and fmtime, because
                // java.io.File exposes no separate creation time.
                long fmtime = fctime;

                long fattr = 0;

                HttpShotConnector httpConnector = new HttpShotConnector();
                URI uri = httpConnector
                        .getRequestUri(
                                YunpanSDKConstants.getConfig_Api(false),
                                "MSync.getAddr");
                // A null URI means the API base and method name could not be combined; that is
                // reported as 70 and nothing is sent.
                if (uri != null) {
                    Map<String, String> requestParameters = new HashMap<String, String>();
                    // cookiesParameters is never filled here, so the token and every other value
                    // travel in requestParameters. Both maps go to setCookieMap, whose result
                    // becomes the request headers.
                    Map<String, String> cookiesParameters = new HashMap<String, String>();

                    //添加Cookie参数
                    requestParameters.put("token",
                            YunpanSDKConstants.getParameter_Token());
                    //添加请求参数
                    requestParameters.put("fname",
                            remotepath);
                    requestParameters.put("fsize",
                            String.valueOf(fsize));
                    requestParameters.put("fctime",
                            String.valueOf(fctime));
                    requestParameters.put("fmtime",
                            String.valueOf(fmtime));
                    requestParameters.put("fattr",
                            String.valueOf(fattr));

                    requestParameters.put("fhash",
                            uploadInfo.fileHash);

                    // Because isCreateDir defaults to true, is_createdir=1 is sent unless it was
                    // turned off. conflict=1 is sent only after setCheckConflict(true).
                    if (isCreateDir) {
                        requestParameters.put("is_createdir", "1");
                    }

                    if (isCheckConflict) {
                        requestParameters.put("conflict", "1");
                    }

                    //封装Cookies参数到Get请求中
                    Map<String, String> requestHeaders = httpConnector
                            .setCookieMap(cookiesParameters, requestParameters);
                    HttpGet requestBase = new HttpGet(uri);
                    requestBase = (HttpGet) httpConnector.setRequestHeaders(requestBase,
                            requestHeaders);
                    ResponseContent responseContent = httpConnector
                            .getHttpResponse(requestBase);
                    if (responseContent != null) {
                        // Only a 200 status with a non-empty body is parsed. A 200 with an empty
                        // body falls to the error branch below.
                        if (responseContent.responseBytes != null
                                && responseContent.responseBytes.length > 0 &&
                                responseContent.httpStatus == 200) {
                            try {
                                String responseData = new String(
                                        responseContent.responseBytes, "UTF-8");
                                retData = new ParseJsonUtil()
                                        .parseSyncGetAddrInfo(responseData);
                            } catch (Exception e) {
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                // A fresh object replaces anything the parser built, so the caller
                                // sees only code 22.
                                retData = new SyncGetAddrInfo();
                                retData.errno = "22";
                                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                            }
                            // If checkErrorCode accepts a non-zero errno, the whole request runs
                            // again on this instance with the same arguments, and that call's
                            // result replaces this one. This repeats for as long as checkErrorCode
                            // keeps accepting the returned code.
                            if (retData != null && retData.errno != null && !retData.errno.equals("0")) {
                                //判断错误码是否为特殊的
                                if (new CheckYunpanCode().checkErrorCode(retData.errno)) {
                                    //如果错误码是指定错误码，那么重新获取
                                    retData = doSyncGetAddr(filepath, remotepath, uploadInfo);
                                }
                            }
                        } else {
                            // An error recorded by the connector takes priority. Otherwise the
                            // HTTP status alone is mapped to a code, e.g. a 404 goes through
                            // getHttpErrorCode(404).
                            if (responseContent.errno != null
                                    && !responseContent.errno.equals("")) {
                                retData.errno = responseContent.errno;
                                retData.errmsg = responseContent.errmsg;
                            } else {
                                retData.errno = ErrorContentHash
                                        .getHttpErrorCode(responseContent.httpStatus);
                                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                            }
                        }

                    } else {
                        retData.errno = "10";
                        retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                    }
                } else {
                    retData.errno = "70";
                    retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                }
            } else {
                //上传文件不存在
                retData.errno = "31";
                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
            }
        } catch (OutOfMemoryError e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            retData.errno = "70";
            retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            retData.errno = "70";
            retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
        }

        return retData;
    }

    /**
     *
     * 是否创建目录
     **/
    private boolean isCreateDir = true;

    public boolean isCreateDir() {
        return isCreateDir;
    }

    /**
     * Read when the request is built, so a change affects only later calls on this instance.
     */
    public void setCreateDir(boolean createDir) {
        this.isCreateDir = createDir;
    }

    /***
     * 是否检测重名
     */

    private boolean isCheckConflict = false;

    public boolean isCheckConflict() {
        return isCheckConflict;
    }

    /**
     * Defaults to false, so the conflict parameter is omitted unless this is set.
     */
    public void setCheckConflict(boolean isCheckConflict) {
        this.isCheckConflict = isCheckConflict;
    }
}
