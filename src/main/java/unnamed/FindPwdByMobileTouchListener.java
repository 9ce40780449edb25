/*
 * Touch listener that hides and then reshows the soft keyboard for FindPwdByMobileView's input
 * field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileView;

public class FindPwdByMobileTouchListener implements View.OnTouchListener {

    final FindPwdByMobileView view;
    
    public FindPwdByMobileTouchListener(FindPwdByMobileView view) {
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideSoftInput(FindPwdByMobileView.getInputView(view));
        ViewUtils.showSoftInput(FindPwdByMobileView.getContext(view), FindPwdByMobileView.getInputView(view));
        // Returning false lets the touch continue to the field's own handling, such as focusing
        // and placing the cursor.
        return false;
    }

}
