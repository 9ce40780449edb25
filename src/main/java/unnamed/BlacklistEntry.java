/*
 * JSON form of one stored client record, with the keys pkg, id, flag, values and body;
 * AccountServiceStub maps it to and from AuthRecord.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class BlacklistEntry {
    public String body;
    public int flags;
    public int id;
    public String packageName;
    public int values;

    BlacklistEntry() {
    }

    /**
     * A JSONException from put is ignored, and the object holds whatever was written before it.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pkg", this.packageName);
            obj.put("id", this.id);
            obj.put("flag", this.flags);
            obj.put("values", this.values);
            obj.put("body", this.body);
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Absent keys leave the field defaults (0 or null), so an entry without pkg has a null package
     * name. A present key with the wrong type throws JSONException, which ends the loop in
     * loadBlacklist.
     */
    public static BlacklistEntry fromJson(JSONObject obj) throws JSONException {
        BlacklistEntry entry = new BlacklistEntry();
        if (obj.has("id")) {
            entry.id = obj.getInt("id");
        }
        if (obj.has("pkg")) {
            entry.packageName = obj.getString("pkg");
        }
        if (obj.has("flag")) {
            entry.flags = obj.getInt("flag");
        }
        if (obj.has("values")) {
            entry.values = obj.getInt("values");
        }
        if (obj.has("body")) {
            entry.body = obj.getString("body");
        }
        return entry;
    }
}
