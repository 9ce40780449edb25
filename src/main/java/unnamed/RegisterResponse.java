/*
 * Holds the fields of a registration reply read from lowercase JSON keys, such as "isregsucc" into
 * isRegSucc and "randpwd" into randPwd, together with the base error fields.
 */
package unnamed;

import org.json.JSONObject;

public class RegisterResponse
extends BaseResponse
{
    public String isRegSucc;
    public String randCode;
    public String bizParams;
    public String mobile;
    public String qid;
    public String randPwd;
    public String q;
    public String t;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            // Each field here is a string, and a missing key gives "" rather than null; isRegSucc
            // is kept as text, not as a boolean.
            this.isRegSucc = jsonObject.optString("isregsucc");
            this.randCode = jsonObject.optString("randcode");
            this.bizParams = jsonObject.optString("bizparams");
            this.mobile = jsonObject.optString("mobile");
            this.qid = jsonObject.optString("qid");
            this.randPwd = jsonObject.optString("randpwd");
            this.q = jsonObject.optString("q");
            this.t = jsonObject.optString("t");
        }
    }
}
