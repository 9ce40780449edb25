/*
 * Moves one or more group files, queued on the instance with addSrcMoveFile, into dest_fpath with
 * a single multipart POST to the group server, and reports the outcome as a GeneralInfo with errno
 * and errmsg. The source paths live in an instance list that doGroupFileMove joins with "|" on
 * each call. Nothing here clears that list, so paths must be added before the call and stay queued
 * for later calls on the same object. Request building, error mapping and the
 * repeat-on-selected-errno step follow a fixed order: gid goes in the query, the token goes
 * through the connector's cookie and header helpers, and the form fields go in the body.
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
 * @ClassName GroupFileMove.java
 * @Description 移动文件
 * <P>移动move_src_list列表指定的文件到dest_fpath下面。多个输入使用|分隔。</P>
 */
public class GroupFileMove {
    /**
     * Raw list of source paths; it grows only through addSrcMoveFile and is read, not emptied,
     * when doGroupFileMove joins it.
     */
    private List move_src_list = new ArrayList();

    /**
     * @return the move_src_list
     */
    public List getMove_src_list() {
        // Returns the live list, not a copy, so any change a caller makes to it is seen by the
        // next move.
        return move_src_list;
    }

    /**
     * 要移动的文件路径
     * @param src_list_fpath
     * @return true:设置成功;false:参数非法
     */
    public boolean addSrcMoveFile(String src_list_fpath) {
        boolean isSet = false;
        // Null or empty paths are refused with false and leave the list unchanged; duplicates are
        // accepted and appended again.
        if (src_list_fpath == null || src_list_fpath.equals("")) {
            return isSet;
        }
        if (move_src_list == null) {
            move_src_list = new ArrayList();
        }
        move_src_list.add(src_list_fpath);
        isSet = true;
        return isSet;
    }

    /**
     *  按路径名进行mv操作
     * @param serverId 服务器
     * @param gid 群组gid
     * @param dest_fpath 目标路径
     * @return GeneralInfo
     */
    public GeneralInfo doGroupFileMove(String serverId, String gid, String dest_fpath) {
        GeneralInfo result = new GeneralInfo();
        // Joining runs before the try, so an exception thrown while joining is not turned into an
        // error code; for example, queued paths "/a" and "/b" become one fnames value separated by
        // "|".
        String move_src_list_string = StringUtil.listToStringBySeparator(this.move_src_list, "|");
        try {
            // A null or empty joined string, or any blank argument, ends the call with errno "32"
            // before any request is built.
            if (serverId == null || serverId.equals("") || gid == null || gid.equals("")
                    || move_src_list_string == null || move_src_list_string.equals("") || dest_fpath == null || dest_fpath.equals("")) {
                result.errno = "32";
                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
            } else {
                HttpShotConnector connector = new HttpShotConnector();
                // The query carries the GroupFile.move method parameters plus gid; the paths
                // themselves go in the body.
                List paramsList = HttpShotConnector.getParamsList("GroupFile.move");
                if (paramsList != null) {
                    paramsList.add(new BasicNameValuePair("gid", gid));
                }
                URI uri = connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_SERVER_API_URL, serverId),
                        paramsList);
                if (uri != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    Map<String, String> cookies = new HashMap<String, String>();
                    params.put("token", YunpanSDKConstants.getParameter_Token());
                    // The token travels through setCookieMap, and the map it returns is what
                    // setRequestHeaders applies to the POST.
                    Map<String, String> token = connector.setCookieMap(cookies, params);

                    HttpPost httpPost = new HttpPost(uri);
                    httpPost = (HttpPost) connector.setRequestHeaders(httpPost, token);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    // Both form parts use UTF-8 so that non-ASCII paths survive; fnames holds all
                    // the sources and dest_fpath holds the one target.
                    multipartEntity.addPart("fnames", new StringBody(move_src_list_string, Charset.forName("UTF-8")));
                    multipartEntity.addPart("dest_fpath", new StringBody(dest_fpath, Charset.forName("UTF-8")));
                    httpPost.setEntity(multipartEntity);
                    ResponseContent responsecontent = connector.getHttpResponse(httpPost);

                    if (responsecontent != null) {

                        // An empty body or a non-200 status is a failure; the connector's own
                        // errno wins, and otherwise the status code is mapped through
                        // ErrorContentHash.
                        if (responsecontent.responseBytes == null || responsecontent.responseBytes.length < 1
                                || responsecontent.httpStatus != HttpStatus.SC_OK) {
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
                                // A decoding or parse failure replaces the result with a fresh
                                // object set to errno "22".
                                result = new UserGroupListInfo();
                                result.errno = "22";
                                result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
                            }
                            //检查是否需要二次尝试
                            if (result != null && result.errno != null
                                    && !result.errno.equals("0")) {
                                // A non-zero errno accepted by checkErrorCode re-runs the whole
                                // move with the same arguments, re-joining the list as it stands
                                // at that moment.
                                CheckYunpanCode checkCode = new CheckYunpanCode();
                                if (checkCode.checkErrorCode(result.errno)) {
                                    result = this.doGroupFileMove(serverId, gid, dest_fpath);
                                }
                            }
                        }
                    } else {
                        // No ResponseContent at all maps to errno "10"; the null-URI branch below
                        // maps to "70".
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
