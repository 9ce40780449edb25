/*
 * Parses a reply whose "data" is a string, which defaults to "" when missing, plus the base error
 * fields and "consume".
 */
package unnamed;

import org.json.JSONObject;

public class StringResponse
extends BaseResponse
{
    int consume;
    public String data;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            this.consume = jsonObject.optInt("consume");
            this.data = jsonObject.optString("data");
        }
    }
}
