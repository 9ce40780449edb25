/*
 * Parses a reply whose "data" object holds user info. A UserInfo2 is created even when "data" is
 * absent, leaving its fields null.
 */
package unnamed;

import org.json.JSONObject;

public class DataUserResponse
extends BaseResponse
{
    int consume;
    public UserInfo2 data;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            this.consume = jsonObject.optInt("consume");
            this.data = new UserInfo2();
            this.data.fromJson(jsonObject.optJSONObject("data"));
        }
    }
}
