/*
 * Stand-in for the Weibo SDK's client (a sign-in and share service that is not rebuilt here): it signs a
 * name and password in, and takes posts and follows, keeping them in memory; no server is reached.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Weibo {

    private static final Weibo instance = new Weibo();

    private static String appKey;
    private static String appSecret;

    /** The posts taken, each {text, picture path}. */
    public final List<String[]> statuses = new ArrayList<String[]>();

    /** Signed-in users by token. */
    private final Map<String, String> users = new HashMap<String, String>();

    private String redirectUrl;

    public static synchronized Weibo getInstance() {
        return instance;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public void setupConsumerConfig(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public void setRedirectUrl(String url) {
        redirectUrl = url;
    }

    /** Sign-in through the Weibo app, which is not installed here. */
    public void authorize(Activity activity, WeiboDialogListener listener) {
        listener.onWeiboClientNotExist();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    public synchronized Oauth2AccessToken getOauth2AccessToken(Context context, String key, String secret,
            String userName, String password) throws WeiboException {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            throw new WeiboException("wrong user or password", 21302);
        }
        String token = UUID.randomUUID().toString();
        users.put(token, userName);
        return new Oauth2AccessToken(token, Integer.toString(userName.hashCode() & 0x7fffffff));
    }

    public synchronized String upload(Context context, String source, String status, String file, String token)
            throws WeiboException {
        String user = userOf(token);
        statuses.add(new String[] {status, file});
        try {
            return new JSONObject().put("created_at", new java.util.Date().toString()).put("text", status)
                    .put("user", new JSONObject().put("screen_name", user)).toString();
        } catch (JSONException e) {
            throw new WeiboException(e.getMessage(), -1);
        }
    }

    public synchronized String createFriendships(Context context, String source, String uid, String token)
            throws WeiboException {
        userOf(token);
        return "{\"created_at\":\"" + new java.util.Date() + "\",\"id\":\"" + uid + "\"}";
    }

    public synchronized String showUsers(Context context, String source, String uid, String token)
            throws WeiboException {
        return "{\"id\":\"" + uid + "\",\"screen_name\":\"" + userOf(token) + "\"}";
    }

    private String userOf(String token) throws WeiboException {
        String user = users.get(token);
        if (user == null) {
            throw new WeiboException("expired token", 21327);
        }
        return user;
    }
}
