/*
 * Keeps each user's session data in a per-qid SharedPreferences store and mirrors it in the static
 * YunpanSDKConstants.USER_INFO. Three records are kept per user (user-center info, user config and
 * login info), each serialized by SerializeUtil, passed through DesUtil and stored as a string
 * under its own key. The set methods write a record and then update the cache, and the get methods
 * read, decode and also fill the cache. Switch_YunpanEnvironment loads all three records to make a
 * qid the active user, while Clear_YunpanEnvironment drops the in-memory user without touching
 * stored data.
 */
package com.qihoo.yunpan.sdk.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.yunpan.sdk.android.http.action.GetUserConfig;
import com.qihoo.yunpan.sdk.android.http.model.UserCenterInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserLoginInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserConfig;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserInfo;
import com.qihoo.yunpan.sdk.android.util.DesUtil;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.SerializeUtil;

public final class YunpanEnvironment {

    /**
     * The store name is the qid followed by this suffix, so qid 12345 maps to
     * 12345_user_environment.xml and different qids get separate stores.
     */
    private static final String ENVIRONMENT_NAME_AFTER = "_user_environment.xml";
    /**
     * Preference keys for the three records; each value is the encoded string from
     * getEncryptObjectDes.
     */
    private static final String ENVIRONMENT_PARRAM_USERLOGIN = "UserCenterInfo";
    private static final String ENVIRONMENT_PARRAM_USERCONFIG = "YunpanUserConfig";
    private static final String ENVIRONMENT_PARRAM_YUNPANLOGIN = "UserLoginInfo";

