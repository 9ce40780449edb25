/*
 * Background task that syncs operator, category, province and city for one SIM card through
 * TrafficOrderManager, then reports the outcome. Unless silent, it shows a progress dialog before
 * the work starts and cancels it on completion or cancellation; the task is also that dialog's key
 * listener. Results 1, 2 and 5 save the operator info, refresh the card status and notify the
 * listener; 3 and 4 show a toast. Any other result only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;

public class TrafficOrderTask extends SafeAsyncTask implements DialogInterface.OnKeyListener {
    
    private final CompletionListener listener;
    
    private final Context context;
    
    /**
     * When true no progress dialog is created, so progressDialog stays null and both cancel paths
     * skip it.
     */
    private boolean silent = false;
    
    private final int cardIndex;
    
    private ProgressDialog progressDialog;
    
    /**
     * The fields from here to city are set by runRequest on the worker thread and read later by
     * showMessage on the main thread.
     */
    private String operator;
    
    private String category;
    
    private String province;
    
    private String city;
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        if (!silent) {
            CharSequence loadingHint = context
                    .getText(IntValueFacade.getStringId(327714));
            // The dialog has an empty title and uses this task as its key listener, so Search is
            // consumed and Back can finish the activity.
            progressDialog = ProgressDialog.show(context, "", loadingHint);
            progressDialog.setOnKeyListener(this);
        }
    }
    
    /**
     * @param silent 后台
     */
    public TrafficOrderTask(Context context, CompletionListener listener, int cardIndex, boolean silent) {
        this.context = context;
        this.listener = listener;
        this.cardIndex = cardIndex;
        this.silent = silent;
    }
    
    @Override
    protected Object doInBackground(Object[] uriArr) {
        return runRequest((String[]) uriArr);
    }
    
    protected Integer runRequest(String... params) {
        // Exactly four parameters are required: operator, category, province and city. Any other
        // count returns 4, which onResult shows as a toast.
        if (params.length != 4) {
            return 4;
        }
        
        this.operator = params[0];
        this.category = params[1];
        this.province = params[2];
        this.city = params[3];
        // Runs on the worker thread; its Integer result goes to onPostExecute and then to
        // onResult.
        Integer result = TrafficOrderManager.syncOperatorInfo(context, params[0], params[1], params[2], params[3], cardIndex);
        
        return result;
    }
    
    @Override
    protected void onPostExecute(Object result) {
        onResult((Integer) result);
    }
    
    /**
     * @see #runRequest(String...)
     */
    protected void onResult(Integer result) {
        // Any exception from closing the dialog is ignored, so the result is still handled.
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (Exception e) {
            
        }
        
        // For results 1, 2 and 5 the info is saved and the card refreshed before the listener is
        // notified, so the listener sees the saved settings.
        switch (result) {
            case 1:
            case 2:
            case 5: {
                showMessage();
                refreshStatus();
                notifyFinished();
                break;
            }
            case 3:
                ToastHelper.show(context,
                        IntValueFacade.getStringId(327712), 1);
                break;
            case 4:
                ToastHelper.show(context,
                        IntValueFacade.getStringId(327713), 1);
                break;
        }
    }
    
    /**
     * 耗时操作被中断
     */
    @Override
    protected void onCancelled() {
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (Exception e) {
            
        }
    }
    
    private void notifyFinished() {
        // net_error is cleared only when a listener is set, and only after the listener has run.
        if (listener != null) {
            listener.onComplete();
            
            TrafficPreferences.getInstance().setBoolean("net_error", false);
        }
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Search is consumed by returning true. Back returns false so the dialog still handles it,
        // after finishing the context as an Activity when net_error is set; the context must be an
        // Activity for that cast.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // Disable Search Button
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TrafficPreferences.getInstance().getBoolean("net_error", false)) {
                ((Activity) context).finish();
            }
        }
        return false;
    }
    
    private void refreshStatus() {
        TrafficUtils.checkCardStatus(context, cardIndex);
    }
    
    /**
     * A province or city equal to the first resource string is replaced by the second before
     * saving; any other value is saved unchanged.
     */
    private void showMessage() {
        String okDefault = context.getResources().getString(
                IntValueFacade.getStringId(327698));
        String cancelDefault = context.getResources().getString(
                IntValueFacade.getStringId(327699));
        if (okDefault.equals(province)) {
            province = cancelDefault;
        }
        if (okDefault.equals(city)) {
            city = cancelDefault;
        }
        TrafficSettings.saveOperatorInfo(context, 1, operator, province, city, category, cardIndex);
    }
}
