package unnamed;

import android.app.Dialog;

/**
 * Closes a dialog that may be gone already.
 */
public class DialogUtil2 {

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
