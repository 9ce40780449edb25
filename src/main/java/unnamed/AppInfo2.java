/*
 * Holds an app's id, package, signature and version, and converts them to and from a JSON object
 * with the keys id, pkg, sig and ver.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfo2 {
    public int id;
    public String pkg;
    public String sig;
    public String ver;

    public final JSONObject toJson() {
        JSONObject rs = new JSONObject();
        // A JSONException from put is ignored; keys written before it stay in the returned object.
        try {
            rs.put("id", this.id);
            rs.put("sig", this.sig);
            rs.put("pkg", this.pkg);
            rs.put("ver", this.ver);
        } catch (JSONException e) {
        }
        return rs;
    }

    public static AppInfo2 fromJson(JSONObject obj) {
        AppInfo2 appInfo = new AppInfo2();
        // Missing keys fall back to the opt defaults: 0 for id and an empty string for the text
        // fields.
        appInfo.id = obj.optInt("id");
        appInfo.pkg = obj.optString("pkg");
        appInfo.sig = obj.optString("sig");
        appInfo.ver = obj.optString("ver");
        return appInfo;
    }
}
