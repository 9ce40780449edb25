/*
 * Parses a reply whose user info sits under "user" rather than "data"; a UserInfo2 is created even
 * when that key is missing.
 */
package unnamed;

import org.json.JSONObject;

public class UserResponse
extends BaseResponse
{
    int consume;
    public UserInfo2 user;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            this.consume = jsonObject.optInt("consume");
            this.user = new UserInfo2();
            this.user.fromJson(jsonObject.optJSONObject("user"));
        }
    }
}
