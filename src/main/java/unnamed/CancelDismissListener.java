/*
 * Reacts to a dialog being cancelled by passing the fragment captured at construction to the
 * static DiagnosisFragment.beginUpload, so cancelling the dialog starts the upload step.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class CancelDismissListener implements DialogInterface.OnCancelListener {

    /**
     * diagnosis fragment
     */
    final DiagnosisFragment fragment;

    /**
     * cancel dismiss listener
     * 取消dismiss listener
     * @param fragment
     */
    public CancelDismissListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancelled dialog argument is ignored; only the stored fragment is used.
        DiagnosisFragment.beginUpload(this.fragment);
    }
}
