/*
 * Stand-in for the account SDK's account (the SDK is a sign-in service that is not rebuilt here): the
 * account name, its id and its two session cookies.
 */
package com.qihoo360.accounts;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooAccount implements Parcelable {

    public final String mAccount;
    public final String mQID;
    public final String mQ;
    public final String mT;

    public QihooAccount(String account, String qid, String q, String t) {
        mAccount = account;
        mQID = qid;
        mQ = q;
        mT = t;
    }

    public QihooAccount(JSONObject json) {
        this(json.optString("account"), json.optString("qid"), json.optString("q"), json.optString("t"));
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("account", mAccount).put("qid", mQID).put("q", mQ).put("t", mT);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mAccount);
        out.writeString(mQID);
        out.writeString(mQ);
        out.writeString(mT);
    }

    public static final Creator<QihooAccount> CREATOR = new Creator<QihooAccount>() {
        @Override
        public QihooAccount createFromParcel(Parcel in) {
            return new QihooAccount(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public QihooAccount[] newArray(int size) {
            return new QihooAccount[size];
        }
    };
}
