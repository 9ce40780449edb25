/*
 * Mirrors a diagnosis task's lifecycle on the fragment's screen. On start, the button is disabled,
 * relabelled with the scanning title and the loading dialog is shown. On cancel, finish or
 * failure, the loading dialog is hidden and the button is re-enabled with the start title.
 * Finishing also opens the dialog shown by showErrorDialog, and a failure may add a toast. Every
 * callback reads the activity, so the fragment must still be attached when the task reports.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class DiagnosisStateListener implements DiagnosisListener {

    final DiagnosisFragment fragment;

    public DiagnosisStateListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DiagnosisTask task) {
        DiagnosisFragment.showLoadingDialog(fragment, false);
        // Only cancellation also hides the sending dialog.
        DiagnosisFragment.showSendingDialog(fragment, false);

        DiagnosisFragment.getButton(fragment).setEnabled(true);
        DiagnosisFragment.getButton(fragment).setText(fragment.getActivity().getString(R.string.start_scan_title));
    }

    @Override
    public void onStarted(DiagnosisTask task) {
        DiagnosisFragment.getButton(fragment).setEnabled(false);
        DiagnosisFragment.getButton(fragment).setText(fragment.getActivity().getString(R.string.scanning_view_title));
        DiagnosisFragment.showLoadingDialog(fragment, true);
    }

    @Override
    public void onFinished(DiagnosisTask task) {
        DiagnosisFragment.getButton(fragment).setEnabled(true);
        DiagnosisFragment.getButton(fragment).setText(fragment.getActivity().getString(R.string.start_scan_title));

        DiagnosisFragment.showLoadingDialog(fragment, false);
        // Unlike cancellation, a finished run opens a dialog rather than only closing them.
        DiagnosisFragment.showErrorDialog(fragment, true);
    }

    @Override
    public void onFailed(DiagnosisTask task, int errorCode) {
        DiagnosisFragment.showLoadingDialog(fragment, false);

        DiagnosisFragment.getButton(fragment).setEnabled(true);
        DiagnosisFragment.getButton(fragment).setText(fragment.getActivity().getString(R.string.start_scan_title));

        // Codes 1001, 1002 and 2000 each get a long toast with their own message. Any other code
        // shows nothing beyond the reset button.
        switch (errorCode) {
            case 1001:
                Toast.makeText(fragment.getActivity(), fragment
                        .getString(R.string.text_diagnosis_fail_ip_unvalid),
                        Toast.LENGTH_LONG).show();
                break;
            case 1002:
                Toast.makeText(fragment.getActivity(), fragment
                                .getString(R.string.text_diagnosis_fail_no_public_ip),
                        Toast.LENGTH_LONG).show();
                break;
            case 2000:
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.text_diagnosis_fail_unknown), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
