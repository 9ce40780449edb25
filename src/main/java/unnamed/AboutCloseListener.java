/*
 * Click handler that closes the given AboutActivity by calling finish on it when its bound view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.my.ui.about.AboutActivity;

public class AboutCloseListener implements View.OnClickListener
{
    final AboutActivity activity;
    
    public AboutCloseListener(AboutActivity activity)
    {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v)
    {
        this.activity.finish();
    }

}
