/*
 * When an upload completes, hides the fragment's progress dialog and shows its result dialog,
 * passing the upload's success flag through; the uploader argument is not used.
 */
package unnamed;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class DiagnosisResultListener implements UploadListener {

    /**
     * diagnosis fragment
     */
    final DiagnosisFragment fragment;

    /**
     * diagnosis result listener
     * 结果回调
     * @param fragment
     */
    public DiagnosisResultListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadFinished(BaseUploader uploader, boolean success) {
        DiagnosisFragment.showProgressDialog(this.fragment, false);
        // The first flag is fixed to true here, while the second carries whether the upload
        // succeeded.
        DiagnosisFragment.showResultDialog(this.fragment, true, success);
    }
}
