/*
 * Stand-in for the account SDK's view helpers (see AccountClient): the soft keyboard, and the mail
 * address of an account to activate.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    private static String mailUrl;
    private static String mailAccount;

    public static void hideSoftInput(View view) {
        hideSoftInput(view.getContext(), view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void setMailUrl(Context context, String url) {
        mailUrl = url;
    }

    public static void setMailAccount(Context context, String account) {
        mailAccount = account;
    }

    public static Dialog showMailLoginDialog(Context context, View owner, int type, int code, int subCode, String msg) {
        return new AlertDialog.Builder(context).setMessage(mailAccount + "\n" + mailUrl).show();
    }
}
