/*
 * Shows AppListActivity's app list, read through getApps on every call, so refills made by
 * AppLoadTask are picked up. Each row shows the app's cached icon and its name, and the check icon
 * shows whether the package is in the activity's selected set. The row container's click goes to
 * an AppItemClickListener that is made once per row view and rebound on each getView.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.nosave.AppListActivity;

public final class NoSaveAppAdapter extends BaseAdapter
{
    private final Context context;
    
    final AppListActivity activity;
    
    public NoSaveAppAdapter(final AppListActivity activity, final Context context)
    {
        super();
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    public int getCount()
    {
        // Count and items come live from the activity's list; no copy is kept here.
        return AppListActivity.getApps(this.activity).size();
    }
    
    @Override
    public Object getItem(int location)
    {
        return AppListActivity.getApps(this.activity).get(location);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        NoSaveViewHolder holder = null;
        if (convertView == null)
        {
            holder = new NoSaveViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.app_nosave_item_layout, null);
            holder.container = (FrameLayout)convertView.findViewById(R.id.app_nosave_item_container);
            holder.icon = (ImageView)convertView.findViewById(R.id.app_nosave_item_icon);
            holder.label = (TextView)convertView.findViewById(R.id.app_nosave_item_label);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.app_nosave_item_check_icon);
            // Created once per inflated row; recycling reuses it with a new bind call.
            holder.clickListener = new AppItemClickListener(this.activity);
            convertView.setTag(holder);
        }
        else
        {
            holder = (NoSaveViewHolder)convertView.getTag();
        }
        AppEntity app = (AppEntity)this.getItem(position);
        if (app != null)
        {
            // Icons come from the shared AppInfoManager instance for the application context.
            AppInfoProvider infoProvider = AppInfoManager.getInstance(this.context.getApplicationContext());
            String pkg = app.getPackageName();
            Drawable icon = infoProvider.getAppIcon(pkg);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            holder.icon.setBackgroundDrawable(icon);
            holder.label.setText(app.getAppName());
            // State is the inverse of selection: a selected package binds false, so the next click
            // removes it, and an unselected one binds true, so the next click adds it.
            boolean state = false;
            if (AppListActivity.getSelectedPackages(this.activity).contains(pkg))
            {
                holder.checkIcon.setImageResource(R.drawable.nosave_app_item_selected);
                state = false;
            }
            else
            {
                holder.checkIcon.setImageResource(R.drawable.nosave_app_item_unselected);
                state = true;
            }
            AppItemClickListener listener = holder.clickListener;
            listener.bind(pkg, state);
            holder.container.setOnClickListener(listener);
        }
        return convertView;
    }
}
