/*
 * Holds the error fields that the response subclasses parse through super.fromJson before reading
 * their own data.
 */
package unnamed;

import org.json.JSONObject;

public class BaseResponse extends JsonParsable
{
    public int errno;
    public String errnoText;
    public String errmsg;
    public JSONObject errdetail;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            // The same "errno" value is read twice: {"errno":"1021001"} gives errno 1021001 and
            // errnoText "1021001", while a non-numeric value gives 0 and its text.
            this.errno = jsonObject.optInt("errno");
            this.errnoText = jsonObject.optString("errno");
            this.errmsg = jsonObject.optString("errmsg");
            this.errdetail = jsonObject.optJSONObject("errdetail");
        }
    }
}
