/*
 * Callback contract for reacting after a dialog is dismissed; it receives that dialog.
 */
package unnamed;

import android.app.Dialog;

public interface DialogDismissListener {

    public void onDismiss(Dialog dialog);
}
