package unnamed;

/**
 * The string resources that the code reads through this holder.
 */
public class Strings {
    public static final int qihoo_accounts_login_error_captcha = R.string.qihoo_accounts_login_error_captcha;
}
