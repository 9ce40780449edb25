/*
 * Parses a reply whose payload type is chosen at construction. fromJson reads the value under
 * dataKey (default "data") into the one typed field that matches responseType and leaves the
 * others at their defaults. Cookies and extras are only held through their setters and are not
 * filled from the JSON.
 */
package unnamed;

import com.qihoo360.accounts.api.CoreConstant;

public class GenericResponse
extends BaseResponse
{
    int consume;
    private String dataKey = "data";
    private org.json.JSONObject jsonValue;
    private String stringValue;
    private boolean boolValue;
    private int intValue;
    private CoreConstant.ResponseDataType responseType;
    private java.util.Map cookies;
    private java.util.Map extras;

    public GenericResponse()
    {
        this.responseType = CoreConstant.ResponseDataType.RESPONSE_JSONOBJECT;
    }

    public GenericResponse(CoreConstant.ResponseDataType responseType)
    {
        this.responseType = responseType;
    }

    /**
     * A null key is ignored, so dataKey keeps the last non-null value.
     */
    public void setDataKey(String dataKey)
    {
        if (dataKey != null) {
            this.dataKey = dataKey;
        }
    }

    public void setExtras(java.util.Map extras)
    {
        this.extras = extras;
    }

    public void setCookies(java.util.Map cookies)
    {
        this.cookies = cookies;
    }

    public String getStringValue()
    {
        return this.stringValue;
    }

    public org.json.JSONObject getJsonValue()
    {
        return this.jsonValue;
    }

    public java.util.Map getExtras()
    {
        return this.extras;
    }

    @Override
    public void fromJson(org.json.JSONObject jsonObject)
    {
        super.fromJson(jsonObject);
        if (jsonObject != null)
        {
            this.consume = jsonObject.optInt("consume");
            // A null responseType makes this switch throw NullPointerException, and a type with no
            // case here stores nothing. Example: with RESPONSE_STRING and {"data":5}, stringValue
            // becomes "5".
            switch (this.responseType)
            {
                case RESPONSE_JSONOBJECT:
                    this.jsonValue = jsonObject.optJSONObject(this.dataKey);
                    break;
                case RESPONSE_BOOL:
                    this.boolValue = jsonObject.optBoolean(this.dataKey);
                    break;
                case RESPONSE_STRING:
                    this.stringValue = jsonObject.optString(this.dataKey);
                    break;
                case RESPONSE_INT:
                    this.intValue = jsonObject.optInt(this.dataKey);
                    break;
            }
        }
    }
}
