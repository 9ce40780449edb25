/*
 * Click handler that ends the given FeedbackActivity by calling finish, so tapping the close
 * control dismisses the feedback screen.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.my.ui.about.FeedbackActivity;

public class FeedbackCloseListener implements View.OnClickListener
{
    final FeedbackActivity activity;
    
    public FeedbackCloseListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finish();
    }

}
