/*
 * Parses an update description in JSON into a version, a download URL, a size and a list of
 * change-log lines, and formats those lines as a numbered list. All parsing happens once in the
 * constructor. On a JSON error the stack trace is printed and the fields keep whatever was read
 * before the failure, starting from empty strings and an empty list.
 */
package com.qihoo.vpnmaster.update;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
    private final static String RESULT_VER = "ver";
    private final static String RESULT_URL = "url";
    private final static String RESULT_SIZE = "size";
    private final static String RESULT_CHANGE_LOG = "changelog";

    private String ver = "";
    private String url = "";
    private String size = "";
    private ArrayList changlogs = new ArrayList();

    public UpdateInfo(String info) {
        JSONObject jsonRsp;
        try {
            jsonRsp = new JSONObject(info);
            this.ver = jsonRsp.getString(RESULT_VER);
            this.url = jsonRsp.getString(RESULT_URL);
            this.size = jsonRsp.getString(RESULT_SIZE);

            // The changelog key must hold an array of strings; entries keep their array order.
            JSONArray mapTable = jsonRsp.getJSONArray(RESULT_CHANGE_LOG);
            for (int i = 0; i < mapTable.length(); ++i) {
                this.changlogs.add(mapTable.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String toString() {
        return "UpdateInfo [ver=" + this.ver + ", url=" + this.url + ", changlogs="
                + this.changlogs + "]";
    }

    public String getVer() {
        return this.ver;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFileSize() {
        return this.size;
    }

    public String getChangeLog() {
        // Example: entries "A" and "B" give "1. A\n2. B\n"; an empty list gives an empty string.
        StringBuilder changeLog = new StringBuilder();
        for (int i = 0; i < this.changlogs.size(); i++) {
            changeLog.append(new StringBuilder(String.valueOf(i + 1)).append(". ").toString());
            changeLog.append((String)this.changlogs.get(i));
            changeLog.append("\n");
        }
        return changeLog.toString();
    }
}
