/*
 * Wraps a registration reply. The base error fields and "consume" come from the top level, and the
 * nested "data" object is parsed into a RegisterResponse, which is created even when "data" is
 * absent.
 */
package unnamed;

import org.json.JSONObject;

public class RegisterResult
extends BaseResponse
{
    public int consume;
    public RegisterResponse data;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            this.consume = jsonObject.optInt("consume");
            this.data = new RegisterResponse();
            this.data.fromJson(jsonObject.optJSONObject("data"));
        }
    }
}
