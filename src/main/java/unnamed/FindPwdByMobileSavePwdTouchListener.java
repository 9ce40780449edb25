/*
 * Touch listener that hides and then reshows the soft keyboard for FindPwdByMobileSavePwdView's
 * input field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileSavePwdView;

public class FindPwdByMobileSavePwdTouchListener implements View.OnTouchListener {

    final FindPwdByMobileSavePwdView view;
    
    public FindPwdByMobileSavePwdTouchListener(FindPwdByMobileSavePwdView view) {
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideSoftInput(FindPwdByMobileSavePwdView.getInputView(view));
        ViewUtils.showSoftInput(FindPwdByMobileSavePwdView.getContext(view), FindPwdByMobileSavePwdView.getInputView(view));
        // Returning false leaves the touch unconsumed, so the field still handles it for focus and
        // cursor placement.
        return false;
    }

}
