/*
 * Constants for a local SMS content provider and its SQLite database: the authority and base URI,
 * the database file name and version, an SMS table and a count table, a query projection, URI path
 * segments for import and sorting, and import result strings. Table and column names are generic
 * numbered strings, so one value can name different things. For example, "data1" is both the SMS
 * table and its thread column, and "data2" is both the count table and the address column.
 */
package com.qihoo360.plugins.backup.main;

import android.net.Uri;

/**
 * 本地短信表，常量
 */
public interface ILocalSmsConstant {

    public static final String AUTHORITY = "com.qihoo360.localsms";

    /**
     * Base URI built as the content scheme plus AUTHORITY; the path segments below are the
     * operation names under it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final String DB_NAME = "bk_data.db";

    public static final int DB_VERSION = 1;

    // 短信
    public static final String TB_SMS_NAME = "data1";

    public static final String COLUMN_SMS_ID = "_id";

    public static final String COLUMN_SMS_THREAD_ID = "data1"; // 会话ID

    public static final String COLUMN_SMS_ADDRESS = "data2"; // 会话地址

    public static final String COLUMN_SMS_DATE = "data3";

    public static final String COLUMN_SMS_READ = "data4";

    public static final String COLUMN_SMS_STATUS = "data5";

    public static final String COLUMN_SMS_TYPE = "data6";

    public static final String COLUMN_SMS_SUBJECT = "data7";

    public static final String COLUMN_SMS_BODY = "data8";

    public static final String COLUMN_SMS_SERVICE_CENTER = "data9";

    public static final String COLUMN_SMS_LOCKED = "data10";

    public static final String COLUMN_SMS_ERROR_CODE = "data11";

    public static final String COLUMN_SMS_SEEN = "data12";

    public static final String COLUMN_SMS_NEW_INSERT = "data13"; // 是否是新插入的

    public static final String COLUMN_SMS_GROUP = "data14"; // 分组ID

    public static final String COLUMN_SMS_SIM_INDEX = "data15"; // SIM卡索引（ 双核）

    public static final String COLUMN_SMS_EXPAND = "data16"; // 扩展字段

    /**
     * Five extra columns, data17 to data21, that no other constant here names individually.
     */
    public static final String[] COLUMN_SMS_RESERVE = new String[] { "data17", "data18",
                                                                    "data19", "data20",
                                                                    "data21" };

    /**
     * Count table; its only named column, COLUMN_SMS_COUNT_VALUE, reuses the string "data1".
     */
    public static final String TB_SMS_COUNT_NAME = "data2";

    public static final String COLUMN_SMS_COUNT_VALUE = "data1";

    /**
     * Covers _id and data1 through data13 only, so queries using it do not return group, SIM
     * index, expand or reserve columns.
     */
    public static final String[] PROJECTION = { COLUMN_SMS_ID, COLUMN_SMS_THREAD_ID, COLUMN_SMS_ADDRESS,
                                               COLUMN_SMS_DATE, COLUMN_SMS_READ, COLUMN_SMS_STATUS,
                                               COLUMN_SMS_TYPE, COLUMN_SMS_SUBJECT, COLUMN_SMS_BODY,
                                               COLUMN_SMS_SERVICE_CENTER, COLUMN_SMS_LOCKED,
                                               COLUMN_SMS_ERROR_CODE, COLUMN_SMS_SEEN,
                                               COLUMN_SMS_NEW_INSERT };

    // URI
    public static final String PATH_CHECK_NEED_IMPORT = "checkneedimport";

    public static final String PATH_IMPORT_SMS = "importsms";

    public static final String PATH_SMS_COUNT = "smscount";

    public static final String PATH_IMPORT_SMS_PROGRESS = "importsmsprogress";

    public static final String PATH_SORT_THREADS = "sortthreads";

    public static final String IMPORT_SUCCESS = "success";

    public static final String IMPORT_FAIL = "fail";

    /**
     * These values also match the SMS date and read column names, so their meaning depends on
     * where they are used.
     */
    public static final String TGR_ADD_SMS = "data3";

    public static final String TGR_DELETE_SMS = "data4";

}
