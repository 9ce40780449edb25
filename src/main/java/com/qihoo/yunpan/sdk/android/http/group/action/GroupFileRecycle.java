/*
 * Puts group files or folders into the recycle bin. Paths are queued on the instance with
 * addRecycle_list, and doGroupFileRecycle sends them, joined with "|", as one fpaths form field in
 * a multipart POST to the group server. The result is a GeneralInfo whose errno and errmsg
 * describe the parsed server reply, a mapped HTTP failure or a local error code. The queued list
 * is read on each call and never emptied here, so paths added once are sent again by later calls
 * on the same instance. When the parsed errno is non-zero and CheckYunpanCode accepts it, the
 * request is repeated with the same arguments and the repeat's result is returned.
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
import com.qihoo.yunpan.sdk.android.util.StringUtil;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * @ClassName GroupFileRecycle.java
 * @Description 加入回收站
 * <p>将recycle_list指定的【文件|文件夹】列表放入回收站。</p>
 */
public class GroupFileRecycle {
    /**
     * Holds queued paths in insertion order; doGroupFileRecycle reads it but does not consume it.
     */
    private List recycle_list = new ArrayList();

    /**
     * @return the recycle_list
     */
    public List getRecycle_list() {
        // Hands out the live list, so callers may inspect or edit what the next recycle call will
        // send.
        return recycle_list;
    }

    /**
     * 删除的文件路径
     * @param m_recycle_list 要放入回收站的文件路径
     * @return true:设置成功;false:参数非法
     */
    public boolean addRecycle_list(String m_recycle_list) {
        boolean isSet = false;
        // Null or empty paths return false without touching the list; any other string, repeated
        // or not, is appended and true is returned.
        if (m_recycle_list == null || m_recycle_list.equals("")) {
            return isSet;
        }
        if (recycle_list == null) {
            recycle_list = new ArrayList();
        }
        recycle_list.add(m_recycle_list);
        isSet = true;
        return isSet;
    }

    /**
     * (文件放入回收站)
     * @param serverId 服务器
     * @param gid 群组gid
     * @return GeneralInfo
     */
    public GeneralInfo doGroupFileRecycle(String serverId, String gid) {
        GeneralInfo result = new GeneralInfo();
        // Built before the try, so a failure while joining escapes to the caller instead of
        // becoming an errno; for example, three queued paths become one string separated by "|".
        String fpaths = StringUtil.listToStringBySeparator(this.recycle_list, "|");
        try {
            // A blank serverId or gid, or a null or empty joined path string, gives errno "32"
            // without any network access.
            if (serverId == null || serverId.equals("") || gid == null || gid.equals("")
                    || fpaths == null || fpaths.equals("")) {
                result.errno = "32";
                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
            } else {
                HttpShotConnector connector = new HttpShotConnector();
                // gid goes into the query list for GroupFile.recycle, and nothing else is added
                // there.
                List paramsList = HttpShotConnector.getParamsList("GroupFile.recycle");
                if (paramsList != null) {
                    paramsList.add(new BasicNameValuePair("gid", gid));
                }
                URI uri = connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_SERVER_API_URL, serverId),
                        paramsList);
                if (uri != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    Map<String, String> cookies = new HashMap<String, String>();
                    // The token is passed through setCookieMap, and the returned map becomes the
                    // request headers via setRequestHeaders.
                    params.put("token", YunpanSDKConstants.getParameter_Token());
                    Map<String, String> token = connector.setCookieMap(cookies, params);

                    HttpPost httpPost = new HttpPost(uri);
                    httpPost = (HttpPost) connector.setRequestHeaders(httpPost, token);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    // All paths travel together as a single UTF-8 fpaths part.
                    multipartEntity.addPart("fpaths", new StringBody(fpaths, Charset.forName("UTF-8")));
                    httpPost.setEntity(multipartEntity);
                    ResponseContent responsecontent = connector.getHttpResponse(httpPost);

                    if (responsecontent != null) {

                        // Failure occurs when the body is missing or empty, or the status is not
                        // 200; for example, a 403 with no connector errno takes its errno from
                        // ErrorContentHash.getHttpErrorCode(403).
                        if (responsecontent.responseBytes == null || responsecontent.responseBytes.length < 1
                                || responsecontent.httpStatus != HttpStatus.SC_OK) {

                            // Keeps the connector's errno and errmsg whenever the connector
                            // supplied a non-empty errno.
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
                                result = new ParseJsonUtil().parseGeneralInfo(jsonstr);
                            } catch (Exception e) {
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                // Decoding or parse errors yield a fresh object with errno "22".
                                result = new UserGroupListInfo();
                                result.errno = "22";
                                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                            }
                            //检查是否需要二次尝试
                            if (result != null && result.errno != null
                                    && !result.errno.equals("0")) {
                                // A retry re-reads recycle_list, so it sends whatever is queued at
                                // that moment.
                                CheckYunpanCode checkCode = new CheckYunpanCode();
                                if (checkCode.checkErrorCode(result.errno)) {
                                    result = this.doGroupFileRecycle(serverId, gid);
                                }
                            }
                        }
                    } else {
                        // A null response gives errno "10"; the null-URI branch below gives "70".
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
