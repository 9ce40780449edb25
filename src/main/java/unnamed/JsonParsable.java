/*
 * Base for reply classes: parse turns a JSON string into a JSONObject and hands it to the
 * subclass's fromJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParsable
{
    public abstract void fromJson(JSONObject jsonObject);

    public final boolean parse(String jsonString)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(jsonString);
        }
        catch (JSONException e)
        {
        }
        // Malformed text returns false without calling fromJson, so the fields keep their previous
        // values.
        if (jsonObject == null) {
            return false;
        }
        fromJson(jsonObject);
        return true;
    }
}
