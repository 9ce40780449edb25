/*
 * Closes the confirm dialog, clears the fragment's reference to it and starts a diagnosis. The
 * dialog must still be set when clicked, or dismiss throws.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class PanelDismissClickListener implements View.OnClickListener {

    final DiagnosisFragment fragment;

    public PanelDismissClickListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DiagnosisFragment.getConfirmDialog(fragment).dismiss();
        DiagnosisFragment.setConfirmDialog(fragment, null);
        DiagnosisFragment.startDiagnosis(fragment);
    }
}
