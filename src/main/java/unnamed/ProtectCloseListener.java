/*
 * Click handler that finishes the given ProtectActivity, closing that screen when the bound view
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.my.ui.about.ProtectActivity;

public class ProtectCloseListener implements View.OnClickListener
{
    final ProtectActivity activity;
    
    public ProtectCloseListener(ProtectActivity activity)
    {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
