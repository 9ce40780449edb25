/*
 * Closes the confirm dialog, clears the fragment's reference to it, then calls canUpload. The
 * dialog must still be set when clicked, or dismiss throws.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class PanelCloseClickListener implements View.OnClickListener {

    final DiagnosisFragment fragment;

    public PanelCloseClickListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DiagnosisFragment.getConfirmDialog(fragment).dismiss();
        DiagnosisFragment.setConfirmDialog(fragment, null);
        DiagnosisFragment.canUpload(fragment);
    }
}
