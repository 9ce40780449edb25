/*
 * Key listener that treats Enter in FindPwdByMobileSavePwdView as a submit: it hides the keyboard,
 * moves the input's cursor to the end of its text and calls submit.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileSavePwdView;

public class FindPwdByMobileSavePwdKeyListener implements View.OnKeyListener {

    final FindPwdByMobileSavePwdView view;

    public FindPwdByMobileSavePwdKeyListener(FindPwdByMobileSavePwdView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only Enter is handled and consumed with true. Other keys return false, so the system
        // processes them as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideSoftInput(FindPwdByMobileSavePwdView.getContext(view), (View) FindPwdByMobileSavePwdView.getInputView(view));
            FindPwdByMobileSavePwdView.getInputView(view).setSelection(FindPwdByMobileSavePwdView.getInputView(view).getText()
                    .toString().length());
            FindPwdByMobileSavePwdView.submit(view);
            result = true;
        }
        return result;
    }

}
