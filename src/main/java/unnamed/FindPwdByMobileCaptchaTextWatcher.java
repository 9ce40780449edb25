/*
 * Text watcher that keeps the clear button of FindPwdByMobileCaptchaView visible only while the
 * input field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.qihoo360.accounts.ui.v.FindPwdByMobileCaptchaView;

public class FindPwdByMobileCaptchaTextWatcher implements TextWatcher {

    final FindPwdByMobileCaptchaView view;
    
    public FindPwdByMobileCaptchaTextWatcher(FindPwdByMobileCaptchaView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This reads the input view itself rather than the Editable passed in. GONE, unlike
        // INVISIBLE, frees the button's layout space, so an empty field is laid out as if the
        // button were absent.
        if (FindPwdByMobileCaptchaView.getInputView(view).getText().toString().length() > 0) {
        	FindPwdByMobileCaptchaView.getClearButton(view).setVisibility(View.VISIBLE);
        } else {
        	FindPwdByMobileCaptchaView.getClearButton(view).setVisibility(View.GONE);
        }
    }
}
