/*
 * Loads the no-save apps on a background thread, sorts them with PinyinComparator and works out
 * the total app count. On the UI thread it then shows either the empty state or the list. The
 * footer is shown whenever the list holds fewer than all apps. The activity's changed flag is
 * cleared when loading starts and set again once the result is shown.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;

import java.util.Collections;
import java.util.List;

public class NoSaveLoadTask extends AsyncTask<Integer, Integer, List<AppEntity>>
{
    final NoSaveAppListActivity activity;
    
    public NoSaveLoadTask(final NoSaveAppListActivity activity)
    {
        super();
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
        super.onPreExecute();
        NoSaveAppListActivity.setHasChanged(this.activity, false);
        this.activity.loadingView.setVisibility(View.VISIBLE);
        // The empty stub can be null here; the content layout and the footer are hidden in either
        // case.
        if (null != NoSaveAppListActivity.getEmptyStub(this.activity))
        {
            NoSaveAppListActivity.getEmptyStub(this.activity).setVisibility(View.GONE);
        }
        NoSaveAppListActivity.getContentLayout(this.activity).setVisibility(View.GONE);
        NoSaveAppListActivity.setFooterVisibility(this.activity, View.GONE);
    }
    
    protected List<AppEntity> loadApps(Integer... params)
    {
        List<AppEntity> noSaveApps = NoSaveAppListActivity.getNoSaveApps(this.activity);
        if (noSaveApps != null && noSaveApps.size() > 0)
        {
            Collections.sort(noSaveApps, new PinyinComparator());
            int noSaveAppNum = noSaveApps.size();
            final List<AppEntity> records = AppInfoManager.getInstance(this.activity.getApplicationContext()).getAllAppRecords();
            // The total comes from the record list only when it has at least as many entries as
            // the no-save list; otherwise the installed app count is used. Example: 5 no-save apps
            // and 40 records give 40, while with 3 records the installed count is used. The count
            // is not updated when the no-save list is empty.
            if (records != null && records.size() >= noSaveAppNum)
            {
                NoSaveAppListActivity.setAppCount(this.activity, records.size());
            }
            else
            {
                int appCount = NoSaveAppListActivity.getInstalledAppCount(this.activity);
                NoSaveAppListActivity.setAppCount(this.activity, appCount);
            }
        }
        return noSaveApps;
    }
    
    protected void showApps(List<AppEntity> noSaveApps)
    {
        super.onPostExecute(noSaveApps);
        this.activity.loadingView.setVisibility(View.GONE);
        if (noSaveApps == null || noSaveApps.size() == 0)
        {
            NoSaveAppListActivity.showEmptyState(this.activity);
            NoSaveAppListActivity.setFooterVisibility(this.activity, View.VISIBLE);
        }
        else
        {
            int noSaveAppCount = noSaveApps.size();
            NoSaveAppListActivity.showAppList(this.activity, noSaveApps);
            // Example: 5 no-save apps out of 40 shows the footer; 40 out of 40 hides it.
            boolean footerVisible = noSaveAppCount < NoSaveAppListActivity.getAppCount(this.activity);
            if (footerVisible)
            {
                NoSaveAppListActivity.setFooterVisibility(this.activity, View.VISIBLE);
            }
            else
            {
                NoSaveAppListActivity.setFooterVisibility(this.activity, View.GONE);
            }
        }
        NoSaveAppListActivity.setHasChanged(this.activity, true);
    }
}
