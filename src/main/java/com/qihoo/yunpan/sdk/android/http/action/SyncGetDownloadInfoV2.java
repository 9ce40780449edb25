/*
 * Fetches download information for one remote path through the Sync.getDownloadInfoV2 API and
 * picks out the entry that belongs to that path. doSyncGetDownloadInfo validates the path and
 * sends it with the token as a GET through HttpShotConnector. It parses the reply into a
 * SyncGetDownloadInfo and, on success, stores the matching DownloadFileInfo in downloadInfo.
 * Errors come back as errno and errmsg on the returned object, not as exceptions.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.DownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetDownloadInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/***
 * 获取文件下载地址
 *
 */
public final class SyncGetDownloadInfoV2 {
    /**
     * filepath is sent as fpaths and later compared with each returned fpath. Local codes: 32 for
     * an empty path, 10 for no response, 22 for an unparsable body, and 70 for no URI or any
     * thrown exception.
     */
    public SyncGetDownloadInfo doSyncGetDownloadInfo(String filepath) {
        SyncGetDownloadInfo retData = new SyncGetDownloadInfo();//默认返回错误

        try {
            if (filepath == null || filepath.equals("")) {
                retData.errno = "32";
                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                return retData;
            }

            HttpShotConnector httpConnector = new HttpShotConnector();
            URI uri = httpConnector
                    .getRequestUri(
                            YunpanSDKConstants.getConfig_Api(false),
                            "Sync.getDownloadInfoV2");
            if (uri != null) {
                Map<String, String> requestParameters = new HashMap<String, String>();
                // cookiesParameters stays empty; the token and fpaths both reach the headers that
                // setCookieMap builds from requestParameters.
                Map<String, String> cookiesParameters = new HashMap<String, String>();

                /**添加Cookie参数**/
                requestParameters.put("token",
                        YunpanSDKConstants.getParameter_Token());
                /**添加请求参数**/
                requestParameters.put("fpaths",
                        filepath);

                //封装Cookies参数到Get请求中
                Map<String, String> requestHeaders = httpConnector
                        .setCookieMap(cookiesParameters, requestParameters);
                HttpGet requestBase = new HttpGet(uri);
                requestBase = (HttpGet) httpConnector.setRequestHeaders(requestBase,
                        requestHeaders);
                ResponseContent responseContent = httpConnector
                        .getHttpResponse(requestBase);
                if (responseContent != null) {
                    // Only a 200 with a non-empty body is parsed; every other reply uses the error
                    // branch below.
                    if (responseContent.responseBytes != null
                            && responseContent.responseBytes.length > 0 &&
                            responseContent.httpStatus == 200) {
                        try {
                            String responseData = new String(
                                    responseContent.responseBytes, "UTF-8");
                            retData = new ParseJsonUtil()
                                    .parseSyncGetDownloadInfo(responseData);
                        } catch (Exception e) {
                            SDKLogUtil.writeLog(e);
                            e.printStackTrace();
                            retData = new SyncGetDownloadInfo();
                            retData.errno = "22";
                            retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                        }
                        // Success requires errno to be exactly "0". A null errno goes to the retry
                        // check instead.
                        if (retData != null && retData.errno != null && retData.errno.equals("0")) {
                            // A missing data block or an empty file_info list still counts as
                            // success, but downloadInfo is left as the parser set it.
                            if (retData.data != null && retData.data.file_info != null && !retData.data.file_info.isEmpty()) {
                                //响应成功
                                int size = retData.data.file_info.size();
                                for (int i = 0; i < size; i++) {
                                    DownloadFileInfo downloadFileInfo = retData.data.file_info.get(i);
                                    if (downloadFileInfo != null && downloadFileInfo.fpath != null) {

                                        // The match uses exact string equality, and the first
                                        // match wins. For example, with entries for /a and /b and
                                        // filepath /b, the loop stops at index 1.
                                        if (downloadFileInfo.fpath.equals(filepath)) {
                                            //找到对应的路径，跳出循环
                                            retData.downloadInfo = downloadFileInfo;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            //判断错误码是否为特殊的
                            if (new CheckYunpanCode().checkErrorCode(retData.errno)) {
                                //如果错误码是指定错误码，那么重新获取
                                retData = doSyncGetDownloadInfo(filepath);
                            }
                        }
                    } else {
                        // An errno recorded by the connector takes priority; otherwise the HTTP
                        // status alone is mapped to a code.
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
}
