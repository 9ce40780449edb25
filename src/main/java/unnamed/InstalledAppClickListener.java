/*
 * Handles a click on one installed-app row: reports a stats event, removes the app from the
 * adapter's map and list, notifies the callback and refreshes the list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

final class InstalledAppClickListener implements View.OnClickListener
{
    final InstalledAppAdapter adapter;
    
    private String packageName;
    
    InstalledAppClickListener(final InstalledAppAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    void setPackageName(final String packageName)
    {
        this.packageName = packageName;
    }
    
    @Override
    public void onClick(View v)
    {
        StatsReporter.report(this.adapter.context, "18003");
        // An empty package name only logs an error and changes nothing.
        if (TextUtils.isEmpty(this.packageName))
        {
            Log.e(InstalledAppAdapter.TAG, "ClickListenerImpl->onClick : click app pkg empty , error!");
        }
        else
        {
            if (this.adapter.items != null)
            {
                // The map lookup finds the entry to remove from the list. onSelectionCleared fires
                // only when this click removed the last item, and it runs before onAppSelected.
                AppEntity app = this.adapter.itemMap.remove(this.packageName);
                boolean removed = app != null ? this.adapter.items.remove(app) : false;
                if (removed && this.adapter.items.isEmpty() && this.adapter.callback != null)
                {
                    this.adapter.callback.onSelectionCleared();
                }
            }
            if (this.adapter.callback != null)
            {
                this.adapter.callback.onAppSelected(this.packageName);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
