/*
 * On a click, dismisses the fragment's current result dialog and then clears the fragment's
 * reference to it through the static DiagnosisFragment accessors.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.diagnosis.DiagnosisFragment;

public class DismissClickListener implements View.OnClickListener {

    /**
     * diagnosis fragment
     */
    final DiagnosisFragment fragment;

    /**
     * dismiss click listener
     * 消息盒子消失点击事件
     * @param fragment
     */
    public DismissClickListener(DiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is unused, and dismissal happens before the stored reference is
        // cleared.
        DiagnosisFragment.getResultDialog(this.fragment).dismiss();
        DiagnosisFragment.setResultDialog(this.fragment, null);
    }
}
