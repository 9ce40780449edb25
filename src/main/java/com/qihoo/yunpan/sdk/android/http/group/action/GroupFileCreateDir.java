/*
 * Creates a directory named dname inside a group's space by sending one multipart POST to the
 * group server's API, and turns every outcome into a GeneralInfo carrying errno and errmsg. The
 * request is built in a fixed order: the method name and gid go in the query string, the token is
 * passed through the connector's cookie and header helpers, and dname goes in as a UTF-8 body
 * part. A 200 response with a body is parsed as JSON. When the parsed errno is non-zero and
 * CheckYunpanCode accepts it, the whole call is repeated with the same arguments and that repeat's
 * result is returned.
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
 * @ClassName GroupFileCreateDir.java
 * @Description 创建目录
 * <p>在群组空间下创建dname指定的目录。</p>
 */
public class GroupFileCreateDir {
    /**
     * (创建目录)
     * @param serverid 服务器
     * @param gid 群组gid
     * @param dname 目录名
     * @return GeneralInfo
     */
    public GeneralInfo doGroupFileCreateDir(String serverid, String gid, String dname) {
        // Starts as an empty GeneralInfo so that every early-exit branch and both catch blocks
        // have an object on which to set errno and errmsg.
        GeneralInfo result = new GeneralInfo();
        try {
            // Any null or empty argument stops the call with errno "32" before a connector is
            // created or any request is sent.
            if (serverid == null || serverid.equals("") || gid == null || gid.equals("")
                    || dname == null || dname.equals("")) {
                result.errno = "32";
                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
            } else {
                HttpShotConnector connector = new HttpShotConnector();
                // gid is added to the query-string parameter list for the GroupFile.createDir
                // method; when getParamsList returns null, gid is not added.
                List paramsList = HttpShotConnector.getParamsList("GroupFile.createDir");
                if (paramsList != null) {
                    paramsList.add(new BasicNameValuePair("gid", gid));
                }
                // serverid is substituted into the GROUP_SERVER_API_URL format string, so the
                // target host varies per call; a null URI leads to errno "70" below.
                URI uri = connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_SERVER_API_URL, serverid),
                        paramsList);
                if (uri != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    Map<String, String> cookies = new HashMap<String, String>();
                    // The token goes through setCookieMap rather than into the query, and the map
                    // it returns is what setRequestHeaders attaches to the POST.
                    params.put("token", YunpanSDKConstants.getParameter_Token());
                    Map<String, String> token = connector.setCookieMap(cookies, params);

                    HttpPost httpPost = new HttpPost(uri);
                    httpPost = (HttpPost) connector.setRequestHeaders(httpPost, token);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    // dname is sent as a UTF-8 multipart part, so non-ASCII directory names keep
                    // their characters.
                    multipartEntity.addPart("dname", new StringBody(dname, Charset.forName("UTF-8")));
                    httpPost.setEntity(multipartEntity);

                    ResponseContent responsecontent = connector.getHttpResponse(httpPost);
                    if (responsecontent != null) {

                        // A missing or empty body, or any status other than 200, counts as
                        // failure; for example, a 500 with no connector errno gets its errno from
                        // ErrorContentHash.getHttpErrorCode(500).
                        if (responsecontent.responseBytes == null || responsecontent.responseBytes.length < 1
                                || responsecontent.httpStatus != HttpStatus.SC_OK) {

                            // An errno already set by the connector takes precedence over one
                            // derived from the HTTP status.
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
                                // The parser's object replaces result entirely, so errno and
                                // errmsg now come from the server's JSON.
                                result = new ParseJsonUtil().parseGeneralInfo(jsonstr);
                            } catch (Exception e) {
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                // On a decoding or parse exception, a fresh object carrying errno
                                // "22" takes the place of whatever the parser left.
                                result = new UserGroupListInfo();
                                result.errno = "22";
                                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                            }
                            //检查是否需要二次尝试
                            if (result != null && result.errno != null
                                    && !result.errno.equals("0")) {
                                // Only a non-zero errno that checkErrorCode accepts triggers a
                                // repeat, and the repeat runs the full request again; HTTP-level
                                // failures above never reach this point.
                                CheckYunpanCode checkCode = new CheckYunpanCode();
                                if (checkCode.checkErrorCode(result.errno)) {
                                    result = this.doGroupFileCreateDir(serverid, gid, dname);
                                }
                            }
                        }
                    } else {
                        // A null ResponseContent from the connector maps to errno "10".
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
