/*
 * Touch listener that gives a view focus when the user presses or releases on it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.mobilesafe.my.ui.about.FeedbackActivity;

public class FeedbackTouchListener implements View.OnTouchListener
{
    final FeedbackActivity activity;
    
    public FeedbackTouchListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Focus is requested only when the view does not already have it.
                if (!v.hasFocus())
                {
                    v.requestFocus();
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }

}
