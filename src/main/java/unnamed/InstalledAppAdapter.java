/*
 * Backs a list view of AppEntity rows, kept in order in a list and keyed by package in a map.
 * getView fills recycled rows through InstalledAppViewHolder, taking the icon and label either
 * from the shared AppInfoManager cache or from PackageManager. A click on a row's summary view
 * goes to InstalledAppClickListener, which removes that app from both collections and reports to
 * the SelectionCallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstalledAppAdapter extends BaseAdapter
{
    static final String TAG = InstalledAppAdapter.class.getSimpleName();
    
    /**
     * Display order; it must hold the same entries as itemMap, since the click listener removes
     * each app from both.
     */
    final List<AppEntity> items = new ArrayList();
    
    /**
     * Package name to entry. When setItems gets duplicate packages, the map keeps the last one
     * while the list keeps them all.
     */
    final HashMap<String, AppEntity> itemMap = new HashMap();
    
    final Context context;
    
    private final AppInfoProvider iconCache;
    
    SelectionCallback callback;
    
    private InstalledAppAdapter(final Context context)
    {
        this.context = context;
        this.iconCache = AppInfoManager.getInstance(this.context.getApplicationContext());
    }
    
    public InstalledAppAdapter(final Context context, final SelectionCallback callback)
    {
        this(context);
        this.callback = callback;
    }
    
    public void setItems(final List<AppEntity> items)
    {
        // A null or empty argument leaves the current items untouched, so this call cannot empty
        // the list.
        if (items != null && items.size() > 0)
        {
            this.items.clear();
            this.itemMap.clear();
            
            for (AppEntity item : items)
            {
                this.itemMap.put(item.getPackageName(), item);
                this.items.add(item);
            }
            this.notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount()
    {
        return this.items == null ? 0 : this.items.size();
    }
    
    @Override
    public Object getItem(int location)
    {
        return this.items == null ? null : this.items.get(location);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        InstalledAppViewHolder holder = null;
        // A new row is inflated and wired only when no recycled view is offered; its click
        // listener is made once per row view and pointed at a package further down.
        if (convertView == null)
        {
            holder = new InstalledAppViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.app_installed_item_layout, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.app_installed_item_icon);
            holder.label = (TextView)convertView.findViewById(R.id.app_installed_item_label);
            holder.summary = (TextView)convertView.findViewById(R.id.app_installed_item_summary);
            holder.clickListener = new InstalledAppClickListener(this);
            convertView.setTag(holder);
        }
        else
        {
            holder = (InstalledAppViewHolder)convertView.getTag();
        }
        AppEntity app = (AppEntity)getItem(position);
        if (app != null)
        {
            String pkg = app.getPackageName();
            String name = app.getAppName();
            Drawable icon = null;
            // Apps with a positive uid get their icon from the cache and keep the stored name;
            // others are looked up in PackageManager, which replaces the name with the installed
            // label. An unknown package leaves the icon null and keeps the stored name.
            if (app.getUid() > 0)
            {
                icon = this.iconCache.getAppIcon(pkg);
            }
            else
            {
                PackageManager pm = this.context.getPackageManager();
                try
                {
                    ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                    name = info.loadLabel(pm).toString();
                    icon = info.loadIcon(pm);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    icon = null;
                }
            }
            // An empty name still sets blank text, so a recycled row does not show the previous
            // app's label.
            if (!TextUtils.isEmpty(name))
            {
                holder.label.setText(name);
            }
            else
            {
                holder.label.setText("");
            }
            if (icon != null)
            {
                // Bounds are set to the icon's own size; a missing icon clears the background so
                // that no stale icon remains.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                holder.icon.setBackgroundDrawable(icon);
            }
            else
            {
                holder.icon.setBackgroundDrawable(null);
            }
            // Only the summary view gets the listener, not the whole row.
            holder.clickListener.setPackageName(pkg);
            holder.summary.setOnClickListener(holder.clickListener);
        }
        return convertView;
    }
}
