/*
 * Reacts to a dialog being cancelled by stopping the fragment's task manager, looked up through
 * the static DiagnosisFragment.getTaskManager on the fragment captured at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class CancelStopListener implements DialogInterface.OnCancelListener {

    /**
     * diagnosis fragment
     */
    final DiagnosisFragment fragment;

    /**
     * cancel stop listener
     * 取消stop listener
     * @param fragment
     */
    public CancelStopListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog argument is unused, and a null task manager here would throw
        // NullPointerException.
        DiagnosisFragment.getTaskManager(this.fragment).stop();
    }
}
