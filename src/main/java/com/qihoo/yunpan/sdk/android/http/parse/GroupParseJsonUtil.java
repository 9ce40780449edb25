/*
 * Turns JSON text about groups, their files and downloads into model objects. Each public method
 * starts with an empty result and returns it unchanged for null or empty input. Otherwise it
 * parses the text, copies errno and errmsg from ParseJsonUtil.parseGeneralInfo, and then reads the
 * "data" object, either directly or through private helpers. Each helper maps one JSON object to
 * one model and returns null only for null input. Keys are copied only when present and non-null,
 * so any missing key leaves the model's own default in place. No state is kept between calls, so
 * the methods can be called in any order.
 */
package com.qihoo.yunpan.sdk.android.http.parse;

import com.qihoo.yunpan.sdk.android.http.group.model.GroupAnnouncement;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupAttribute;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupData;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDataInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFile;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupFileInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupFileInfoList;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupUpdateFile;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupUpdateFileInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupVideoFileUrlInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.UserGroupListInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.UserMaxGroupCidInfo;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no fields, so one instance can serve any number of calls. Each public method
 * builds and returns a fresh result, and nothing parsed by one call is visible to another.
 */
public class GroupParseJsonUtil {
    
    public GroupParseJsonUtil() {
        
    }
    
