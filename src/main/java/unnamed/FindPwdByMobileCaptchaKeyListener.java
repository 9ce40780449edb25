/*
 * Key listener that treats Enter in FindPwdByMobileCaptchaView as a submit: it hides the keyboard,
 * moves the input's cursor to the end of its text and calls submit.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileCaptchaView;

public class FindPwdByMobileCaptchaKeyListener implements View.OnKeyListener {

    final FindPwdByMobileCaptchaView view;

    public FindPwdByMobileCaptchaKeyListener(FindPwdByMobileCaptchaView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Enter is consumed by returning true. Every other key returns false, so the default key
        // handling still runs for it.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideSoftInput(FindPwdByMobileCaptchaView.getContext(view), (View) FindPwdByMobileCaptchaView.getInputView(view));
            FindPwdByMobileCaptchaView.getInputView(view).setSelection(FindPwdByMobileCaptchaView.getInputView(view).getText().toString().length());
            FindPwdByMobileCaptchaView.submit(view);
            result = true;
        }
        return result;
    }

}
