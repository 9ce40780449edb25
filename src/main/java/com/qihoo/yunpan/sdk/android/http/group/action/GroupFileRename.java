/*
 * Renames one entry in a group's space from src_name to new_name through a single multipart POST
 * to the group server API, and returns a GeneralInfo whose errno and errmsg report the outcome.
 * Blank arguments are rejected locally. gid and the GroupFile.rename method name go in the query
 * string, the token is routed through the connector's cookie and header helpers, and both names go
 * in the body. A 200 response with a body is parsed as JSON; otherwise the errno comes from the
 * connector or from the HTTP status. A non-zero parsed errno that CheckYunpanCode accepts makes
 * the whole call run again with the same four arguments.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.UserGroupListInfo;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * @ClassName GroupFileRename.java
 * @Description 重命名文件
 * <p>将src_name重新命名为new_name。</p>
 */
public class GroupFileRename {
    /**
     * (文件重命名)
     * @param serverId 服务器
     * @param gid 群组gid
     * @param src_name 原路径说明
     * @param new_name 新文件名
     * @return GeneralInfo
     */
    public GeneralInfo doGroupFileRename(String serverId, String gid, String src_name, String new_name) {
        // Every branch either writes errno into this object or replaces it with the parser's or
        // the repeat call's object before it is returned.
        GeneralInfo result = new GeneralInfo();
        try {
            // All four arguments must be non-null and non-empty; otherwise errno "32" is returned
            // without contacting the server.
            if (serverId == null || serverId.equals("") || gid == null || gid.equals("")
                    || src_name == null || src_name.equals("") || new_name == null || new_name.equals("")) {
                result.errno = "32";
                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
            } else {
                HttpShotConnector connector = new HttpShotConnector();
                List paramsList = HttpShotConnector.getParamsList("GroupFile.rename");
                if (paramsList != null) {
                    // gid is added only when a parameter list was obtained; the two names never
                    // appear in the URL.
                    paramsList.add(new BasicNameValuePair("gid", gid));
                }
                // serverId fills the placeholder in GROUP_SERVER_API_URL, which picks the host for
                // this request.
                URI uri = connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_SERVER_API_URL, serverId),
                        paramsList);
                if (uri != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    Map<String, String> cookies = new HashMap<String, String>();
                    params.put("token", YunpanSDKConstants.getParameter_Token());
                    // setRequestHeaders receives the map returned here, not the cookies map.
                    Map<String, String> token = connector.setCookieMap(cookies, params);

                    HttpPost httpPost = new HttpPost(uri);
                    httpPost = (HttpPost) connector.setRequestHeaders(httpPost, token);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    // src_name and new_name are separate UTF-8 parts, so either may hold non-ASCII
                    // text.
                    multipartEntity.addPart("src_name", new StringBody(src_name, Charset.forName("UTF-8")));
                    multipartEntity.addPart("new_name", new StringBody(new_name, Charset.forName("UTF-8")));
                    httpPost.setEntity(multipartEntity);
                    ResponseContent responsecontent = connector.getHttpResponse(httpPost);

                    if (responsecontent != null) {

                        // A non-200 status or a missing or empty body is treated as failure, even
                        // if some bytes arrived.
                        if (responsecontent.responseBytes == null || responsecontent.responseBytes.length < 1
                                || responsecontent.httpStatus != HttpStatus.SC_OK) {
                            // A connector-supplied errno and errmsg are kept as they are; the HTTP
                            // status is mapped to an errno only when they are absent.
                            if (responsecontent.errno != null && !responsecontent.errno.equals("")) {
                                result.errno = responsecontent.errno;
                                result.errmsg = responsecontent.errmsg;
                            } else {
                                result.errno = ErrorContentHash.getHttpErrorCode(responsecontent.httpStatus);
                                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                            }
                        } else {
                            try {
                                String jsonstr = new String(responsecontent.responseBytes, "UTF-8");
                                // The parsed result replaces the default object, so errno "0" from
                                // the server passes through untouched and skips the repeat check.
                                result = new ParseJsonUtil().parseGeneralInfo(jsonstr);
                            } catch (Exception e) {
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                // Parse or decoding exceptions produce errno "22" on a new object.
                                result = new UserGroupListInfo();
                                result.errno = "22";
                                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                            }
                            //检查是否需要二次尝试
                            if (result != null && result.errno != null
                                    && !result.errno.equals("0")) {
                                // The repeat uses identical arguments, so a retried rename targets
                                // the same names.
                                CheckYunpanCode checkCode = new CheckYunpanCode();
                                if (checkCode.checkErrorCode(result.errno)) {
                                    result = this.doGroupFileRename(serverId, gid, src_name, new_name);
                                }
                            }
                        }
                    } else {
                        // A null ResponseContent becomes errno "10".
                        result.errno = "10";
                        result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                    }
                } else {
                    result.errno = "70";
                    result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                }
            }
        } catch (OutOfMemoryError er) {
            SDKLogUtil.writeLog(er);
            er.printStackTrace();
            result.errno = "70";
            result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            result.errno = "70";
            result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
        }
        return result;
    }
}
