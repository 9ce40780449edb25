/*
 * Parses a reply whose "data" is a boolean; a missing or non-boolean value gives false. The
 * integer "consume" is read alongside it.
 */
package unnamed;

import org.json.JSONObject;

public class BoolResponse
extends BaseResponse
{
    public int consume;
    public boolean data;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            this.consume = jsonObject.optInt("consume");
            this.data = jsonObject.optBoolean("data");
        }
    }
}
