/*
 * Completion callback for a FindPwdByMobileCaptchaView request; both outcomes first clear the
 * processing flag and any error already shown.
 */
package unnamed;

import com.qihoo360.accounts.ui.v.FindPwdByMobileCaptchaView;

public class FindPwdByMobileCaptchaCallback implements CheckCallback {

    final FindPwdByMobileCaptchaView view;
    
    public FindPwdByMobileCaptchaCallback(FindPwdByMobileCaptchaView view) {
        this.view = view;
    }
    
    @Override
    public void onSuccess(GenericResponse response) {
        FindPwdByMobileCaptchaView.setProcessing(view, false);
        FindPwdByMobileCaptchaView.clearError(view);
        ViewUtils.hideSoftInput(FindPwdByMobileCaptchaView.getContext(view), FindPwdByMobileCaptchaView.getInputView(view));
        ViewUtils.hideSoftInput(FindPwdByMobileCaptchaView.getContext(view), FindPwdByMobileCaptchaView.getPasswordView(view));
    }

    @Override
    public void onFailure(int code, int subCode, String msg, GenericResponse response) {
        FindPwdByMobileCaptchaView.setProcessing(view, false);
        FindPwdByMobileCaptchaView.clearError(view);
        FindPwdByMobileCaptchaView.showError(view, code, subCode, msg);
    }

}
