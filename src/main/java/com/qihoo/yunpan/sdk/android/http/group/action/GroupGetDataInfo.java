/*
 * Fetches the profile of one group by gid with an HTTP GET to the group server and returns it as a
 * GroupDataInfo, whose errno and errmsg also carry any failure. gid and the
 * GroupInfo.getGroupInfoByGid method name go in the query string. The token and a fixed "item"
 * value are handed to the connector's cookie helper, and the resulting map is set as request
 * headers. A 200 response with a body is parsed by GroupParseJsonUtil, while other outcomes become
 * error codes. A non-zero parsed errno that CheckYunpanCode accepts repeats the fetch.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDataInfo;
import com.qihoo.yunpan.sdk.android.http.parse.GroupParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName GroupGetDataInfo.java
 * @Description 获取详细资料信息
 * <p>GroupInfo.getGroupInfoByGid</p>
 * <p>根据指定GID取得群组资料</p>
 * <p>参数说明：</p>
 * <p>gid（必须参数）：群组gid</p>
 */
public class GroupGetDataInfo {

    /**
     * (获取群组详细内容)
     * @param serverId 服务器
     * @param gid 群组gid
     * @return GroupDataInfo
     */
    public GroupDataInfo getGroupDataInfo(String serverId, String gid) {
        // A default object, so that errors found before parsing, or instead of it, have a
        // GroupDataInfo to report on.
        GroupDataInfo groupDataInfo = new GroupDataInfo();
        try {
            // A blank serverId or gid returns errno "32" without sending a request.
            if (serverId == null || serverId.equals("") || gid == null || gid.equals("")) {
                groupDataInfo.errno = "32";
                groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
            } else {
                HttpShotConnector connector = new HttpShotConnector();
                // No body is sent; gid is the only addition to the query parameters.
                List paramsList = HttpShotConnector.getParamsList("GroupInfo.getGroupInfoByGid");
                if (paramsList != null) {
                    paramsList.add(new BasicNameValuePair("gid", gid));
                }
                URI uri = connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_SERVER_API_URL, serverId),
                        paramsList);
                if (uri != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    Map<String, String> cookies = new HashMap<String, String>();
                    params.put("token", YunpanSDKConstants.getParameter_Token());
                    // The fixed item value "AN|FA" is sent through setCookieMap alongside the
                    // token, not in the query string.
                    params.put("item", "AN|FA");
                    Map<String, String> token = connector.setCookieMap(cookies, params);

                    HttpGet httpGet = new HttpGet(uri);
                    // The GET carries headers derived from the map that setCookieMap returned.
                    httpGet = (HttpGet) connector.setRequestHeaders(httpGet, token);

                    ResponseContent responsecontent = connector.getHttpResponse(httpGet);

                    if (responsecontent != null) {

                        // Any non-200 status or empty body is a failure; for example, status 404
                        // with no errno from the connector yields
                        // ErrorContentHash.getHttpErrorCode(404).
                        if (responsecontent.responseBytes == null || responsecontent.responseBytes.length < 1
                                || responsecontent.httpStatus != HttpStatus.SC_OK) {

                            if (responsecontent.errno != null && !responsecontent.errno.equals("")) {
                                groupDataInfo.errno = responsecontent.errno;
                                groupDataInfo.errmsg = responsecontent.errmsg;
                            } else {
                                groupDataInfo.errno = ErrorContentHash.getHttpErrorCode(responsecontent.httpStatus);
                                groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
                            }
                        } else {
                            try {
                                String jsonstr = new String(responsecontent.responseBytes, "UTF-8");
                                // The parser builds the whole GroupDataInfo from the JSON text,
                                // errno included.
                                groupDataInfo = new GroupParseJsonUtil().parseGroupDataInfo(jsonstr);
                            } catch (Exception e) {
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                // A parse failure discards any partial data and returns a new
                                // GroupDataInfo with errno "22".
                                groupDataInfo = new GroupDataInfo();
                                groupDataInfo.errno = "22";
                                groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
                            }
                            //检查是否需要二次尝试
                            if (groupDataInfo != null && groupDataInfo.errno != null
                                    && !groupDataInfo.errno.equals("0")) {
                                // Accepted non-zero codes re-run the fetch with the same serverId
                                // and gid and return that result.
                                CheckYunpanCode checkCode = new CheckYunpanCode();
                                if (checkCode.checkErrorCode(groupDataInfo.errno)) {
                                    groupDataInfo = this.getGroupDataInfo(serverId, gid);
                                }
                            }
                        }
                    } else {
                        // No ResponseContent gives errno "10"; the null-URI branch below gives
                        // "70".
                        groupDataInfo.errno = "10";
                        groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
                    }
                } else {
                    groupDataInfo.errno = "70";
                    groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
                }
            }
        } catch (OutOfMemoryError er) {
            SDKLogUtil.writeLog(er);
            er.printStackTrace();
            groupDataInfo.errno = "70";
            groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            groupDataInfo.errno = "70";
            groupDataInfo.errmsg = TransferStatus.getErrorContentMessage(groupDataInfo.errno);
        }
        return groupDataInfo;
    }
}
