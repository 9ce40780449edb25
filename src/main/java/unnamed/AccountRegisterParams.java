/*
 * Builds the Android Bundle of options for an account registration call. Each choice (add type,
 * email mode, mobile mode) becomes an int flag of either 255 or 0xFF00. The initial user and three
 * fixed client auth strings are then added. buildRegisterBundle is the short form that passes the
 * default email and mobile modes.
 */
package unnamed;

import android.os.Bundle;

public class AccountRegisterParams {
    public static final int defaultEmailRegType = AccountRegisterParams.emailRegDefault;
    public static final int defaultMobileRegType = AccountRegisterParams.mobileRegDefault;
    public static String userOpKey = "user_op";
    public static int typeAddUser = 1;
    public static int typeAddOther = 2;
    public static String initUserKey = "init_user";
    public static String emailRegTypeKey = "email_reg_type";
    public static int emailRegBoth = 1;
    public static int emailRegDefault = 2;
    public static int emailRegTypeOnly = 3;
    public static String mobileRegTypeKey = "mobile_reg_type";
    public static int mobileRegMatch = 1;
    public static int mobileRegDefault = 2;

    public AccountRegisterParams() {
    }

    /**
     * The default email and mobile types match none of emailRegBoth, emailRegTypeOnly or
     * mobileRegMatch, so this form always writes 0xFF00 for add_email_type, add_email and
     * add_mobile_type.
     */
    public static Bundle buildRegisterBundle(int userOp, String initUser) {
        return buildRegisterBundleFull(userOp, defaultEmailRegType, defaultMobileRegType, initUser);
    }

    public static Bundle buildRegisterBundleFull(int userOp, int emailReg, int mobileReg, String initUser) {
        Bundle params = new Bundle();
        // Every key is always written, so a reader never finds a flag missing. Only typeAddUser
        // gives 255 here; typeAddOther or any unknown value falls to 0xFF00.
        if (userOp == typeAddUser) {
            params.putInt("add_type", 255);
        } else {
            params.putInt("add_type", 0xFF00);
        }

        // emailRegBoth sets both email flags to 255, emailRegTypeOnly sets only add_email_type,
        // and any other value clears both.
        if (emailReg == emailRegBoth) {
            params.putInt("add_email_type", 255);
            params.putInt("add_email", 255);
        } else if (emailReg == emailRegTypeOnly) {
            params.putInt("add_email_type", 255);
            params.putInt("add_email", 0xFF00);
        } else {
            params.putInt("add_email_type", 0xFF00);
            params.putInt("add_email", 0xFF00);
        }

        if (mobileReg == mobileRegMatch) {
            params.putInt("add_mobile_type", 255);
        } else {
            params.putInt("add_mobile_type", 0xFF00);
        }

        params.putString("init_user", initUser);

        params.putString("client_auth_from", "YOUR_CLIENT_AUTH_FROM");
        params.putString("client_auth_sign_key", "YOUR_CLIENT_AUTH_SIGN_KEY");
        params.putString("client_auth_crypt_key", "YOUR_CLIENT_AUTH_CRYPT_KEY");
        return params;
    }
}
