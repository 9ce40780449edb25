/*
 * Converts JSON response bodies from the cloud-storage HTTP API into the SDK's model objects, with
 * one public parse method per response type. Each method returns a freshly built model untouched
 * when the input string is null or empty. Otherwise it builds a JSONObject, copies errno and
 * errmsg through parseGeneralInfo, and then copies each field under "data" that is present and not
 * JSON null, leaving the rest at the model's defaults. Responses that carry file or folder records
 * share one field mapping, parseYunFile. Any JSONException from malformed text or a value of the
 * wrong type propagates to the caller, and no partial model is returned.
 */
package com.qihoo.yunpan.sdk.android.http.parse;

import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.http.model.CommonTaskInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadGetMetaInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadMetaData;
import com.qihoo.yunpan.sdk.android.http.model.FileCreateDirInfo;
import com.qihoo.yunpan.sdk.android.http.model.FileInfo;
import com.qihoo.yunpan.sdk.android.http.model.FileNodeList;
import com.qihoo.yunpan.sdk.android.http.model.FileVideoUrlInfo;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.model.LinkCreateFileData;
import com.qihoo.yunpan.sdk.android.http.model.PreviewUrlInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncAddFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetAddrInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetDownloadInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadBlock;
import com.qihoo.yunpan.sdk.android.http.model.UploadBlockInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadCommitInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadRequestInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserCenterInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserDetail;
import com.qihoo.yunpan.sdk.android.http.model.UserLevelInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserLoginInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunFile;
import com.qihoo.yunpan.sdk.android.http.model.YunFileNode;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so one instance can serve any number of calls in any order, and calls on
 * different threads share no state through it.
 */
public class ParseJsonUtil {

    /**
     * 返回基本信息
     * */
    public GeneralInfo parseGeneralInfo(String jsonStr)
            throws JSONException {
        // The model is created before the input is checked, so a null or empty body yields a
        // GeneralInfo with default errno and errmsg rather than null.
        GeneralInfo info = new GeneralInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        // Malformed text throws JSONException here, before any field is read.
        JSONObject result = new JSONObject(jsonStr);
        if (result != null) {
            // getString throws JSONException when the key is absent, so every response handed to
            // this parser, and therefore to every parser below, must contain both errno and
            // errmsg; a present but empty value only leaves the model's default in place, e.g.
            // {"errno":"","errmsg":"ok"} keeps the default errno and sets errmsg to "ok".
            if (result.getString("errno") != null && !result.getString("errno").equals("")) {
                info.errno = result.getString("errno");
            }

            // Same rule as errno: the key must exist or JSONException is thrown, and an empty
            // string is not copied.
            if (result.getString("errmsg") != null && !result.getString("errmsg").equals("")) {
                info.errmsg = result.getString("errmsg");
            }
        }
        return info;

    }

    /**
     * 获取批量文件下载url
     * */
    public SyncGetDownloadInfo parseSyncGetDownloadInfo(String jsonStr)
            throws JSONException {
        // The caller gets this object back even for an empty body, so it must treat unset errno as
        // "no answer" rather than success.
        SyncGetDownloadInfo info = new SyncGetDownloadInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        // The body is parsed here and again inside parseGeneralInfo; both parses see the same
        // text, so both fail or succeed together on syntax, and the status is copied before any
        // data is read.
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // leaves the result's data untouched.
        if (!result.isNull("data")) {
            JSONObject data = result.getJSONObject("data");
            if (data != null) {

                if (!data.isNull("file_info")) {
                    // getJSONArray throws if "file_info" holds anything other than an array, which
                    // aborts the whole parse.
                    JSONArray file_info = data.getJSONArray("file_info");
                    if (file_info != null) {
                        // The length is read once before the loop; each element must be a JSON
                        // object, otherwise getJSONObject throws and no entry is returned.
                        for (int i = 0, len = file_info.length(); i < len; i++) {
                            JSONObject fileObject = file_info.getJSONObject(i);
                            if (fileObject != null) {

                                // Every field of a download entry, including sizes and times, is
                                // kept as a string, so callers convert fsize or ctime themselves.
                                DownloadFileInfo fInfo = new DownloadFileInfo();

                                if (!fileObject.isNull("fpath")) {
                                    fInfo.fpath = fileObject.getString("fpath");
                                }

                                if (!fileObject.isNull("ver")) {
                                    fInfo.ver = fileObject.getString("ver");
                                }

                                if (!fileObject.isNull("ctime")) {
                                    fInfo.ctime = fileObject.getString("ctime");
                                }

                                if (!fileObject.isNull("mtime")) {
                                    fInfo.mtime = fileObject.getString("mtime");
                                }

                                if (!fileObject.isNull("fsize")) {
                                    fInfo.fsize = fileObject.getString("fsize");
                                }

                                if (!fileObject.isNull("fhash")) {
                                    fInfo.fhash = fileObject.getString("fhash");
                                }

                                if (!fileObject.isNull("nid")) {
                                    fInfo.nid = fileObject.getString("nid");
                                }

                                if (!fileObject.isNull("dt")) {
                                    fInfo.dt = fileObject.getString("dt");
                                }

                                if (!fileObject.isNull("url")) {
                                    fInfo.url = fileObject.getString("url");
                                }

                                if (!fileObject.isNull("proxy")) {
                                    fInfo.proxy = fileObject.getString("proxy");
                                }

                                // Entries are appended in server order straight into
                                // info.data.file_info, so a newly constructed SyncGetDownloadInfo
                                // must already hold both data and that list for this line to work.
                                info.data.file_info.add(fInfo);

                            }
                        }
                    }
                }

            }
        }

        return info;

    }

