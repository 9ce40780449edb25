/*
 * Declares paired e and d methods for strings and byte arrays, plus two token getters and a token
 * validity check, each of these three taking a Context.
 */
package com.qihoo360.plugins.privacyspace;

import android.content.Context;

public interface IPrivacyStringBuilder {

    String e(String token);

    String d(String token);

    byte[] d(byte[] token);

    byte[] e(byte[] token);

    String getPrivateSpacePasswordToken(Context context);

    String getPrivateSpaceWeiBoToken(Context context);

    boolean checkSecurityTokenVaild(Context context, String token);
}
