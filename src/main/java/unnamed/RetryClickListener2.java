/*
 * On a click, hides the fragment's error dialog and then starts the diagnosis again through the
 * static DiagnosisFragment helpers; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class RetryClickListener2 implements View.OnClickListener {

    /**
     * diagnosis fragment
     */
    final DiagnosisFragment fragment;

    /**
     * retry click listener
     * retry的点击事件
     * @param fragment
     */
    public RetryClickListener2(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiagnosisFragment.showErrorDialog(this.fragment, false);
        DiagnosisFragment.startDiagnosis(this.fragment);
    }
}