    /**
     * 获取下载源信息
     * */
    public DownloadGetMetaInfo parseDownloadGetMetaInfo(String jsonStr)
            throws JSONException {
        // An empty or null body returns this object with its data left as constructed, because the
        // DownloadMetaData below is only created when "data" is present.
        DownloadGetMetaInfo info = new DownloadGetMetaInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!result.isNull("data")) {

            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                // A new DownloadMetaData replaces whatever the constructor put in info.data, so a
                // response with "data" always gets a fresh block list; the add below relies on a
                // new DownloadMetaData holding a non-null block_info.
                info.data = new DownloadMetaData();

                // Top-level counts and times such as btotal and fsize are stored as strings here,
                // unlike the per-block sizes below.
                if (!data.isNull("btotal")) {
                    info.data.btotal = data.getString("btotal");
                }

                if (!data.isNull("fsize")) {
                    info.data.fsize = data.getString("fsize");
                }

                if (!data.isNull("fctime")) {
                    info.data.fctime = data.getString("fctime");
                }

                if (!data.isNull("fmtime")) {
                    info.data.fmtime = data.getString("fmtime");
                }

                if (!data.isNull("ver")) {
                    info.data.ver = data.getString("ver");
                }

                if (!data.isNull("block_info")) {
                    JSONArray block_info = data.getJSONArray("block_info");
                    if (block_info != null) {
                        for (int i = 0, len = block_info.length(); i < len; i++) {
                            JSONObject blockInfoObject = block_info.getJSONObject(i);
                            if (blockInfoObject != null) {

                                BlockInfo blockInfo = new BlockInfo();
                                // bsize and boffset go through getLong, so a value that cannot be
                                // read as a number throws JSONException and discards every block
                                // parsed so far.
                                if (!blockInfoObject.isNull("bsize")) {
                                    blockInfo.bsize = blockInfoObject.getLong("bsize");
                                }

                                if (!blockInfoObject.isNull("boffset")) {
                                    blockInfo.boffset = blockInfoObject.getLong("boffset");
                                }

                                if (!blockInfoObject.isNull("bhash")) {
                                    blockInfo.bhash = blockInfoObject.getString("bhash");
                                }

                                // bidx is read as a string here, while parseUploadRequestInfo
                                // reads the same key with getInt.
                                if (!blockInfoObject.isNull("bidx")) {
                                    blockInfo.bidx = blockInfoObject.getString("bidx");
                                }

                                if (!blockInfoObject.isNull("dt")) {
                                    blockInfo.dt = blockInfoObject.getString("dt");
                                }

                                // Blocks are kept in the order the server lists them; no sorting
                                // by boffset or bidx is done.
                                info.data.block_info.add(blockInfo);
                            }
                        }
                    }
                }

            }

        }
        return info;
    }

    /**
     * Shared mapping for one file or folder record, used by node, list, add, address, commit,
     * directory and file-info parsers; a null object yields null, which every caller checks before
     * assigning.
     */
    private YunFile parseYunFile(JSONObject yunFileTmp) throws JSONException {
        YunFile yunFile = null;
        if (yunFileTmp != null) {
            yunFile = new YunFile();

            if (!yunFileTmp.isNull("nid")) {
                yunFile.nid = yunFileTmp.getString("nid");
            }

            if (!yunFileTmp.isNull("qid")) {
                yunFile.qid = yunFileTmp.getString("qid");
            }

            if (!yunFileTmp.isNull("pid")) {
                yunFile.pid = yunFileTmp.getString("pid");
            }

            if (!yunFileTmp.isNull("name")) {
                yunFile.name = yunFileTmp.getString("name");
            }

            if (!yunFileTmp.isNull("type")) {
                // type, status, attribute, favorite, version and file_category are ints, so a
                // value too large or non-numeric throws JSONException.
                yunFile.type = yunFileTmp.getInt("type");
            }

            if (!yunFileTmp.isNull("count_size")) {
                // count_size, create_time and modify_time are longs, while mtime below stays a
                // string, so the two time fields can differ in form.
                yunFile.count_size = yunFileTmp.getLong("count_size");
            }


            if (!yunFileTmp.isNull("status")) {
                yunFile.status = yunFileTmp.getInt("status");
            }

            if (!yunFileTmp.isNull("attribute")) {
                yunFile.attribute = yunFileTmp.getInt("attribute");
            }

            if (!yunFileTmp.isNull("favorite")) {
                yunFile.favorite = yunFileTmp.getInt("favorite");
            }

            if (!yunFileTmp.isNull("create_time")) {
                yunFile.create_time = yunFileTmp.getLong("create_time");
            }

            if (!yunFileTmp.isNull("modify_time")) {
                yunFile.modify_time = yunFileTmp.getLong("modify_time");
            }

            if (!yunFileTmp.isNull("file_hash")) {
                yunFile.file_hash = yunFileTmp.getString("file_hash");
            }

            if (!yunFileTmp.isNull("version")) {
                yunFile.version = yunFileTmp.getInt("version");
            }

            if (!yunFileTmp.isNull("mtime")) {
                yunFile.mtime = yunFileTmp.getString("mtime");
            }

            if (!yunFileTmp.isNull("scid")) {
                yunFile.scid = yunFileTmp.getString("scid");
            }

            if (!yunFileTmp.isNull("thumb")) {
                yunFile.thumb = yunFileTmp.getString("thumb");
            }

            if (!yunFileTmp.isNull("preview")) {
                yunFile.preview = yunFileTmp.getString("preview");
            }

            if (!yunFileTmp.isNull("file_category")) {
                yunFile.file_category = yunFileTmp.getInt("file_category");
            }

            if (!yunFileTmp.isNull("nv")) {
                yunFile.nv = yunFileTmp.getString("nv");
            }

        }
        return yunFile;
    }

    /**
     * 获取文件或者文件夹元信息
     * */
    public YunFileNode parseYunFileNode(String jsonStr)
            throws JSONException {
        YunFileNode info = new YunFileNode();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!result.isNull("data")) {

            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                // The whole "data" object is the file record itself, not a wrapper around it.
                YunFile tmpYunFile = parseYunFile(data);
                if (tmpYunFile != null) {
                    info.data = tmpYunFile;
                }
            }
        }

        return info;
    }

    /**
     * 获取文件列表
     * */
    public FileNodeList parseFileNodeList(String jsonStr)
            throws JSONException {
        // Returns an empty list result when the body is null or empty, relying on a new
        // FileNodeList holding data and node_list.
        FileNodeList info = new FileNodeList();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;

        if (!result.isNull("data")) {

            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                // update_key is copied as given; nothing here compares it to a previous value.
                if (!data.isNull("update_key")) {
                    info.data.update_key = data.getString("update_key");
                }

                if (!data.isNull("node_list")) {
                    JSONArray node_list = data.getJSONArray("node_list");
                    if (node_list != null) {
                        for (int i = 0, len = node_list.length(); i < len; i++) {
                            // A non-object element throws here; the null check after parseYunFile
                            // keeps a null element from adding a null entry.
                            JSONObject yunFileTmp = node_list.getJSONObject(i);

                            YunFile yunFile = parseYunFile(yunFileTmp);
                            if (yunFile != null) {
                                // Records are appended in array order, so node_list mirrors the
                                // server's order.
                                info.data.node_list.add(yunFile);
                            }

                        }
                    }
                }

            }
        }

        return info;
    }

    /**
     * 分享文件（或文件夹）
     * */
    public LinkCreateFileData parseLinkCreateFileData(String jsonStr)
            throws JSONException {
        // Share-link details are written into info.data, which a new LinkCreateFileData must
        // already hold.
        LinkCreateFileData info = new LinkCreateFileData();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;

        if (!result.isNull("data")) {

            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                // type and the four counters are ints; the timestamps deadline and create_time are
                // kept as strings here, unlike create_time in parseYunFile which is a long.
                if (!data.isNull("type")) {
                    info.data.type = data.getInt("type");
                }

                if (!data.isNull("node_count")) {
                    info.data.node_count = data.getInt("node_count");
                }

                if (!data.isNull("visit_count")) {
                    info.data.visit_count = data.getInt("visit_count");
                }

                if (!data.isNull("download_count")) {
                    info.data.download_count = data.getInt("download_count");
                }

                if (!data.isNull("save_count")) {
                    info.data.save_count = data.getInt("save_count");
                }

                if (!data.isNull("status")) {
                    info.data.status = data.getInt("status");
                }

                if (!data.isNull("sid")) {
                    info.data.sid = data.getString("sid");
                }

                if (!data.isNull("qid")) {
                    info.data.qid = data.getString("qid");
                }

                if (!data.isNull("shorturl")) {
                    info.data.shorturl = data.getString("shorturl");
                }

                if (!data.isNull("first_nid")) {
                    info.data.first_nid = data.getString("first_nid");
                }

                if (!data.isNull("first_scid")) {
                    info.data.first_scid = data.getString("first_scid");
                }

                if (!data.isNull("nids_md5")) {
                    info.data.nids_md5 = data.getString("nids_md5");
                }

                // password is copied only when present and non-null, so a link without one keeps
                // the model's default.
                if (!data.isNull("password")) {
                    info.data.password = data.getString("password");
                }

                if (!data.isNull("deadline")) {
                    info.data.deadline = data.getString("deadline");
                }

                if (!data.isNull("create_time")) {
                    info.data.create_time = data.getString("create_time");
                }

                if (!data.isNull("url")) {
                    info.data.url = data.getString("url");
                }

                if (!data.isNull("basename")) {
                    info.data.basename = data.getString("basename");
                }

                if (!data.isNull("name")) {
                    info.data.name = data.getString("name");
                }
            }

        }

        return info;
    }

    /**
     * 获取用户配置
     * */
    public YunpanUserConfig parseYunpanUserConfig(String jsonStr)
            throws JSONException {
        // Holds the service address configuration; only the first entry of each address list is
        // used.
        YunpanUserConfig info = new YunpanUserConfig();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        // The raw body is kept on the result, set before "data" is read, so callers can store or
        // re-read the full configuration even if later fields are absent.
        info.jsonStr = jsonStr;
        if (!result.isNull("data")) {

            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                if (!data.isNull("cid")) {
                    info.cid = data.getString("cid");
                }

                if (!data.isNull("addr")) {
                    // Once "addr" passes isNull it must be an object, or getJSONObject throws.
                    JSONObject addr = data.getJSONObject("addr");

                    if (!addr.isNull("dl")) {
                        JSONArray dl = addr.getJSONArray("dl");

                        // Only the first element of "dl" is read; further entries are ignored, and
                        // an empty array leaves dl_url unchanged.
                        if (dl.length() > 0) {
                            JSONObject itemObject = dl.getJSONObject(0);
                            if (!itemObject.isNull("http")) {
                                info.dl_url.http = itemObject.getString("http");
                            }

                            if (!itemObject.isNull("https")) {
                                info.dl_url.https = itemObject.getString("https");
                            }

                        }
                    }

                    // Same first-entry rule for the API host pair.
                    if (!addr.isNull("api")) {
                        JSONArray api = addr.getJSONArray("api");

                        if (api.length() > 0) {
                            JSONObject itemObject = api.getJSONObject(0);
                            if (!itemObject.isNull("http")) {
                                info.api_url.http = itemObject.getString("http");
                            }

                            if (!itemObject.isNull("https")) {
                                info.api_url.https = itemObject.getString("https");
                            }

                        }
                    }

                    // Same first-entry rule for the "q" host pair.
                    if (!addr.isNull("q")) {
                        JSONArray q = addr.getJSONArray("q");

                        if (q.length() > 0) {
                            JSONObject itemObject = q.getJSONObject(0);
                            if (!itemObject.isNull("http")) {
                                info.q_url.http = itemObject.getString("http");
                            }

                            if (!itemObject.isNull("https")) {
                                info.q_url.https = itemObject.getString("https");
                            }

                        }
                    }

                    // Same first-entry rule for the "wapi" host pair.
                    if (!addr.isNull("wapi")) {
                        JSONArray wapi = addr.getJSONArray("wapi");

                        if (wapi.length() > 0) {
                            JSONObject itemObject = wapi.getJSONObject(0);
                            if (!itemObject.isNull("http")) {
                                info.wapi_url.http = itemObject.getString("http");
                            }

                            if (!itemObject.isNull("https")) {
                                info.wapi_url.https = itemObject.getString("https");
                            }

                        }
                    }

                    // Sets the default upload hosts; the proxy block below runs afterwards and can
                    // replace them.
                    if (!addr.isNull("up")) {
                        JSONArray up = addr.getJSONArray("up");

                        if (up.length() > 0) {
                            JSONObject itemObject = up.getJSONObject(0);
                            if (!itemObject.isNull("http")) {
                                info.up_url.http = itemObject.getString("http");
                            }

                            if (!itemObject.isNull("https")) {
                                info.up_url.https = itemObject.getString("https");
                            }

                        }
                    }

                    // "proxy" is read from data, not from addr, yet it is only checked inside the
                    // addr branch, so a response without "addr" never applies a proxy.
                    if (!data.isNull("proxy")) {
                        JSONObject proxy = data.getJSONObject("proxy");

                        if (!proxy.isNull("up")) {
                            JSONArray upArray = proxy.getJSONArray("up");

                            if (upArray.length() > 0) {
                                JSONObject itemObject = upArray.getJSONObject(0);
                                // A proxy upload host replaces the addr value only when non-empty;
                                // e.g. addr.up[0].http "A" with proxy.up[0].http "B" gives
                                // up_url.http "B", while an empty proxy value leaves "A".
                                if (!itemObject.isNull("http")
                                        && !itemObject.getString("http").equals("")) {
                                    info.up_url.http = itemObject.getString("http");
                                }

                                // The https value follows the same rule independently, so http may
                                // come from the proxy while https stays from addr.
                                if (!itemObject.isNull("https")
                                        && !itemObject.getString("https").equals("")) {
                                    info.up_url.https = itemObject.getString("https");
                                }

                            }
                        }
                    }

                }
            }

        }

        return info;
    }

    /**
     * 新建文件接口
     * */
    public SyncAddFileInfo parseSyncAddFileInfo(String jsonStr)
            throws JSONException {
        // Result of adding a file; found is an int while autoCommit, tk, up and ver stay strings.
        SyncAddFileInfo info = new SyncAddFileInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {

                if (!dataObject.isNull("autoCommit")) {
                    info.data.autoCommit = dataObject.getString("autoCommit");
                }

                if (!dataObject.isNull("tk")) {
                    info.data.tk = dataObject.getString("tk");
                }

                if (!dataObject.isNull("found")) {
                    info.data.found = dataObject.getInt("found");
                }

                if (!dataObject.isNull("up")) {
                    info.data.up = dataObject.getString("up");
                }

                if (!dataObject.isNull("ver")) {
                    info.data.ver = dataObject.getString("ver");
                }

                // The added file's record sits under data.file and goes through the shared
                // parseYunFile mapping.
                if (!dataObject.isNull("file")) {
                    JSONObject yunFileTmp = dataObject.getJSONObject("file");
                    if (yunFileTmp != null) {
                        YunFile tmpYunFile = parseYunFile(yunFileTmp);
                        if (tmpYunFile != null)
                            info.data.file = tmpYunFile;
                    }
                }
            }
        }
        return info;
    }

    /**
     * 获取文件地址
     * */
    public SyncGetAddrInfo parseSyncGetAddrInfo(String jsonStr)
            throws JSONException {
        // Same shape as parseSyncAddFileInfo plus a "proxy" string.
        SyncGetAddrInfo info = new SyncGetAddrInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {

                if (!dataObject.isNull("autoCommit")) {
                    info.data.autoCommit = dataObject.getString("autoCommit");
                }

                if (!dataObject.isNull("tk")) {
                    info.data.tk = dataObject.getString("tk");
                }


                if (!dataObject.isNull("found")) {
                    info.data.found = dataObject.getInt("found");
                }

                if (!dataObject.isNull("up")) {
                    info.data.up = dataObject.getString("up");
                }

                // proxy is stored as a single string here, unlike the object-with-array form read
                // in parseYunpanUserConfig.
                if (!dataObject.isNull("proxy")) {
                    info.data.proxy = dataObject.getString("proxy");
                }

                if (!dataObject.isNull("ver")) {
                    info.data.ver = dataObject.getString("ver");
                }

                if (!dataObject.isNull("file")) {
                    JSONObject yunFileTmp = dataObject.getJSONObject("file");
                    if (yunFileTmp != null) {
                        YunFile tmpYunFile = parseYunFile(yunFileTmp);
                        if (tmpYunFile != null)
                            info.data.file = tmpYunFile;
                    }
                }
            }
        }
        return info;
    }

    /**
     * 文件上传请求
     * */
    public UploadRequestInfo parseUploadRequestInfo(String jsonStr)
            throws JSONException {
        // Parses an upload request; btotal is read as an int, unlike the string btotal of
        // parseDownloadGetMetaInfo.
        UploadRequestInfo info = new UploadRequestInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {

                if (!dataObject.isNull("btotal")) {
                    info.data.btotal = dataObject.getInt("btotal");
                }

                if (!dataObject.isNull("tid")) {
                    info.data.tid = dataObject.getString("tid");
                }

                if (!dataObject.isNull("block_info")) {
                    // A new list is created only when "block_info" is present, replacing any list
                    // the model started with; when the key is missing, block_info keeps its
                    // constructed value.
                    info.data.block_info = new ArrayList<UploadBlock>();

                    JSONArray jsonArray = dataObject.getJSONArray("block_info");
                    if (jsonArray != null) {
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            // Each element must be an object or getJSONObject throws, losing the
                            // whole result.
                            JSONObject tmpObject = jsonArray.getJSONObject(i);
                            if (tmpObject != null) {
                                UploadBlock tmpBlock = new UploadBlock();

                                // bsize and boffset are longs, bidx, found, status and state ints;
                                // a non-numeric value throws JSONException.
                                if (!tmpObject.isNull("bsize")) {
                                    tmpBlock.bsize = tmpObject.getLong("bsize");
                                }

                                if (!tmpObject.isNull("boffset")) {
                                    tmpBlock.boffset = tmpObject.getLong("boffset");
                                }

                                if (!tmpObject.isNull("bhash")) {
                                    tmpBlock.bhash = tmpObject.getString("bhash");
                                }

                                if (!tmpObject.isNull("bidx")) {
                                    // bidx is an int for upload blocks, unlike the string bidx in
                                    // BlockInfo.
                                    tmpBlock.bidx = tmpObject.getInt("bidx");
                                }

                                if (!tmpObject.isNull("qid")) {
                                    tmpBlock.qid = tmpObject.getString("qid");
                                }

                                if (!tmpObject.isNull("tid")) {
                                    tmpBlock.tid = tmpObject.getString("tid");
                                }

                                if (!tmpObject.isNull("found")) {
                                    tmpBlock.found = tmpObject.getInt("found");
                                }

                                if (!tmpObject.isNull("status")) {
                                    tmpBlock.status = tmpObject.getInt("status");
                                }

                                if (!tmpObject.isNull("state")) {
                                    tmpBlock.state = tmpObject.getInt("state");
                                }

                                // Blocks keep the server's order, so their positions in block_info
                                // match the order of the array.
                                info.data.block_info.add(tmpBlock);
                            }
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * 文件块上传请求
     * */
    public UploadBlockInfo parseUploadBlockInfo(String jsonStr)
            throws JSONException {
        // Result of uploading one block; apart from status, only "interval" is taken from data.
        UploadBlockInfo info = new UploadBlockInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;


        if (!result.isNull("data")) {
            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                // interval stays a string, so any numeric use is left to the caller.
                if (!data.isNull("interval")) {
                    info.data.interval = data.getString("interval");
                }

            }
        }

        return info;
    }

    /**
     * 上传完成请求
     * */
    public UploadCommitInfo parseUploadCommitInfo(String jsonStr)
            throws JSONException {
        // Result of committing an upload; ver, tk and autoCommit are strings and the committed
        // file comes from data.file.
        UploadCommitInfo info = new UploadCommitInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {

                if (!dataObject.isNull("ver")) {
                    info.data.ver = dataObject.getString("ver");
                }

                if (!dataObject.isNull("tk")) {
                    info.data.tk = dataObject.getString("tk");
                }

                if (!dataObject.isNull("autoCommit")) {
                    info.data.autoCommit = dataObject.getString("autoCommit");
                }

                // The file record is mapped by parseYunFile; a present but non-object value throws
                // JSONException.
                if (!dataObject.isNull("file")) {
                    JSONObject yunFileTmp = dataObject.getJSONObject("file");
                    if (yunFileTmp != null) {
                        YunFile tmpYunFile = parseYunFile(yunFileTmp);
                        if (tmpYunFile != null)
                            info.data.file = tmpYunFile;
                    }
                }
            }
        }
        return info;
    }

    /**
     * 用户详情
     * */
    public UserDetail parseUserDetail(String jsonStr)
            throws JSONException {
        // Account details; counters, sizes, ver and last_login_time are longs, level is an int.
        UserDetail info = new UserDetail();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;


        if (!result.isNull("data")) {
            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                if (!data.isNull("level")) {
                    info.data.level = data.getInt("level");
                }

                if (!data.isNull("last_login_time")) {
                    info.data.last_login_time = data.getLong("last_login_time");
                }

                if (!data.isNull("last_login_ip")) {
                    info.data.last_login_ip = data.getString("last_login_ip");
                }

                if (!data.isNull("login_count")) {
                    info.data.login_count = data.getLong("login_count");
                }

                if (!data.isNull("max_file_size")) {
                    info.data.max_file_size = data.getLong("max_file_size");
                }

                if (!data.isNull("count_node")) {
                    info.data.count_node = data.getLong("count_node");
                }

                // used_size and total_size are read independently; no check relates one to the
                // other.
                if (!data.isNull("used_size")) {
                    info.data.used_size = data.getLong("used_size");
                }

                if (!data.isNull("total_size")) {
                    info.data.total_size = data.getLong("total_size");
                }

                if (!data.isNull("ver")) {
                    info.data.ver = data.getLong("ver");
                }

                if (!data.isNull("image_url")) {
                    info.data.image_url = data.getString("image_url");
                }
            }

        }

        return info;
    }

    /**
     * 用户等级信息
     * */
    public UserLevelInfo parseUserLevel(String jsonStr)
            throws JSONException {
        // Level and experience values; level, nextlevel and upgrade_progress are ints, the
        // experience figures longs.
        UserLevelInfo info = new UserLevelInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject result = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;


        if (!result.isNull("data")) {
            JSONObject data = result.getJSONObject("data");
            if (data != null) {
                if (!data.isNull("level")) {
                    info.data.level = data.getInt("level");
                }

                if (!data.isNull("nextlevel")) {
                    info.data.nextlevel = data.getInt("nextlevel");
                }

                if (!data.isNull("exp")) {
                    info.data.exp = data.getLong("exp");
                }

                if (!data.isNull("nextexp")) {
                    info.data.nextexp = data.getLong("nextexp");
                }

                if (!data.isNull("current_level_minexp")) {
                    info.data.current_level_minexp = data.getLong("current_level_minexp");
                }

                if (!data.isNull("upgrade_exp")) {
                    info.data.upgrade_exp = data.getLong("upgrade_exp");
                }

                if (!data.isNull("upgrade_progress")) {
                    // upgrade_progress is copied as given, with no range check.
                    info.data.upgrade_progress = data.getInt("upgrade_progress");
                }

            }
        }

        return info;
    }

    /**
     * 用户中心
     * */
    public UserCenterInfo parseUserCenterInfo(String jsonStr)
            throws JSONException {
        // Unlike the other parsers, the fields here sit at the top level of the body rather than
        // under "data".
        UserCenterInfo info = new UserCenterInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;

        // Q and T are copied as strings when present, otherwise left at their defaults.
        if (!object.isNull("Q")) {
            info.Q = object.getString("Q");
        }

        if (!object.isNull("T")) {
            info.T = object.getString("T");
        }

        // Only qid is taken from the "user" object; the write goes into info.user, which a new
        // UserCenterInfo must already hold.
        if (!object.isNull("user")) {
            JSONObject user = object.getJSONObject("user");
            if (user != null) {
                if (!user.isNull("qid")) {
                    info.user.qid = user.getString("qid");
                }
            }
        }
        return info;
    }

    /**
     * 获取token
     * */
    public UserLoginInfo parseUserLoginInfo(String jsonStr)
            throws JSONException {
        // Login result; qid and token come from data and are written into info.data.
        UserLoginInfo info = new UserLoginInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {

                if (!dataObject.isNull("qid")) {
                    info.data.qid = dataObject.getString("qid");
                }

                if (!dataObject.isNull("token")) {
                    info.data.token = dataObject.getString("token");
                }
            }
        }
        return info;
    }

    /**
     * 创建目录接口
     * */
    public FileCreateDirInfo parseFileCreateDirInfo(String jsonStr)
            throws JSONException {
        // As in parseYunFileNode, the whole data object is the created directory's record.
        FileCreateDirInfo info = new FileCreateDirInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {
                YunFile tmpYunFile = parseYunFile(dataObject);
                if (tmpYunFile != null) {
                    info.data = tmpYunFile;
                }
            }
        }
        return info;
    }

    /**
     * 领取任务奖励
     * */
    public CommonTaskInfo parseCommonTaskInfo(String jsonStr)
            throws JSONException {
        // reward_size and reward_exp are stored directly on the result rather than on a nested
        // data object.
        CommonTaskInfo info = new CommonTaskInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {

                // Both rewards are longs, so a non-numeric value throws JSONException.
                if (!dataObject.isNull("reward_size")) {
                    info.reward_size = dataObject.getLong("reward_size");
                }

                if (!dataObject.isNull("reward_exp")) {
                    info.reward_exp = dataObject.getLong("reward_exp");
                }
            }
        }
        return info;
    }

    /**
     * 文件信息
     * */
    public FileInfo pasrseFileInfo(String jsonStr)
            throws JSONException {
        // As in parseYunFileNode, the whole data object is the file's record.
        FileInfo info = new FileInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            JSONObject dataObject = object.getJSONObject("data");

            if (dataObject != null) {
                YunFile tmpYunFile = parseYunFile(dataObject);
                if (tmpYunFile != null) {
                    info.data = tmpYunFile;
                }
            }
        }
        return info;
    }

    /**
     * 获取视频文件地址
     * */
    public FileVideoUrlInfo pasrseFileVideoInfo(String jsonStr)
            throws JSONException {
        // Here "data" holds the video address itself as a string, not an object.
        FileVideoUrlInfo info = new FileVideoUrlInfo();

        if (jsonStr == null || jsonStr.equals("")) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {
            // The value is read with getString and stored unchanged in url.
            info.url = object.getString("data");

        }
        return info;
    }

    /**
     * 获取预览图
     * */
    public PreviewUrlInfo pasrsePreviewUrlInfo(String jsonStr, ArrayList paramsList)
            throws JSONException {
        // Maps node ids to preview URLs; paramsList only guards entry, so a null or empty list
        // returns a result with no status copied.
        PreviewUrlInfo info = new PreviewUrlInfo();

        if (jsonStr == null || jsonStr.equals("") || paramsList == null || paramsList.isEmpty()) {
            return info;
        }
        JSONObject object = new JSONObject(jsonStr);
        GeneralInfo generalInfo = parseGeneralInfo(jsonStr);
        info.errno = generalInfo.errno;
        info.errmsg = generalInfo.errmsg;
        if (!object.isNull("data")) {

            // After the isNull check "data" must be an object, or getJSONObject throws.
            JSONObject data = object.getJSONObject("data");

            if (!data.isNull("urls")) {
                JSONArray fileArray = data.getJSONArray("urls");
                if (fileArray != null) {

                    // The map is created only if the model does not already supply one, so any
                    // existing map is filled rather than replaced.
                    if (info.urls == null) {
                        info.urls = new HashMap<String, String>();
                    }
                    for (int i = 0, len = fileArray.length(); i < len; i++) {
                        JSONObject fileObject = fileArray.getJSONObject(i);
                        if (fileObject != null) {

                            // Both values start empty so that a missing or null key is handled by
                            // the skip check below.
                            String nid = "";
                            String urlStr = "";

                            if (!fileObject.isNull("nid")) {
                                nid = fileObject.getString("nid");
                            }

                            if (!fileObject.isNull("url")) {
                                urlStr = fileObject.getString("url");
                            }

                            // Entries with an empty nid or empty url are skipped, so the map may
                            // hold fewer entries than the array; e.g. three entries, one without
                            // "url", give two keys.
                            if (nid == null || nid.equals("") || urlStr == null || urlStr.equals("")) {
                                continue;
                            }

                            // A repeated nid overwrites the earlier entry, so [{nid "1", url "a"},
                            // {nid "1", url "b"}] yields {"1":"b"}.
                            info.urls.put(nid, urlStr);


                        }
                    }
                }
            }
        }
        return info;
    }

}
