/*
 * Touch listener that hides and then reshows the soft keyboard for FindPwdByMobileCaptchaView's
 * input field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileCaptchaView;

public class FindPwdByMobileCaptchaTouchListener implements View.OnTouchListener {

    final FindPwdByMobileCaptchaView view;
    
    public FindPwdByMobileCaptchaTouchListener(FindPwdByMobileCaptchaView view) {
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideSoftInput(FindPwdByMobileCaptchaView.getInputView(view));
        ViewUtils.showSoftInput(FindPwdByMobileCaptchaView.getContext(view), FindPwdByMobileCaptchaView.getInputView(view));
        // Returning false leaves the touch unconsumed, so the field still receives it for focus
        // and cursor placement.
        return false;
    }

}
