/*
 * Closes the result dialog, clears the fragment's reference to it and starts a new diagnosis. The
 * result dialog must be set when clicked, or dismiss throws.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class StopClickListener implements View.OnClickListener {

    final DiagnosisFragment fragment;

    public StopClickListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiagnosisFragment.getResultDialog(fragment).dismiss();
        DiagnosisFragment.setResultDialog(fragment, null);
        DiagnosisFragment.startDiagnosis(fragment);
    }
}
