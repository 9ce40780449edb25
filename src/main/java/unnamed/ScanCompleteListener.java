/*
 * When an upload finishes, hides the fragment's progress dialog and shows its result dialog,
 * handing on the send-failed flag reported by the uploader.
 */
package unnamed;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class ScanCompleteListener implements UploadListener {

    final DiagnosisFragment fragment;

    public ScanCompleteListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadFinished(BaseUploader uploader, boolean isSendFailed) {
        DiagnosisFragment.showProgressDialog(fragment, false);
        DiagnosisFragment.showResultDialog(fragment, true, isSendFailed);
    }
}
