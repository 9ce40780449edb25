/*
 * On a click, only hides the fragment's error dialog through DiagnosisFragment.showErrorDialog.
 * Unlike RetryClickListener2 it starts nothing, and the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class StopClickListener2 implements View.OnClickListener {

    /**
     * diagnosis fragment
     */
    final DiagnosisFragment fragment;

    /**
     * stop click listener
     * stop 的点击
     * @param fragment
     */
    public StopClickListener2(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiagnosisFragment.showErrorDialog(this.fragment, false);
    }
}
