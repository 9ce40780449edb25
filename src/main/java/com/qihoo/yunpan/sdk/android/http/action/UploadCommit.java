/*
 * Finishes an upload through MUpload.commit by sending the upload's tid to a server address
 * derived from a SyncGetAddrInfo. doUploadCommit validates both inputs and sends a GET through
 * HttpShotConnector with the token, the tid and an optional is_createdir flag. It parses the reply
 * into an UploadCommitInfo; failures come back as errno and errmsg instead of exceptions.
 * isCreateDir is instance state read when the request is built, so set it before the call.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetAddrInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadCommitInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadRequestInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/***
 * 创建文件（文件提交）
 *
 */
public final class UploadCommit {
    /**
     * getAddrInfo must carry data because it is passed to getUploadUrl to form the base URL, and
     * uploadRequestInfo must carry a non-empty tid. Otherwise code 32 is returned with no request
     * sent. Other local codes: 10 for no response, 22 for an unparsable body, and 70 for no URI or
     * any thrown error.
     */
    public UploadCommitInfo doUploadCommit(SyncGetAddrInfo getAddrInfo,
                                           UploadRequestInfo uploadRequestInfo) {
        UploadCommitInfo retData = new UploadCommitInfo();//默认返回错误

        try {

            if (getAddrInfo == null || getAddrInfo.data == null ||
                    uploadRequestInfo == null || uploadRequestInfo.data == null ||
                    uploadRequestInfo.data.tid == null || uploadRequestInfo.data.tid.equals("")) {
                retData.errno = "32";
                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                return retData;
            }

            HttpShotConnector httpConnector = new HttpShotConnector();
            URI uri = httpConnector
                    .getRequestUri(
                            YunpanSDKConstants.getUploadUrl(getAddrInfo),
                            "MUpload.commit");
            if (uri != null) {
                Map<String, String> requestParameters = new HashMap<String, String>();
                // cookiesParameters stays empty; the token, tid and is_createdir all travel in
                // requestParameters into the headers from setCookieMap.
                Map<String, String> cookiesParameters = new HashMap<String, String>();

                //添加Cookie参数
                requestParameters.put("token",
                        YunpanSDKConstants.getParameter_Token());
                //添加请求参数
                requestParameters.put("tid",
                        uploadRequestInfo.data.tid);

                // Defaults to true, so is_createdir=1 is sent unless setCreateDir(false) was
                // called on this instance.
                if (isCreateDir) {
                    requestParameters.put("is_createdir", "1");
                }

                //封装Cookies参数到Get请求中
                Map<String, String> requestHeaders = httpConnector
                        .setCookieMap(cookiesParameters, requestParameters);
                //生成请求串
                HttpGet requestBase = (HttpGet) httpConnector.setRequestHeaders(new HttpGet(uri),
                        requestHeaders);
                ResponseContent responseContent = httpConnector
                        .getHttpResponse(requestBase);
                if (responseContent != null) {
                    // A 200 with a non-empty body is parsed. A 200 with an empty body takes the
                    // error branch, like any other status.
                    if (responseContent.responseBytes != null
                            && responseContent.responseBytes.length > 0 &&
                            responseContent.httpStatus == 200) {
                        try {
                            String responseData = new String(
                                    responseContent.responseBytes, "UTF-8");
                            retData = new ParseJsonUtil()
                                    .parseUploadCommitInfo(responseData);
                        } catch (Exception e) {
                            SDKLogUtil.writeLog(e);
                            e.printStackTrace();
                            retData = new UploadCommitInfo();
                            retData.errno = "22";
                            retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                        }

                    } else {
                        // An errno from the connector takes priority; otherwise the HTTP status is
                        // mapped by getHttpErrorCode.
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

    /**
     * 是否需要自动创建路径
     **/
    private boolean isCreateDir = true;

    public boolean isCreateDir() {
        return isCreateDir;
    }

    /**
     * Takes effect on the next doUploadCommit call on this instance.
     */
    public void setCreateDir(boolean createDir) {
        this.isCreateDir = createDir;
    }
}
