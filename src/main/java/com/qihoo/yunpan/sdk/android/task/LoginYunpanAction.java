/*
 * Logs a user into the cloud service in two stages. LoginYunpanByCookie stores a qid and cookie
 * pair as user-center info through YunpanEnvironment, then calls loginYunpan, which reads that
 * info back by qid, requires the user config request to succeed and only then sends the login
 * request. The class has no fields, so all shared state lives in YunpanEnvironment, and
 * loginYunpan can also be called alone once info for the qid is stored. A failed local check gives
 * null, while a server error after the login request is carried in the returned object's errno and
 * errmsg.
 */
package com.qihoo.yunpan.sdk.android.task;

import com.qihoo.yunpan.sdk.android.config.YunpanEnvironment;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConfig;
import com.qihoo.yunpan.sdk.android.http.action.GetUserConfig;
import com.qihoo.yunpan.sdk.android.http.action.UserLogin;
import com.qihoo.yunpan.sdk.android.http.action.WebapiActive;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserCenterInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserInfo;
import com.qihoo.yunpan.sdk.android.http.model.UserLoginInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserConfig;

final public class LoginYunpanAction
{
    public LoginYunpanAction()
    {
    }

    /**
     * All three arguments must be non-empty, otherwise null is returned. Stores them as
     * user-center info with errno "0", then logs in by qid. Returns null if storing fails.
     */
    public UserLoginInfo LoginYunpanByCookie(String qid, String cookieQ, String cookieT)
    {
        UserLoginInfo userLogin = null;
        if (qid != null && !qid.equals("") && cookieQ != null && !cookieQ.equals("") && cookieT != null &&
                !cookieT.equals(""))
        {
            UserCenterInfo info = new UserCenterInfo();
            info.errno = "0";
            info.Q = cookieQ;
            info.T = cookieT;
            // The qid is set on info.user below, so a user object must exist first.
            if (info.user == null)
            {
                info.user = new UserInfo();
            }
            info.user.qid = qid;
            // Storing has to succeed before the login, because loginYunpan reads this same info
            // back by qid and rejects it otherwise.
            if (YunpanEnvironment.setUserCenterInfo(info))
            {
                // The class holds no state, so a fresh instance behaves the same as this one.
                LoginYunpanAction loginYunpanAction = new LoginYunpanAction();
                userLogin = loginYunpanAction.loginYunpan(qid);
            }
            else
            {
                // Only the local object is marked; it is not stored anywhere.
                info.errno = "";
            }
        }
        return userLogin;
    }

    /**
     * Needs stored user-center info for this same qid with errno "0", and a user config with errno
     * "0". Otherwise null is returned.
     */
    public UserLoginInfo loginYunpan(String userQid)
    {
        UserLoginInfo userLoginInfo = null;
        if (userQid != null && !userQid.equals(""))
        {
            UserCenterInfo info = YunpanEnvironment.getUserCenterInfo(userQid);
            // The stored qid must equal the requested one, so info kept for another user is
            // rejected.
            if ((info != null && info.errno != null && info.errno.equals("0") && info.user != null &&
                info.user.qid != null && info.user.qid.equals(userQid)))
            {
                YunpanUserConfig userConfig = new GetUserConfig().getUserConfig();
                // A null config or one with a nonzero errno skips the login request and leaves the
                // result null.
                if (userConfig != null)
                {
                    if ((userConfig.errno != null && userConfig.errno.equals("0")))
                    {
                        userLoginInfo = new UserLogin().userLogin();
                        // On errno "2014", runs WebapiActive and retries the login once. An
                        // activation error replaces the login errno and errmsg; missing fields
                        // give 70 and a null reply gives 10.
                        if (userLoginInfo != null && userLoginInfo.errno != null && userLoginInfo.errno.equals(YunpanSDKConfig.ERROR_CODE_NOT_ACTIVATE))
                        {
                            GeneralInfo generalInfo = new WebapiActive().doWebapiActive();
                            if (generalInfo != null)
                            {
                                if (generalInfo.errno != null && generalInfo.errmsg != null)
                                {
                                    if (generalInfo.errno.equals("0"))
                                    {
                                        // The retry result replaces the first one as it is; a
                                        // second 2014 is not retried again.
                                        userLoginInfo = new UserLogin().userLogin();
                                    }
                                    else
                                    {
                                        // The activation failure is returned inside the login
                                        // object, not as null.
                                        userLoginInfo.errno = generalInfo.errno;
                                        userLoginInfo.errmsg = generalInfo.errmsg;
                                    }
                                }
                                else
                                {
                                    userLoginInfo.errno = "70";
                                    // The message text is looked up from the errno just set, so
                                    // both fields stay in step.
                                    userLoginInfo.errmsg = TransferStatus.getErrorContentMessage(userLoginInfo.errno);
                                }
                            }
                            else
                            {
                                userLoginInfo.errno = "10";
                                userLoginInfo.errmsg = TransferStatus.getErrorContentMessage(userLoginInfo.errno);
                            }
                        }
                    }
                }
            }
        }
        return userLoginInfo;
    }
}
