/*
 * Copies a file on the server to a new path and name and returns the server's description of the
 * result as a FileInfo. doFileCopy splits the destination into a directory and a new name, sends a
 * GET for method File.copyFile to the API URL with the token, source and both parts in the cookie
 * header, and parses a UTF-8 JSON body. Error codes the checker accepts cause the whole copy
 * request to be sent again.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import android.text.TextUtils;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.FileInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

public class FileCopy {
    /**
     * 复制文件
     * @param src_name 源文件路径（即完整路径 + 文件名）
     * @param dest 新文件路径（即完整路径 + 文件名）
     */
    public FileInfo doFileCopy(String src_name, String dest) {
        FileInfo fileInfo = new FileInfo();
        
        // TextUtils.isEmpty treats null and "" alike, so either missing argument gives code 32
        // before any network work.
        if (TextUtils.isEmpty(src_name) || TextUtils.isEmpty(dest)){
            fileInfo.errno = "32";
            fileInfo.errmsg = TransferStatus
                    .getErrorContentMessage(fileInfo.errno);
            return fileInfo;
        }
        
        // There is no outer try here, so an exception thrown while building or sending the request
        // propagates to the caller; only the parse step is caught.
        HttpShotConnector httpShotConnector = new HttpShotConnector();
        URI uri = httpShotConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.copyFile");
        if (uri != null) {

            Map<String, String> parMap = new HashMap<String, String>();
            Map<String, String> head = new HashMap<String, String>();
            String dest_dir = null;
            String new_name = null;

            parMap.put("token", YunpanSDKConstants.getParameter_Token());
            parMap.put("src_name", src_name);

            // 支持这样子的路径："/mysrc/hello.a.txt"
            // 支持这样子的路径："hello.a.txt"
            if (dest.contains("/")) {
                // Splits at the last slash and keeps it on the directory: "/mysrc/hello.a.txt"
                // gives dest "/mysrc/" and new_name "hello.a.txt"; a dest ending in "/" such as
                // "/docs/" gives an empty new_name.
                dest_dir = dest.substring(0, dest.lastIndexOf("/") + 1);
                new_name = dest.substring(dest.lastIndexOf("/") + 1, dest.length());
            } else {
                // A bare name like "hello.a.txt" is copied into the root directory "/" under that
                // name.
                dest_dir = "/";
                new_name = dest;
            }
            parMap.put("dest", dest_dir);
            parMap.put("new_name", new_name);

            // Source, directory and new name all travel in the cookie header with the token.
            head = httpShotConnector.setCookieMap(head, parMap);

            HttpGet httpGet = new HttpGet(uri);
            httpGet = (HttpGet) httpShotConnector.setRequestHeaders(
                    httpGet, head);
            ResponseContent res = httpShotConnector
                    .getHttpResponse(httpGet);

            if (res != null) {
                if (res.responseBytes != null
                        && res.responseBytes.length > 0
                        && res.httpStatus == 200) {

                    try {
                        String responeStr = new String(res.responseBytes,
                                "UTF-8");
                        // The parsed object replaces the placeholder created at the top.
                        fileInfo = new ParseJsonUtil().pasrseFileInfo(responeStr);
                    } catch (Exception e) {
                        SDKLogUtil.writeLog(e);
                        e.printStackTrace();
                        fileInfo = new FileInfo();
                        fileInfo.errno = "22";
                        fileInfo.errmsg = TransferStatus
                                .getErrorContentMessage(fileInfo.errno);
                    }

                    // 按错误码判断是否需要重新请求
                    if (fileInfo != null && fileInfo.errno != null
                            && !fileInfo.errno.equals("0")) {
                        boolean check = new CheckYunpanCode()
                                .checkErrorCode(fileInfo.errno);
                        if (check) {
                            // Repeats the whole copy by recursion with the original src_name and
                            // dest, so the directory split is redone; its result replaces this
                            // one.
                            fileInfo = doFileCopy(src_name, dest);
                        }
                    }

                } else {
                    // 如果响应码是非200则使用公共的响应码解析返回

                    if (res.errno != null && !res.errno.equals("")) {
                        fileInfo.errno = res.errno;
                        fileInfo.errmsg = res.errmsg;
                    } else {
                        // With no errno from the connector, the code is derived from the HTTP
                        // status.
                        fileInfo.errno = ErrorContentHash
                                .getHttpErrorCode(res.httpStatus);
                        fileInfo.errmsg = TransferStatus
                                .getErrorContentMessage(fileInfo.errno);
                    }
                }
            } else {
                fileInfo.errno = "10";
                fileInfo.errmsg = TransferStatus
                        .getErrorContentMessage(fileInfo.errno);
            }

        } else {
            // Code 70 when no request URI could be built from the API URL.
            fileInfo.errno = "70";
            fileInfo.errmsg = TransferStatus
                    .getErrorContentMessage(fileInfo.errno);
        }

        return fileInfo;
    }
}
