/*
 * Handler on the supplied Looper that turns message codes into FeedbackActivity actions: what 2
 * shows its notice, and what 3 reloads the feedback URL into its web view.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.my.ui.about.FeedbackActivity;

public class FeedbackHandler extends Handler
{
    final FeedbackActivity activity;
    
    public FeedbackHandler(FeedbackActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Any other what value is ignored.
        switch (msg.what)
        {
            case 2:
                FeedbackActivity.showNotice(activity);
                break;
            case 3:
                FeedbackActivity.getView(activity).loadUrl(FeedbackActivity.getFeedbackUrl(activity));
                break;
        }
    }
}
