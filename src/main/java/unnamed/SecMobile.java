/*
 * Reads zone and number strings from a JSON object; a null object leaves both null, and missing
 * keys give "".
 */
package unnamed;

import org.json.JSONObject;

public class SecMobile
extends JsonParsable
{
    public String zone;
    public String number;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            this.zone = jsonObject.optString("zone");
            this.number = jsonObject.optString("number");
        }
    }
}
