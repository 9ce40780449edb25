package unnamed;

import android.app.Dialog;

/** Dialog helpers. */
public class DialogUtil {
    /** Dismisses a dialog that shows; a window already gone is ignored. */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
