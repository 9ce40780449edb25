/*
 * List adapter for the float window's app rows; each row shows an app icon, its speed, a kill
 * button and a marker for uids in the set passed to setData. setData replaces entries and that uid
 * set together; getView recycles rows through a view holder and wires each kill button to an
 * AppKillClickListener. lastClickTime is shared with those listeners to debounce kill taps across
 * all rows.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RunAppAdapter
  extends BaseAdapter
{
  private static final String TAG = RunAppAdapter.class.getSimpleName();
  /**
   * Used as a set: every value is 0, so indexOfKey >= 0 only means the uid was passed to setData.
   */
  private SparseIntArray specialUids = new SparseIntArray();
  ActivityManager activityManager;
  ILeakingAppManager callback;
  Context context;
  List entries = null;
  LinearLayout leftLayout;
  /**
   * Written by AppKillClickListener after each accepted tap and read to reject taps within 200 ms.
   */
  long lastClickTime;
  LinearLayout rightLayout;
  
  public RunAppAdapter(Context paramContext, ILeakingAppManager paramILeakingAppManager, LinearLayout leftLayout, LinearLayout rightLayout)
  {
    context = paramContext;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    callback = paramILeakingAppManager;
    if (entries == null) {
      entries = new ArrayList();
    }
    if (activityManager == null) {
      activityManager = ((ActivityManager)paramContext.getSystemService("activity"));
    }
  }
  
  public int getCount()
  {
    return entries.size();
  }
  
  public Object getItem(int paramInt)
  {
    return entries.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return 0L;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AppItemViewHolder localAppItemViewHolder;
    if (paramView == null)
    {
      localAppItemViewHolder = new AppItemViewHolder();
      paramView = LayoutInflater.from(context).inflate(LayoutIds.float_big_window_app_item, null);
      localAppItemViewHolder.mIcon = ((ImageView)paramView.findViewById(ResourceIds.apk_icon));
      localAppItemViewHolder.mKillImage = ((ImageView)paramView.findViewById(ResourceIds.apk_kill));
      // The kill image's tag is the icon view, which AppKillClickListener animates.
      localAppItemViewHolder.mKillImage.setTag(localAppItemViewHolder.mIcon);
      localAppItemViewHolder.mSneakTv = ((TextView)paramView.findViewById(ResourceIds.apk_sneak));
      localAppItemViewHolder.mSpeedTv = ((TextView)paramView.findViewById(ResourceIds.apk_speed));
      paramView.setTag(localAppItemViewHolder);
    }
    else
    {
      localAppItemViewHolder = (AppItemViewHolder)paramView.getTag();
    }
    FirewallManageListItemEntity localRunAppEntity = (FirewallManageListItemEntity)entries.get(paramInt);
    Drawable localDrawable;
    try
    {
      // A package that is not installed throws NameNotFoundException and falls back to the
      // launcher icon.
      localDrawable = context.getPackageManager().getApplicationIcon(((FirewallManageListItemEntity)entries.get(paramInt)).getmAppPackageName());
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
      localDrawable = context.getResources().getDrawable(DrawableRes.ic_launcher);
    }
    // The launcher icon also replaces the real icon for one specific package name and one specific
    // app-name literal.
    if ((localDrawable != null) && (!"com.qihoo.vpnmaster".equals(localRunAppEntity.getmAppPackageName())) && (!"系统应用".equals(localRunAppEntity.getmAppName()))) {
      localAppItemViewHolder.mIcon.setImageDrawable(localDrawable);
    } else {
      localAppItemViewHolder.mIcon.setImageDrawable(context.getResources().getDrawable(DrawableRes.ic_launcher));
    }
    Log.d(TAG, paramInt + " getView package name is:" + localRunAppEntity.getmAppPackageName());
    // The marker shows only for a non-null package other than that same package whose uid,
    // narrowed to int, is in specialUids.
    if ((localRunAppEntity.getmAppPackageName() != null) && (!"com.qihoo.vpnmaster".equals(localRunAppEntity.getmAppPackageName())) && (specialUids.indexOfKey((int) localRunAppEntity.getmAppUID()) >= 0)) {
      localAppItemViewHolder.mSneakTv.setVisibility(View.VISIBLE);
    } else {
      localAppItemViewHolder.mSneakTv.setVisibility(View.GONE);
    }
    String str = TrafficUtils.formatSpeed(((FirewallManageListItemEntity)entries.get(paramInt)).getmAppNetspeed());
    localAppItemViewHolder.mSpeedTv.setText(str);
    // A new listener is made on each bind so its position matches the row now shown.
    localAppItemViewHolder.mKillImage.setOnClickListener(new AppKillClickListener(this, paramInt));
    return paramView;
  }
  
  public void setData(List paramList, int[] paramArrayOfInt)
  {
    // A null or empty list is ignored outright: old rows and uid set stay, so setData(emptyList,
    // uids) changes nothing. Callers still call notifyDataSetChanged.
    if ((paramList != null) && (paramList.size() > 0))
    {
      specialUids.clear();
      if (paramArrayOfInt != null)
      {
        int i = paramArrayOfInt.length;
        for (int j = 0; j < i; j++)
        {
          int uid = paramArrayOfInt[j];
          specialUids.put(uid, 0);
        }
      }
      entries.clear();
      // Entries are copied into the adapter's own list, so later adds or removals on paramList
      // aren't seen.
      entries.addAll(paramList);
    }
  }
}