    /**
     * Returns a fresh result even for null or empty input, leaving errno, errmsg and gcid at the
     * model's defaults. Any JSONException propagates, so the caller gets either a fully read
     * result or an exception, never a half-filled object.
     */
    public UserMaxGroupCidInfo parseUserMaxGroupCidInfo(final String json) throws JSONException {
        UserMaxGroupCidInfo result = new UserMaxGroupCidInfo();
        if (json != null && !json.equals("")) {
            // The text is parsed here first, so malformed input throws at this point and
            // parseGeneralInfo is never reached.
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
            // The same string is passed to ParseJsonUtil, which parses it again independently.
            // Only errno and errmsg from its result are kept.
            GeneralInfo generalInfo = parseJsonUtil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            // isNull is true both when the key is missing and when it holds JSON null, so a
            // response carrying only the error fields returns with gcid untouched.
            if (!jsonObj.isNull("data")) {
                // getJSONObject throws JSONException when "data" holds a non-object, such as a
                // string or an array, so such a response aborts the whole parse.
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null && !dataObj.isNull("gcid")) {
                    // getString turns a numeric value into its decimal text, so "gcid": 12345 is
                    // stored as "12345".
                    result.gcid = dataObj.getString("gcid");
                }
            }
        }
        return result;
    }
    
    /**
     * Maps one group element into a GroupInfo and is shared by both group-list parsers. Each key
     * is copied only when present and non-null, so absent keys keep the model's defaults.
     */
    private GroupInfo parseGroupInfo(final JSONObject jsonObj) throws JSONException {
        GroupInfo groupInfo = null;
        if (jsonObj != null) {
            groupInfo = new GroupInfo();
            
            if (!jsonObj.isNull("cid")) {
                groupInfo.cid = jsonObj.getString("cid");
            }
            if (!jsonObj.isNull("gid")) {
                groupInfo.gid = jsonObj.getString("gid");
            }
            if (!jsonObj.isNull("cqid")) {
                groupInfo.cqid = jsonObj.getString("cqid");
            }
            if (!jsonObj.isNull("name")) {
                groupInfo.name = jsonObj.getString("name");
            }
            
            if (!jsonObj.isNull("logo")) {
                groupInfo.logo = jsonObj.getString("logo");
            }
            // ctime and mtime are kept as strings here, while add_group_time below is read with
            // getLong.
            if (!jsonObj.isNull("ctime")) {
                groupInfo.ctime = jsonObj.getString("ctime");
            }
            if (!jsonObj.isNull("mtime")) {
                groupInfo.mtime = jsonObj.getString("mtime");
            }
            if (!jsonObj.isNull("remark")) {
                groupInfo.remark = jsonObj.getString("remark");
            }
            if (!jsonObj.isNull("code")) {
                groupInfo.code = jsonObj.getString("code");
            }
            if (!jsonObj.isNull("attorn_time")) {
                groupInfo.attorn_time = jsonObj.getString("attorn_time");
            }
            
            // getInt accepts a number or a numeric string and cuts a fraction to its integer part,
            // so 2.9 becomes 2. A value such as "abc" throws JSONException and aborts parsing of
            // the whole list, not just this group.
            if (!jsonObj.isNull("status")) {
                groupInfo.status = jsonObj.getInt("status");
            }
            if (!jsonObj.isNull("classid")) {
                groupInfo.classid = jsonObj.getInt("classid");
            }
            if (!jsonObj.isNull("user_count")) {
                groupInfo.user_count = jsonObj.getInt("user_count");
            }
            if (!jsonObj.isNull("user_role")) {
                groupInfo.user_role = jsonObj.getInt("user_role");
            }
            if (!jsonObj.isNull("add_group_time")) {
                // add_group_time is read as a long, so values beyond the int range still fit.
                groupInfo.add_group_time = jsonObj.getLong("add_group_time");
            }
        }
        return groupInfo;
    }
    
    /**
     * Reads the "grouplist" array under "data" and converts each element with parseGroupInfo,
     * keeping array order. The list field is created only once the loop reaches an element, so
     * this method never creates it for an empty array.
     */
    public UserGroupListInfo parseUserGroupListInfo(final String json) throws JSONException {
        UserGroupListInfo result = new UserGroupListInfo();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
            GeneralInfo generalInfo = parseJsonUtil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null && !dataObj.isNull("grouplist")) {
                    // getJSONArray throws when "grouplist" holds a non-array value such as an
                    // object or a string.
                    JSONArray jsonArray = dataObj.getJSONArray("grouplist");
                    if (jsonArray != null) {
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            // An element that is not an object, such as a bare number, makes
                            // getJSONObject throw. That ends the whole parse rather than skipping
                            // the entry.
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            if (itemObject != null) {
                                GroupInfo group = parseGroupInfo(itemObject);
                                // Lazy creation: "grouplist": [] never enters the loop, so the
                                // list is not created here, while [{"gid":"7"}] creates it and
                                // adds one GroupInfo.
                                if (result.grouplist == null) {
                                    result.grouplist = new ArrayList<GroupInfo>();
                                }
                                if (group != null) {
                                    result.grouplist.add(group);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Follows the same steps as parseUserGroupListInfo but reads "hot_group_list". Entries land in
     * the same grouplist field, so the result does not record which key was read.
     */
    public UserGroupListInfo parseUserHotGroupListInfo(final String json) throws JSONException {
        UserGroupListInfo result = new UserGroupListInfo();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
            GeneralInfo generalInfo = parseJsonUtil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null && !dataObj.isNull("hot_group_list")) {
                    JSONArray jsonArray = dataObj.getJSONArray("hot_group_list");
                    if (jsonArray != null) {
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            if (itemObject != null) {
                                GroupInfo group = parseGroupInfo(itemObject);
                                if (result.grouplist == null) {
                                    result.grouplist = new ArrayList<GroupInfo>();
                                }
                                if (group != null) {
                                    result.grouplist.add(group);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Maps one node_list element to a GroupFileInfo. Here type, status, attribute, version and
     * file_category are read with getInt, while parseGroupUpdateFile reads the same keys as
     * strings. A change to a model field's type needs the matching getter changed here.
     */
    private GroupFileInfo parseGroupFile(final JSONObject jsonObj) throws JSONException {
        GroupFileInfo groupFileInfo = null;
        if (jsonObj != null) {
            groupFileInfo = new GroupFileInfo();
            
            if (!jsonObj.isNull("nid")) {
                groupFileInfo.nid = jsonObj.getString("nid");
            }
            if (!jsonObj.isNull("gid")) {
                groupFileInfo.gid = jsonObj.getString("gid");
            }
            if (!jsonObj.isNull("qid")) {
                groupFileInfo.qid = jsonObj.getString("qid");
            }
            if (!jsonObj.isNull("pid")) {
                groupFileInfo.pid = jsonObj.getString("pid");
            }
            
            if (!jsonObj.isNull("name")) {
                groupFileInfo.name = jsonObj.getString("name");
            }
            if (!jsonObj.isNull("type")) {
                groupFileInfo.type = jsonObj.getInt("type");
            }
            // count_size and the download and dump counters are read as longs, so large sizes and
            // counts are not cut to int range.
            if (!jsonObj.isNull("count_size")) {
                groupFileInfo.count_size = jsonObj.getLong("count_size");
            }
            if (!jsonObj.isNull("status")) {
                groupFileInfo.status = jsonObj.getInt("status");
            }
            if (!jsonObj.isNull("create_time")) {
                groupFileInfo.create_time = jsonObj.getLong("create_time");
            }
            if (!jsonObj.isNull("modify_time")) {
                groupFileInfo.modify_time = jsonObj.getLong("modify_time");
            }
            if (!jsonObj.isNull("attribute")) {
                groupFileInfo.attribute = jsonObj.getInt("attribute");
            }
            if (!jsonObj.isNull("file_hash")) {
                groupFileInfo.file_hash = jsonObj.getString("file_hash");
            }
            if (!jsonObj.isNull("version")) {
                groupFileInfo.version = jsonObj.getInt("version");
            }
            if (!jsonObj.isNull("mtime")) {
                groupFileInfo.mtime = jsonObj.getString("mtime");
            }
            if (!jsonObj.isNull("scid")) {
                groupFileInfo.scid = jsonObj.getString("scid");
            }
            if (!jsonObj.isNull("file_category")) {
                groupFileInfo.file_category = jsonObj.getInt("file_category");
            }
            if (!jsonObj.isNull("user_name")) {
                groupFileInfo.user_name = jsonObj.getString("user_name");
            }
            if (!jsonObj.isNull("download_count")) {
                groupFileInfo.download_count = jsonObj.getLong("download_count");
            }
            if (!jsonObj.isNull("dump_count")) {
                groupFileInfo.dump_count = jsonObj.getLong("dump_count");
            }
            if (!jsonObj.isNull("remark")) {
                groupFileInfo.remark = jsonObj.getString("remark");
            }
            if (!jsonObj.isNull("user_role")) {
                // user_role is read as a string here, although parseGroupInfo reads a key of the
                // same name with getInt. A numeric role arrives as text, so 2 is stored as "2".
                groupFileInfo.user_role = jsonObj.getString("user_role");
            }
            if (!jsonObj.isNull("node_lock")) {
                // getBoolean accepts true or false, or the strings "true" and "false" in any
                // letter case. A value such as 1 throws JSONException.
                groupFileInfo.node_lock = jsonObj.getBoolean("node_lock");
            }
            if (!jsonObj.isNull("check_dir")) {
                groupFileInfo.check_dir = jsonObj.getBoolean("check_dir");
            }
        }
        return groupFileInfo;
    }
    
    /**
     * Copies the two current-directory flags and the retnum count from "data", then converts each
     * node_list element with parseGroupFile, keeping array order.
     */
    public GroupFileInfoList parseFileNodeList(final String json) throws JSONException {
        GroupFileInfoList result = new GroupFileInfoList();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
            GeneralInfo generalInfo = parseJsonUtil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null) {
                    if (!dataObj.isNull("curr_dir_is_lock")) {
                        result.curr_dir_is_lock = dataObj.getBoolean("curr_dir_is_lock");
                    }
                    if (!dataObj.isNull("curr_dir_is_check")) {
                        result.curr_dir_is_check = dataObj.getBoolean("curr_dir_is_check");
                    }
                    if (!dataObj.isNull("retnum")) {
                        // The count is stored in total, not under its key name, and is never
                        // compared with the number of node_list elements actually parsed.
                        result.total = dataObj.getLong("retnum");
                    }
                    if (!dataObj.isNull("node_list")) {
                        JSONArray jsonArray = dataObj.getJSONArray("node_list");
                        if (jsonArray != null) {
                            int len = jsonArray.length();
                            // Unlike the group lists, this list is created before the loop.
                            // "node_list": [] therefore yields an empty list, while a missing or
                            // null node_list leaves the field as the model set it.
                            if (result.groupFilelist == null) {
                                result.groupFilelist = new ArrayList<GroupFileInfo>();
                            }
                            for (int i = 0; i < len; i++) {
                                JSONObject itemObject = jsonArray.getJSONObject(i);
                                if (itemObject != null) {
                                    GroupFileInfo groupFileInfo = parseGroupFile(itemObject);
                                    if (groupFileInfo != null) {
                                        result.groupFilelist.add(groupFileInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Hands the whole "data" object to parseGroupData. result.data is set only when "data" is
     * present and non-null.
     */
    public GroupDataInfo parseGroupDataInfo(final String json) throws JSONException {
        GroupDataInfo result = new GroupDataInfo();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
            GeneralInfo generalInfo = parseJsonUtil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null) {
                    result.data = parseGroupData(dataObj);
                }
            }
        }
        return result;
    }
    
    /**
     * Maps a group's detail object into GroupData. The nested announcement array goes to
     * parseGroupAnnouncement and the fs_attribute object goes to parseGroupAttribute, so any
     * exception from those helpers aborts this parse too.
     */
    private GroupData parseGroupData(final JSONObject jsonObj) throws JSONException {
        GroupData res = null;
        if (jsonObj != null) {
            res = new GroupData();
            if (!jsonObj.isNull("cid")) {
                res.cid = jsonObj.getString("cid");
            }
            if (!jsonObj.isNull("gid")) {
                res.gid = jsonObj.getString("gid");
            }
            if (!jsonObj.isNull("cqid")) {
                res.cqid = jsonObj.getString("cqid");
            }
            if (!jsonObj.isNull("name")) {
                res.name = jsonObj.getString("name");
            }
            if (!jsonObj.isNull("logo")) {
                res.logo = jsonObj.getString("logo");
            }
            if (!jsonObj.isNull("ctime")) {
                res.ctime = jsonObj.getString("ctime");
            }
            if (!jsonObj.isNull("mtime")) {
                res.mtime = jsonObj.getString("mtime");
            }
            if (!jsonObj.isNull("remark")) {
                res.remark = jsonObj.getString("remark");
            }
            // status, user_count and is_allow_join are ints, while category_id and type are kept
            // as strings. A numeric type such as 3 is stored as "3".
            if (!jsonObj.isNull("status")) {
                res.status = jsonObj.getInt("status");
            }
            if (!jsonObj.isNull("category_id")) {
                res.category_id = jsonObj.getString("category_id");
            }
            if (!jsonObj.isNull("attorn_time")) {
                res.attorn_time = jsonObj.getString("attorn_time");
            }
            if (!jsonObj.isNull("user_count")) {
                res.user_count = jsonObj.getInt("user_count");
            }
            if (!jsonObj.isNull("type")) {
                res.type = jsonObj.getString("type");
            }
            if (!jsonObj.isNull("is_allow_join")) {
                res.is_allow_join = jsonObj.getInt("is_allow_join");
            }
            if (!jsonObj.isNull("create_user_name")) {
                res.create_user_name = jsonObj.getString("create_user_name");
            }
            if (!jsonObj.isNull("announcement")) {
                JSONArray jsonArray = jsonObj.getJSONArray("announcement");
                if (jsonArray != null) {
                    // The list is created whenever the key holds an array, even an empty one, so
                    // an empty announcement array gives an empty list rather than leaving the
                    // field untouched.
                    if (res.announcement == null) {
                        res.announcement = new ArrayList<GroupAnnouncement>();
                    }
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        // Elements are passed on without a null check, because
                        // parseGroupAnnouncement returns null for null input. A non-object element
                        // makes getJSONObject throw first.
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        GroupAnnouncement announcement = parseGroupAnnouncement(itemObject);
                        if (announcement != null) {
                            res.announcement.add(announcement);
                        }
                    }
                }
            }
            if (!jsonObj.isNull("fs_attribute")) {
                // fs_attribute must be a JSON object, or getJSONObject throws. When it is missing
                // or null, the field keeps the model's default.
                res.fs_attribute = parseGroupAttribute(jsonObj.getJSONObject("fs_attribute"));
            }
        }
        return res;
    }
    
    /**
     * Maps one announcement; all seven fields are read as strings, so numeric ids and times arrive
     * as text. Null input gives null, which the caller skips.
     */
    private GroupAnnouncement parseGroupAnnouncement(final JSONObject jsonObj) throws JSONException {
        GroupAnnouncement res = null;
        if (jsonObj != null) {
            res = new GroupAnnouncement();
            if (!jsonObj.isNull("id")) {
                res.id = jsonObj.getString("id");
            }
            if (!jsonObj.isNull("gid")) {
                res.gid = jsonObj.getString("gid");
            }
            if (!jsonObj.isNull("cqid")) {
                res.cqid = jsonObj.getString("cqid");
            }
            if (!jsonObj.isNull("mqid")) {
                res.mqid = jsonObj.getString("mqid");
            }
            if (!jsonObj.isNull("content")) {
                res.content = jsonObj.getString("content");
            }
            if (!jsonObj.isNull("ctime")) {
                res.ctime = jsonObj.getString("ctime");
            }
            if (!jsonObj.isNull("mtime")) {
                res.mtime = jsonObj.getString("mtime");
            }
        }
        return res;
    }
    
    /**
     * Reads three sizes and counts as longs. For {"total_size":2048,"used_size":512}, total_size
     * becomes 2048, used_size becomes 512, and count_node keeps the model's default.
     */
    private GroupAttribute parseGroupAttribute(final JSONObject jsonObj) throws JSONException {
        GroupAttribute res = null;
        if (jsonObj != null) {
            res = new GroupAttribute();
            if (!jsonObj.isNull("total_size")) {
                res.total_size = jsonObj.getLong("total_size");
            }
            if (!jsonObj.isNull("used_size")) {
                res.used_size = jsonObj.getLong("used_size");
            }
            if (!jsonObj.isNull("count_node")) {
                res.count_node = jsonObj.getLong("count_node");
            }
        }
        return res;
    }
    
    /**
     * Copies retnum, offset_time and has_next from "data" exactly as sent, then converts each
     * node_list element with parseGroupUpdateFile, keeping array order. has_next must be a boolean
     * or a "true"/"false" string, or getBoolean throws.
     */
    public GroupUpdateFileInfo parseGroupUpdateFileInfo(final String json) throws JSONException {
        GroupUpdateFileInfo result = new GroupUpdateFileInfo();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
            GeneralInfo generalInfo = parseJsonUtil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null) {
                    if (!dataObj.isNull("retnum")) {
                        result.retnum = dataObj.getLong("retnum");
                    }
                    if (!dataObj.isNull("offset_time")) {
                        result.offset_time = dataObj.getLong("offset_time");
                    }
                    if (!dataObj.isNull("has_next")) {
                        result.has_next = dataObj.getBoolean("has_next");
                    }
                    if (!dataObj.isNull("node_list")) {
                        JSONArray jsonArray = dataObj.getJSONArray("node_list");
                        if (jsonArray != null) {
                            int len = jsonArray.length();
                            // As in parseFileNodeList, the list is created before the loop, so an
                            // empty node_list gives an empty list.
                            if (result.node_list == null) {
                                result.node_list = new ArrayList<GroupUpdateFile>();
                            }
                            for (int i = 0; i < len; i++) {
                                JSONObject itemObject = jsonArray.getJSONObject(i);
                                if (itemObject != null) {
                                    GroupUpdateFile groupUpdateFile = parseGroupUpdateFile(itemObject);
                                    if (groupUpdateFile != null) {
                                        result.node_list.add(groupUpdateFile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Reads many of the same keys as parseGroupFile, but type, status, attribute, version and
     * file_category are read as strings. It adds fcm_time, full_path and owner_name and does not
     * read user_name, user_role, node_lock or check_dir. getString turns numbers into text, so
     * "type": 1 is stored as "1".
     */
    private GroupUpdateFile parseGroupUpdateFile(final JSONObject jsonObj) throws JSONException {
        GroupUpdateFile res = null;
        if (jsonObj != null) {
            res = new GroupUpdateFile();
            if (!jsonObj.isNull("nid")) {
                res.nid = jsonObj.getString("nid");
            }
            if (!jsonObj.isNull("gid")) {
                res.gid = jsonObj.getString("gid");
            }
            if (!jsonObj.isNull("qid")) {
                res.qid = jsonObj.getString("qid");
            }
            if (!jsonObj.isNull("pid")) {
                res.pid = jsonObj.getString("pid");
            }
            if (!jsonObj.isNull("name")) {
                res.name = jsonObj.getString("name");
            }
            if (!jsonObj.isNull("type")) {
                res.type = jsonObj.getString("type");
            }
            if (!jsonObj.isNull("count_size")) {
                res.count_size = jsonObj.getLong("count_size");
            }
            if (!jsonObj.isNull("status")) {
                res.status = jsonObj.getString("status");
            }
            if (!jsonObj.isNull("create_time")) {
                res.create_time = jsonObj.getLong("create_time");
            }
            if (!jsonObj.isNull("modify_time")) {
                res.modify_time = jsonObj.getLong("modify_time");
            }
            if (!jsonObj.isNull("attribute")) {
                res.attribute = jsonObj.getString("attribute");
            }
            if (!jsonObj.isNull("file_hash")) {
                res.file_hash = jsonObj.getString("file_hash");
            }
            if (!jsonObj.isNull("version")) {
                res.version = jsonObj.getString("version");
            }
            if (!jsonObj.isNull("mtime")) {
                res.mtime = jsonObj.getString("mtime");
            }
            if (!jsonObj.isNull("scid")) {
                res.scid = jsonObj.getString("scid");
            }
            if (!jsonObj.isNull("file_category")) {
                res.file_category = jsonObj.getString("file_category");
            }
            if (!jsonObj.isNull("download_count")) {
                res.download_count = jsonObj.getLong("download_count");
            }
            if (!jsonObj.isNull("dump_count")) {
                res.dump_count = jsonObj.getLong("dump_count");
            }
            if (!jsonObj.isNull("fcm_time")) {
                // fcm_time is read as a long, like create_time and modify_time, while mtime stays
                // a string.
                res.fcm_time = jsonObj.getLong("fcm_time");
            }
            if (!jsonObj.isNull("remark")) {
                res.remark = jsonObj.getString("remark");
            }
            if (!jsonObj.isNull("full_path")) {
                res.full_path = jsonObj.getString("full_path");
            }
            if (!jsonObj.isNull("owner_name")) {
                res.owner_name = jsonObj.getString("owner_name");
            }
        }
        return res;
    }
    
    /**
     * Copies url and file_name from "data". A missing or null key leaves that field at the model's
     * default, so either one can be present without the other.
     */
    public GroupVideoFileUrlInfo parseGroupVideoFileUrlInfo(final String json) throws JSONException {
        GroupVideoFileUrlInfo result = new GroupVideoFileUrlInfo();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil ptil = new ParseJsonUtil();
            GeneralInfo generalInfo = ptil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null) {
                    if (!dataObj.isNull("url")) {
                        result.url = dataObj.getString("url");
                    }
                    if (!dataObj.isNull("file_name")) {
                        result.file_name = dataObj.getString("file_name");
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Keeps at most one file from the "file_info" array, even when the array holds several
     * entries.
     */
    public GroupDownloadFileInfo parseGroupDownloadFileInfo(final String json) throws JSONException {
        GroupDownloadFileInfo result = new GroupDownloadFileInfo();
        if (json != null && !json.equals("")) {
            JSONObject jsonObj = new JSONObject(json);
            ParseJsonUtil ptil = new ParseJsonUtil();
            GeneralInfo generalInfo = ptil.parseGeneralInfo(json);
            result.errno = generalInfo.errno;
            result.errmsg = generalInfo.errmsg;
            
            if (!jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null && !dataObj.isNull("file_info")) {
                    JSONArray jsonArray = dataObj.getJSONArray("file_info");
                    if (jsonArray != null) {
                        int len = jsonArray.length();
                        // Trace: for file_info [{A},{B},{C}], i=0 parses A and sets downloadFile,
                        // then the check below breaks out, so B and C are never read. For an empty
                        // array the loop never runs and downloadFile is not set here.
                        for (int i = 0; i < len; i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            if (itemObject != null) {
                                GroupDownloadFile downloadFile = parseGroupDownloadFile(itemObject);
                                result.downloadFile = downloadFile;
                            }
                            // This check sits outside the item test, so the loop stops as soon as
                            // any element has produced a file. parseGroupDownloadFile returns
                            // non-null for every non-null object, so the first element decides the
                            // result.
                            if (result.downloadFile != null) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Maps one file_info element. ver is an int; ctime, mtime and fsize are longs; fpath, fhash,
     * dt, url_1 and url_2 are strings. The times here are longs, while GroupInfo keeps its ctime
     * and mtime as strings.
     */
    private GroupDownloadFile parseGroupDownloadFile(final JSONObject jsonObj) throws JSONException {
        GroupDownloadFile downloadFile = null;
        if (jsonObj != null) {
            downloadFile = new GroupDownloadFile();
            
            if (!jsonObj.isNull("nid")) {
                downloadFile.nid = jsonObj.getString("nid");
            }
            if (!jsonObj.isNull("fpath")) {
                downloadFile.fpath = jsonObj.getString("fpath");
            }
            if (!jsonObj.isNull("ver")) {
                downloadFile.ver = jsonObj.getInt("ver");
            }
            if (!jsonObj.isNull("ctime")) {
                downloadFile.ctime = jsonObj.getLong("ctime");
            }
            if (!jsonObj.isNull("mtime")) {
                downloadFile.mtime = jsonObj.getLong("mtime");
            }
            if (!jsonObj.isNull("fsize")) {
                downloadFile.fsize = jsonObj.getLong("fsize");
            }
            
            if (!jsonObj.isNull("fhash")) {
                downloadFile.fhash = jsonObj.getString("fhash");
            }
            if (!jsonObj.isNull("dt")) {
                downloadFile.dt = jsonObj.getString("dt");
            }
            // url_1 and url_2 are copied independently, so either may stay at its default while
            // the other is set.
            if (!jsonObj.isNull("url_1")) {
                downloadFile.url_1 = jsonObj.getString("url_1");
            }
            if (!jsonObj.isNull("url_2")) {
                downloadFile.url_2 = jsonObj.getString("url_2");
            }
        }
        return downloadFile;
    }
}
