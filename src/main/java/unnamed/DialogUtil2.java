package unnamed;

import android.app.Dialog;

public class DialogUtil2 {

    /** Dismisses a dialog that is showing; a null dialog or one whose window is gone is left. */
    public static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
