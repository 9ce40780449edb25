/*
 * Holds a user's profile read from JSON: identity and name strings, head picture and flag, a
 * nested SecMobile and the secure email. The whole source object is kept in json, so callers can
 * read keys that are not mapped to fields.
 */
package unnamed;

import org.json.JSONObject;

public class UserInfo2
extends JsonParsable
{
    public String qid;
    public String username;
    public String loginEmail;
    public String nickname;
    public String q;
    public String t;
    public String headPic;
    public int headFlag;
    public SecMobile secMobile;
    public String secEmail;
    public JSONObject json;

    @Override
    public void fromJson(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            this.qid = jsonObject.optString("qid");
            this.username = jsonObject.optString("username");
            this.loginEmail = jsonObject.optString("loginemail");
            this.nickname = jsonObject.optString("nickname");
            this.q = jsonObject.optString("q");
            this.t = jsonObject.optString("t");
            this.headPic = jsonObject.optString("head_pic");
            this.headFlag = jsonObject.optInt("head_flag");
            // A SecMobile is created even without a "secmobile" object, so after parsing a
            // non-null object secMobile is non-null, with null zone and number.
            this.secMobile = new SecMobile();
            this.secMobile.fromJson(jsonObject.optJSONObject("secmobile"));
            this.secEmail = jsonObject.optString("secemail");
            this.json = jsonObject;
        }
    }
}
