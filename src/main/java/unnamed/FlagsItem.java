/*
 * Fills an item's id, flags, values and body from a JSON object, with missing numbers giving 0 and
 * a missing body giving ""; a null object changes nothing.
 */
package unnamed;

import org.json.JSONObject;

public final class FlagsItem extends JsonParsable
{
    public int id;
    public int flags;
    public int values;
    public String body;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            this.id = jsonObject.optInt("id");
            this.flags = jsonObject.optInt("flags");
            this.values = jsonObject.optInt("values");
            this.body = jsonObject.optString("body");
        }
    }
}
