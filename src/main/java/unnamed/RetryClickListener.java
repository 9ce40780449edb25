package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class RetryClickListener implements View.OnClickListener {

    final DiagnosisFragment fragment;

    public RetryClickListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The Wi-Fi dialog must be non-null. It is closed and cleared, then the report is sent again
        // as Start diagnosis sends it: on Wi-Fi only, else this dialog comes back.
        DiagnosisFragment.getWifiDialog(fragment).dismiss();
        DiagnosisFragment.setWifiDialog(fragment, null);
        DiagnosisFragment.startDiagnosis(fragment);
    }
}
