/*
 * Closes the fragment's Wi-Fi dialog on click, then clears the fragment's reference to it. The
 * dialog must still be set when clicked, or dismiss throws on null.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class CancelClickListener2 implements View.OnClickListener {

    final DiagnosisFragment fragment;

    public CancelClickListener2(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DiagnosisFragment.getWifiDialog(fragment).dismiss();
        DiagnosisFragment.setWifiDialog(fragment, null);
    }
}
