/*
 * Loads the installed apps on a background thread and sorts them with PinyinComparator. On the UI
 * thread it then hides the loading view, copies the result into the activity's app list and
 * installs a fresh NoSaveAppAdapter on the list view.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.qihoo.nettraffic.ui.nosave.AppListActivity;

import java.util.Collections;
import java.util.List;

public class AppLoadTask extends AsyncTask<Integer, Integer, List<AppEntity>>
{
    final AppListActivity activity;
    
    public AppLoadTask(final AppListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected List<AppEntity> doInBackground(Integer... params)
    {
        return this.loadApps(params);
    }
    
    @Override
    protected void onPostExecute(List<AppEntity> result)
    {
        this.showApps(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }
    
    protected List<AppEntity> loadApps(Integer... params)
    {
        List<AppEntity> apps = AppListActivity.getInstalledApps(this.activity);
        // Sorting is skipped for a null or empty result, and the list is returned as it came.
        if (apps != null && apps.size() > 0)
        {
            Collections.sort(apps, new PinyinComparator());
        }
        return apps;
    }
    
    protected void showApps(List<AppEntity> apps)
    {
        super.onPostExecute(apps);
        this.activity.loadingView.setVisibility(View.GONE);
        // The activity's list is refilled in place; NoSaveAppAdapter reads it through getApps on
        // every call.
        AppListActivity.getApps(this.activity).clear();
        AppListActivity.getApps(this.activity).addAll(apps);
        AppListActivity.setAdapter(this.activity, new NoSaveAppAdapter(this.activity, this.activity));
        AppListActivity.getAppListView(this.activity).setAdapter(AppListActivity.getAdapter(this.activity));
    }
}