    /**
     * 切换用户
     * @param qid
     */
    public static boolean Switch_YunpanEnvironment(String qid) {
        if (qid != null && !qid.equals("")) {
            boolean result = false;
            //切换qid
            UserCenterInfo userCenterInfo = getUserCenterInfo(qid);
            if (userCenterInfo != null) {
                if (userCenterInfo.errno != null && userCenterInfo.errno.equals("0")) {//获取360登录信息返回值
                    if (userCenterInfo.user != null && userCenterInfo.user.qid != null
                            && !userCenterInfo.user.qid.equals("")) {
                        //获取用户配置返回值
                        YunpanUserConfig yunpanUserConfig = getYunpanUserConfig(userCenterInfo.user.qid);
                        if (yunpanUserConfig != null) {
                            if (yunpanUserConfig.errno != null && yunpanUserConfig.errno.equals("0")) {//获取用户配置返回值
                                //获取云盘登录信息返回值
                                UserLoginInfo userLoginInfo = getUserLoginInfo(userCenterInfo.user.qid);
                                if (userLoginInfo != null) {
                                    if (userLoginInfo.errno != null && userLoginInfo.errno.equals("0")) {//获取云盘登录信息返回值
                                        // Success is reported at once;
                                        // GetUserConfig.getUserConfig() then runs on a new thread,
                                        // and its outcome does not change the value returned.
                                        result = true;
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                GetUserConfig getUserConfig = new GetUserConfig();
                                                getUserConfig.getUserConfig();
                                            }
                                        }).start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return result;
        }
        return false;
    }

    /**
     * 清理当前用户信息
     */
    public static String Clear_YunpanEnvironment() {
        // Returns the qid that was active and resets USER_INFO to an empty object. When no qid is
        // present it returns an empty string and leaves USER_INFO as it was. Stored preferences
        // are kept, so Switch_YunpanEnvironment can restore this user later.
        String qid = "";
        if (YunpanSDKConstants.USER_INFO != null) {
            if (YunpanSDKConstants.USER_INFO.center != null) {
                if (YunpanSDKConstants.USER_INFO.center.user != null) {
                    if (YunpanSDKConstants.USER_INFO.center.user.qid != null) {
                        qid = YunpanSDKConstants.USER_INFO.center.user.qid;
                        YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                    }
                }
            }
        }
        return qid;
    }

    /**
     * 获取设置属性
     */
    public static SharedPreferences getYunpanEnvironment(String qid) {
        SharedPreferences prf = null;
        if (qid != null && !qid.equals("")) {
            try {
                String sprf_file = qid + ENVIRONMENT_NAME_AFTER;

                // If no application has been registered, getContext returns null and the resulting
                // exception is logged, so null is returned; a null or empty qid also gives null.
                prf = YunpanApplication.getContext().getSharedPreferences(
                        sprf_file, Context.MODE_PRIVATE);

            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }

        }
        return prf;
    }

    /**
     * 保存用户中心信息
     * @param center
     */
    public static boolean setUserCenterInfo(UserCenterInfo center) {
        if (center != null) {
            try {
                // Only a successful response (errno "0") with a non-empty qid is stored, and it is
                // filed under that response's own qid rather than the current session qid that the
                // other setters use.
                if (center.user != null && center.errno != null && center.errno.equals("0")) {
                    if (center.user.qid != null && !center.user.qid.equals("")) {
                        String center_str = getEncryptObjectDes(center);
                        SharedPreferences prf = getYunpanEnvironment(center.user.qid);
                        if (prf != null && center_str != null && !center_str.equals("")) {
                            SharedPreferences.Editor edit = prf.edit();
                            edit.putString(ENVIRONMENT_PARRAM_USERLOGIN, center_str);
                            edit.commit();

                            // The cache is filled only on this path, after the encoded string has
                            // been put and committed.
                            if (YunpanSDKConstants.USER_INFO == null) {
                                YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                            }
                            YunpanSDKConstants.USER_INFO.center = center;
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 保存用户配置
     * @param config
     */
    public static boolean setYunpanUserConfig(YunpanUserConfig config) {
        // The record is filed under the current session qid from YunpanSDKConstants; with none
        // set, nothing is saved and false is returned.
        String qid = YunpanSDKConstants.getParameter_QID();
        if (config != null) {
            try {
                if (config.errno != null && config.errno.equals("0")) {
                    if (qid != null && !qid.equals("")) {
                        String user_config = getEncryptObjectDes(config);
                        SharedPreferences prf = getYunpanEnvironment(qid);
                        if (prf != null && user_config != null && !user_config.equals("")) {
                            SharedPreferences.Editor edit = prf.edit();
                            edit.putString(ENVIRONMENT_PARRAM_USERCONFIG, user_config);
                            edit.commit();

                            if (YunpanSDKConstants.USER_INFO == null) {
                                YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                            }
                            YunpanSDKConstants.USER_INFO.config = config;
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 保存登陆信息
     * @param userLoginInfo
     */
    public static boolean setUserLogin(UserLoginInfo userLoginInfo) {
        // Same steps as setYunpanUserConfig: requires errno "0" and a current qid, stores the
        // encoded login record, then caches it in USER_INFO.loginInfo.
        String qid = YunpanSDKConstants.getParameter_QID();
        if (userLoginInfo != null) {
            try {
                if (userLoginInfo.errno != null && userLoginInfo.errno.equals("0")) {
                    if (qid != null && !qid.equals("")) {
                        String login_str = getEncryptObjectDes(userLoginInfo);
                        SharedPreferences prf = getYunpanEnvironment(qid);
                        if (prf != null && login_str != null && !login_str.equals("")) {
                            SharedPreferences.Editor edit = prf.edit();
                            edit.putString(ENVIRONMENT_PARRAM_YUNPANLOGIN, login_str);
                            edit.commit();

                            if (YunpanSDKConstants.USER_INFO == null) {
                                YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                            }
                            YunpanSDKConstants.USER_INFO.loginInfo = userLoginInfo;
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取用户中心信息
     */
    public static UserCenterInfo getUserCenterInfo(String qid) {
        if (qid != null && !qid.equals("")) {
            try {
                SharedPreferences prf = getYunpanEnvironment(qid);
                if (prf != null) {
                    String center_str = prf.getString(ENVIRONMENT_PARRAM_USERLOGIN, "");
                    if (center_str != null && !center_str.equals("")) {
                        // A stored string that decodes to another type makes the cast throw; the
                        // exception is logged and null is returned.
                        UserCenterInfo config = (UserCenterInfo) getDecryptObjectDes(center_str);
                        if (config != null) {
                            // A decoded record without a usable qid is rejected with null and is
                            // not cached.
                            if (config.user != null && config.user.qid != null
                                    && !config.user.qid.equals("")) {
                                if (YunpanSDKConstants.USER_INFO == null) {
                                    YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                                }
                                YunpanSDKConstants.USER_INFO.center = config;
                                return config;
                            }
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取保存的用户配置
     */
    public static YunpanUserConfig getYunpanUserConfig(String qid) {
        String qid_new = qid;
        // A null or empty qid falls back to the current session qid, so callers can pass null to
        // read the active user's config.
        if (qid == null || qid.equals("")) {
            qid_new = YunpanSDKConstants.getParameter_QID();
        }
        if (qid_new != null && !qid_new.equals("")) {
            try {
                SharedPreferences prf = getYunpanEnvironment(qid_new);
                if (prf != null) {
                    String config_str = prf.getString(ENVIRONMENT_PARRAM_USERCONFIG, "");
                    if (config_str != null && !config_str.equals("")) {
                        YunpanUserConfig config = (YunpanUserConfig) getDecryptObjectDes(config_str);
                        if (config != null) {
                            if (YunpanSDKConstants.USER_INFO == null) {
                                YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                            }
                            YunpanSDKConstants.USER_INFO.config = config;
                        }
                        // Unlike getUserCenterInfo, any decoded config is cached and returned
                        // without checking errno or qid; a failed decode returns null.
                        return config;
                    }
                }
            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取登陆信息
     */
    public static UserLoginInfo getUserLoginInfo(String qid) {
        String qid_new = qid;
        if (qid == null || qid.equals("")) {
            qid_new = YunpanSDKConstants.getParameter_QID();
        }
        if (qid_new != null && !qid_new.equals("")) {
            try {
                SharedPreferences prf = getYunpanEnvironment(qid_new);
                if (prf != null) {
                    String login_info_str = prf.getString(ENVIRONMENT_PARRAM_YUNPANLOGIN, "");
                    if (login_info_str != null && !login_info_str.equals("")) {
                        UserLoginInfo login_info = (UserLoginInfo) getDecryptObjectDes(login_info_str);
                        if (login_info != null) {
                            if (YunpanSDKConstants.USER_INFO == null) {
                                YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
                            }
                            YunpanSDKConstants.USER_INFO.loginInfo = login_info;
                        }
                        // Returns the decoded record, or null if decoding failed; nothing beyond
                        // non-null is checked before caching.
                        return login_info;
                    }
                }
            } catch (Exception e) {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 加密对象String
     * @param o
     */
    public static String getEncryptObjectDes(Object o) {
        String strResult = "";
        if (o != null) {
            // An empty or failed serialization yields an empty string, which each setter in this
            // class treats as failure and skips the write.
            String str = SerializeUtil.ObjectToStr(o);
            if (str != null && !str.equals("")) {
                DesUtil des = new DesUtil();
                strResult = des.encryptDES(str);
            }
        }

        return strResult;
    }

    /**
     * 解密对象String
     * @param str
     */
    public static Object getDecryptObjectDes(String str) {
        Object objResult = null;
        if (str != null && !str.equals("")) {
            DesUtil des = new DesUtil();
            // Reverses getEncryptObjectDes by decoding through DesUtil and rebuilding the object
            // with SerializeUtil; an empty or failed decode gives null, which the getters treat as
            // no stored record.
            String strResult = des.decryptDES(str);
            if (strResult != null && !strResult.equals("")) {
                objResult = SerializeUtil.StrToObject(strResult);
            }
        }

        return objResult;
    }
}
