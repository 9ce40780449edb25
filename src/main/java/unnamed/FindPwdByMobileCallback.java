/*
 * Completion callback for a FindPwdByMobileView request. Both outcomes first clear the view's
 * processing flag and hide its progress indicator. After that, success passes the response to
 * onSaveResult, and failure shows the code, subCode and message.
 */
package unnamed;

import com.qihoo360.accounts.ui.v.FindPwdByMobileView;

public class FindPwdByMobileCallback implements CheckCallback {

    final FindPwdByMobileView view;
    
    public FindPwdByMobileCallback(FindPwdByMobileView view) {
        this.view = view;
    }
    
    @Override
    public void onSuccess(GenericResponse response) {
        FindPwdByMobileView.setProcessing(view, false);
        view.hideProgress();
        FindPwdByMobileView.onSaveResult(view, response);
    }

    @Override
    public void onFailure(int code, int subCode, String msg, GenericResponse response) {
        FindPwdByMobileView.setProcessing(view, false);
        view.hideProgress();
        FindPwdByMobileView.showError(view, code, subCode, msg);
    }

}
