/*
 * On click, and only when canUpload returns true and the fragment is still attached, unhooks the
 * task manager's listener, begins the upload and finishes the hosting activity. Otherwise the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class FinishClickListener2 implements View.OnClickListener {

    final DiagnosisFragment fragment;

    public FinishClickListener2(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (DiagnosisFragment.canUpload(fragment)
                && fragment.getActivity() != null) {
            DiagnosisFragment.getTaskManager(fragment).setListener(null);
            DiagnosisFragment.beginUpload(fragment);
            fragment.getActivity().finish();
        }
    }
}
