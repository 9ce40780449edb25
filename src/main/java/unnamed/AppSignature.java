/*
 * Maps an app signature record (id, sig, pkg, ver) between a JSON object and fields, and
 * serializes a list of such records to a JSON array string.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSignature extends JsonParsable
{
    public int id;
    public String sig;
    public String pkg;
    public String ver;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        // A null object leaves the fields as they were; missing keys give 0 or "".
        if (jsonObject != null)
        {
            this.id = jsonObject.optInt("id");
            this.sig = jsonObject.optString("sig");
            this.pkg = jsonObject.optString("pkg");
            this.ver = jsonObject.optString("ver");
        }
    }

    public JSONObject toJson()
    {
        // A null string field is left out, since JSONObject.put with a null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("id", this.id);
            jsonObject.put("sig", this.sig);
            jsonObject.put("pkg", this.pkg);
            jsonObject.put("ver", this.ver);
        }
        catch (JSONException e)
        {
        }
        return jsonObject;
    }

    public static final String toJsonArray(List list)
    {
        JSONArray jsonArray = new JSONArray();
        // Each element must be an AppSignature or the cast throws; an empty list gives "[]".
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            AppSignature signature = (AppSignature)iterator.next();
            jsonArray.put(signature.toJson());
        }
        return jsonArray.toString();
    }
}
