/*
 * Key listener that treats Enter in FindPwdByMobileView as a submit: it hides the keyboard, puts
 * the input's cursor at the end of its text and calls submit.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileView;

public class FindPwdByMobileKeyListener implements View.OnKeyListener {

    final FindPwdByMobileView view;

    public FindPwdByMobileKeyListener(FindPwdByMobileView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Enter is consumed by returning true. Any other key returns false and keeps its default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideSoftInput(FindPwdByMobileView.getContext(view), (View) FindPwdByMobileView.getInputView(view));
            FindPwdByMobileView.getInputView(view).setSelection(FindPwdByMobileView.getInputView(view).getText()
                    .toString().length());
            FindPwdByMobileView.submit(view);
            result = true;
        }
        return result;
    }

}
