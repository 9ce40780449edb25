/*
 * Completion callback for a FindPwdByMobileSavePwdView request. Both outcomes clear the processing
 * flag and hide progress first. Success then passes the response to onSaveResult, and failure
 * shows the code, subCode and message.
 */
package unnamed;

import com.qihoo360.accounts.ui.v.FindPwdByMobileSavePwdView;

public class FindPwdByMobileSavePwdCallback implements CheckCallback {

    final FindPwdByMobileSavePwdView view;
    
    public FindPwdByMobileSavePwdCallback(FindPwdByMobileSavePwdView view) {
        this.view = view;
    }
    
    @Override
    public void onSuccess(GenericResponse response) {
        FindPwdByMobileSavePwdView.setProcessing(view, false);
        view.hideProgress();
        FindPwdByMobileSavePwdView.onSaveResult(view, response);
    }

    @Override
    public void onFailure(int code, int subCode, String msg, GenericResponse response) {
        FindPwdByMobileSavePwdView.setProcessing(view, false);
        view.hideProgress();
        FindPwdByMobileSavePwdView.showError(view, code, subCode, msg);
    }

}
