/*
 * Feeds an expandable list in which each group is one day (a OneDayFlowEntity) and each child is
 * one WiFiAppEntity from that day's child list. setData copies the day list and keeps two side
 * lists whose icons fill the summary rows. getChildType then picks an app flow row or a
 * wifi/install time row, and getChildView fills a recycled holder, scaling the flow bars against
 * the day's maximum flow. Group rows show the day's used and saved flow, encrypted duration and a
 * today, yesterday or date label; configureIHeader writes the same texts onto the list's pinned
 * header, and getIHeaderState tells the list when to show that header. getChild and getChildView
 * index list directly, so setData must run before children are requested.
 */
package com.qihoo.vpnmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.entity.OneDayFlowEntity;
import com.qihoo.vpnmaster.entity.WiFiAppEntity;
import com.qihoo.vpnmaster.utils.DateUtils;
import com.qihoo.vpnmaster.utils.DisplayUtil;
import com.qihoo.vpnmaster.utils.TimeUtils;
import com.qihoo.vpnmaster.utils.TimeUtils.TimeDetail;
import com.qihoo.vpnmaster.utils.Utils;
import com.qihoo.vpnmaster.views.ManagementListView;
import com.qihoo.vpnmaster.views.ManagementListView.IHeaderAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import unnamed.AppFlowViewHolder;
import unnamed.UnencryptedWifiViewHolder;
import unnamed.WifiTimeViewHolder;
import unnamed.DayGroupViewHolder;

/**
 * Expandable list adapter showing, day by day, the app flow rows and the wifi / install time rows.
 */

public class FlowAndWifiTimeStampInfoAdapter extends BaseExpandableListAdapter implements IHeaderAdapter {

    /**
     * Day groups in display order; each element is cast to OneDayFlowEntity and its index is the
     * group position. Created on the first setData and reused after that.
     */
    private List list;
    /**
     * Entities whose icons fill the four-slot strip on app flow type 1 rows; stored by reference,
     * not copied.
     */
    private List backAppinfoList;
    /**
     * Entities whose icons fill the four-slot strip on no-vpn rows that have a positive UID;
     * stored by reference, not copied.
     */
    private List noVpnAppInfoList;

    private String TAG = "FlowAndWifiTimeStampInfoAdapter";
    private Context context;
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

    private ManagementListView listView;

    private int index = -1;

    private DecimalFormat decimal;

    /**
     * Total width of the flow bars.
     */
    private int ll_width;

    /**
     * Set by the icon lookup near the start of each type 0 row and read later in the same call;
     * the field is shared between calls, so the lookup must run before it is read.
     */
    private boolean isUninstal;

    /**
     * Keys are compared against package names to mark apps whose flow is not saved; read once in
     * the constructor and never reloaded by this adapter.
     */
    private Map map;

    /** Group status: expand or collapse. */
    private HashMap groupStatusMap = new HashMap();

    // group arrow icons
    private Drawable openDrawable;
    private Drawable closeDrawable;


    /**
     * Overwritten at the start of each getChildView or getGroupView call; the value only means
     * something within that call.
     */
    private int currentType;
    private int groupType;

    /**
     * The context must be an Activity, because the screen width is read through a cast to
     * Activity; any other Context throws ClassCastException.
     */
    public FlowAndWifiTimeStampInfoAdapter(Context c , ManagementListView listView){
        this.context = c;
        this.listView = listView;
        decimal = new DecimalFormat("0.00");
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Bar width is the screen width divided by 1.6 and truncated; a 1080-pixel-wide screen
        // gives 675.
        ll_width = (int) (dm.widthPixels / 1.6);

        // Both arrow drawables are loaded once here and shared by every group row.
        openDrawable = context.getResources().getDrawable(R.drawable.expand_tab_indicator_open_holo_light);
        closeDrawable = context.getResources().getDrawable(R.drawable.expand_tab_indicator_collapse_holo_light);
        
        // packages whose flow is not saved
        map = NetFileConfigController.readNoSaveConfig(context);
    }

    /**
     * Refresh the listView with new data.
     * 
     * @param list
     */
    public void setData(List list , List backAppinfoList,List noVpnAppInfoList) {
        // The list is created only once, so getData keeps returning the same object across
        // refreshes.
        if (this.list == null) {
            this.list = new ArrayList<OneDayFlowEntity>();
        }
        // Clearing then adding copies the caller's elements, so later changes to the caller's list
        // do not show; the list argument must be non-null. The two side lists, by contrast, are
        // kept by reference.
        this.list.clear();
        this.list.addAll(list);
        this.backAppinfoList = backAppinfoList;
        this.noVpnAppInfoList = noVpnAppInfoList;
        // Notifying after all three fields are set means the redraw sees the new day list and side
        // lists together.
        this.notifyDataSetChanged();
    }

    /**
     * Return the resource data.
     */
    public List getData() {
        // Returns the internal list itself, which is null before the first setData; changes made
        // through it are not announced to the list view.
        return list;
    }

    /**
     * This function is used to get the data.
     */
    public List getOneDayFlowEntity() {
        // Same object as getData returns.
        return list;
    }

    @Override
    public Object getChild(int flag_position, int position) {
        // No bounds or null checks: the day at flag_position must exist and have a non-null child
        // list.
        return ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().get(position);
    }

    @Override
    public long getChildId(int flag_position , int position) {
        // The id is built from the two positions by BaseExpandableListAdapter, so ids follow
        // position rather than content.
        return getCombinedChildId(flag_position, position);
    }
    
    
    @Override
    public int getChildTypeCount() {
        // Three view types are declared so the list keeps a separate recycle pool per type;
        // getChildView has a case for 0, 1 and 2.
        return 3;
    }

    /**
     * 0 for app flow rows, 1 for wifi or install time rows.
     */
    @Override
    public int getChildType(int flag_position, int position) {
        // A child with no wifi name and an install time of 0 is an app flow row (0); a wifi name
        // or a nonzero install time makes it a time row (1).
        WiFiAppEntity entity1 = (WiFiAppEntity) getChild(flag_position, position);
        if (entity1.getmWifiName() == null && entity1.getmInstallTime() == 0) {
            return 0;
        }      
        else {
            return 1;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getChildView(int flag_position , int position , boolean isLastChild , View view , ViewGroup parent) {
        // The type picks the layout and holder; the recycled view comes from that type's pool, so
        // the getTag cast matches the holder created for it.
        currentType = getChildType(flag_position, position);
        final WiFiAppEntity entity = (WiFiAppEntity) getChild(flag_position, position);
        AppFlowViewHolder appFlowViewHolder;
        UnencryptedWifiViewHolder unencryptedWifiViewHolder;
        WifiTimeViewHolder wifiTimeViewHolder;
        switch (currentType) {
            case 0:
                // Views are inflated and their children looked up only once; the holder stored as
                // the tag caches those lookups for reuse.
                if (view == null) {
                    appFlowViewHolder = new AppFlowViewHolder(this);
                    view = LayoutInflater.from(context).inflate(R.layout.app_flow_item, null);
                    appFlowViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.app_message_item_itemlayout);
                    appFlowViewHolder.firstLayout = (LinearLayout) view.findViewById(R.id.first_layout);
                    appFlowViewHolder.secondLayout = (LinearLayout) view.findViewById(R.id.second_layout);
                    appFlowViewHolder.dateText = (TextView) view.findViewById(R.id.date_text);
                    appFlowViewHolder.iconView = (ImageView) view.findViewById(R.id.app_flow_item_app_icon);
                    appFlowViewHolder.statusText = (TextView) view.findViewById(R.id.app_flow_item_app_status);
                    appFlowViewHolder.compressText = (TextView) view.findViewById(R.id.app_flow_compress);
                    appFlowViewHolder.saveText = (TextView) view.findViewById(R.id.app_flow_save);
                    appFlowViewHolder.compressBar = (ImageView) view.findViewById(R.id.app_flow_compress_bar);
                    appFlowViewHolder.saveBar = (ImageView) view.findViewById(R.id.app_flow_save_bar);
                    appFlowViewHolder.remainderBar = (ImageView) view.findViewById(R.id.app_flow_remainder_bar);
                    appFlowViewHolder.firstIcon =(ImageView) view.findViewById(R.id.left_icon);
                    appFlowViewHolder.secondIcon =(ImageView) view.findViewById(R.id.right_icon);
                    appFlowViewHolder.timeLayout = (RelativeLayout) view.findViewById(R.id.wifi_time_layout);
                    appFlowViewHolder.appIcon1 = (ImageView) view.findViewById(R.id.app_icon1);
                    appFlowViewHolder.appIcon2 = (ImageView) view.findViewById(R.id.app_icon2);
                    appFlowViewHolder.appIcon3 = (ImageView) view.findViewById(R.id.app_icon3);
                    appFlowViewHolder.appIcon4 = (ImageView) view.findViewById(R.id.app_icon4);
                    appFlowViewHolder.appIcon5 = (ImageView) view.findViewById(R.id.app_icon5);
                    appFlowViewHolder.titleText = (TextView) view.findViewById(R.id.app_titile_text);
                    appFlowViewHolder.saveLabelText = (TextView) view.findViewById(R.id.app_save_title);
                    view.setTag(appFlowViewHolder);
                } else {
                    appFlowViewHolder = (AppFlowViewHolder) view.getTag();
                }
                // Padding of 15 px goes on top of the first child and below the last, both when
                // the day has one child, so the day's children look like one padded block; other
                // positions reset to 0 because recycled views may still carry padding.
                if (position == 0 && position == ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().size() - 1) {
                    appFlowViewHolder.rootLayout.setPadding(0, 15, 0, 15);
                } else if (position == 0) {
                    appFlowViewHolder.rootLayout.setPadding(0, 15, 0, 0);
                } else if (position == ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().size() - 1) {
                    appFlowViewHolder.rootLayout.setPadding(0, 0, 0, 15);
                } else {
                    appFlowViewHolder.rootLayout.setPadding(0, 0, 0, 0);
                }
               Drawable defaultDrawable;
               try {
                   // A real package gets its installed icon from PackageManager; the package name
                   // that matches this app's R package, or a UID of Integer.MAX_VALUE, gets the
                   // gray default logo with no lookup.
                   defaultDrawable =!"com.qihoo.vpnmaster".equals(entity.getmAppPackageName())&& entity.getmAppUID() !=Integer.MAX_VALUE ?
                           context.getPackageManager().getApplicationIcon(
                           ((WiFiAppEntity) ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().get(position)).getmAppPackageName()) : context.getResources().getDrawable(R.drawable.gray_default_logo);
                   isUninstal = false;
               } catch (PackageManager.NameNotFoundException e) {
                   e.printStackTrace();
                   defaultDrawable = context.getResources().getDrawable(R.drawable.default_logo);
                   isUninstal = true;
               }
                // Three row kinds share this layout: no-vpn rows, app flow type 1 rows, and plain
                // per-app rows in the final else.
                if (entity.isNoVpn()) {
                    appFlowViewHolder.saveLabelText.setVisibility(View.GONE);
                    appFlowViewHolder.saveText.setVisibility(View.GONE);
                    // A UID of 0 or below makes a catch-all row with the gray icon; the time
                    // layout is INVISIBLE rather than GONE so it still takes its space.
                    if (entity.getmAppUID()<=0) {
                        appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                        appFlowViewHolder.secondLayout.setVisibility(View.GONE);
                        appFlowViewHolder.timeLayout.setVisibility(View.INVISIBLE);
                        appFlowViewHolder.iconView.setVisibility(View.VISIBLE);
                        appFlowViewHolder.iconView.setImageResource(R.drawable.gray_default_logo);
                        appFlowViewHolder.statusText.setText(R.string.other_time_label);
                        
                    } else {
                        appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                        appFlowViewHolder.secondLayout.setVisibility(View.GONE);                
                        // The stored timestamp is in seconds and is multiplied by 1000 for
                        // milliseconds; Long.parseLong throws on a null or non-numeric string, so
                        // these rows need a numeric timestamp.
                        final String timeStampDate = DateUtils.getDateToStringTime(Long.parseLong(entity.getmAppTimeStamp()) * 1000);
                        appFlowViewHolder.dateText.setText(timeStampDate);
                        appFlowViewHolder.iconView.setVisibility(View.GONE);
                        appFlowViewHolder.iconView.setImageResource(R.drawable.gray_default_logo);
                        appFlowViewHolder.timeLayout.setVisibility(View.VISIBLE);                                
                        appFlowViewHolder.statusText.setText(R.string.nosave_usedtime_label);  
                       // All four slots are hidden first because a recycled view may still show
                       // icons from another row; then at most four entries are read, so six
                       // entries give size 4 and indexes 0 to 3.
                       if(noVpnAppInfoList!=null&&noVpnAppInfoList.size()>0){
                           appFlowViewHolder.appIcon1.setVisibility(View.GONE);
                           appFlowViewHolder.appIcon2.setVisibility(View.GONE);
                           appFlowViewHolder.appIcon3.setVisibility(View.GONE);
                           appFlowViewHolder.appIcon4.setVisibility(View.GONE);
                           int size = noVpnAppInfoList.size()>3? 4:noVpnAppInfoList.size();
                           for (int i = 0; i < size; i++) {
                               // Entries with a UID of 0 or below are skipped and their slot stays
                               // hidden; later entries do not move left, so a skipped entry 1
                               // leaves appIcon2 empty while appIcon3 shows entry 2.
                               if (((WiFiAppEntity)noVpnAppInfoList.get(i)).getmAppUID()>0) {
                                   final String pkgName = ((WiFiAppEntity)noVpnAppInfoList.get(i)).getmAppPackageName();
                                   try {
                                       // A null package name or the package name that matches this
                                       // app's R package gets the gray default logo; any other
                                       // name is looked up in PackageManager.
                                       Drawable icon = pkgName != null&&!"com.qihoo.vpnmaster".equals(pkgName) ? context.getPackageManager().getApplicationIcon(pkgName) : context.getResources().getDrawable(R.drawable.gray_default_logo);
                                       if (i==0) {
                                           appFlowViewHolder.appIcon1.setVisibility(View.VISIBLE);
                                           appFlowViewHolder.appIcon1.setImageDrawable(icon);
                                       } else if (i==1) {
                                           appFlowViewHolder.appIcon2.setVisibility(View.VISIBLE);
                                           appFlowViewHolder.appIcon2.setImageDrawable(icon);
                                       } else if (i==2) {
                                           appFlowViewHolder.appIcon3.setVisibility(View.VISIBLE);
                                           appFlowViewHolder.appIcon3.setImageDrawable(icon);
                                       } else if (i==3) {
                                           appFlowViewHolder.appIcon4.setVisibility(View.VISIBLE);
                                           appFlowViewHolder.appIcon4.setImageDrawable(icon);
                                       }
                                   } catch (PackageManager.NameNotFoundException e) {
                                       e.printStackTrace();
                                   }
                                   
                               }
                           }
                       }
                        
                    }
                } else {
                    // App flow type 1 rows follow the same pattern as no-vpn rows, but the save
                    // texts stay visible, this app's own package also counts as the catch-all
                    // case, and the icon strip comes from backAppinfoList.
                    if (entity.getAppFlowType() == 1) {
                        appFlowViewHolder.saveLabelText.setVisibility(View.VISIBLE);
                        appFlowViewHolder.saveText.setVisibility(View.VISIBLE);
                        if (entity.getmAppUID()<=0||"com.qihoo.vpnmaster".equals(entity.getmAppPackageName())) {
                            appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                            appFlowViewHolder.secondLayout.setVisibility(View.GONE);
                            appFlowViewHolder.timeLayout.setVisibility(View.INVISIBLE);
                            appFlowViewHolder.iconView.setVisibility(View.VISIBLE);
                            appFlowViewHolder.iconView.setImageResource(R.drawable.gray_default_logo);
                            appFlowViewHolder.statusText.setText(R.string.other_time_label);

                        } else {
                            appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                            appFlowViewHolder.secondLayout.setVisibility(View.GONE);
                            final String timeStampDate = DateUtils.getDateToStringTime(Long.parseLong(entity.getmAppTimeStamp()) * 1000);
                            appFlowViewHolder.dateText.setText(timeStampDate);
                            appFlowViewHolder.iconView.setVisibility(View.GONE);
                            appFlowViewHolder.iconView.setImageResource(R.drawable.gray_default_logo);
                            appFlowViewHolder.timeLayout.setVisibility(View.VISIBLE);
                            appFlowViewHolder.statusText.setText(R.string.save_usedtime_label);
                            // Same strip filling as for no-vpn rows: reset all four slots, then
                            // show up to four entries with a positive UID at their own index.
                            if (backAppinfoList != null && backAppinfoList.size() > 0) {
                                appFlowViewHolder.appIcon1.setVisibility(View.GONE);
                                appFlowViewHolder.appIcon2.setVisibility(View.GONE);
                                appFlowViewHolder.appIcon3.setVisibility(View.GONE);
                                appFlowViewHolder.appIcon4.setVisibility(View.GONE);
                                int size = backAppinfoList.size() > 3 ? 4 : backAppinfoList.size();
                                for (int i = 0; i < size; i++) {
                                    if (((WiFiAppEntity) backAppinfoList.get(i)).getmAppUID() > 0) {
                                        final String pkgName = ((WiFiAppEntity) backAppinfoList.get(i)).getmAppPackageName();
                                        try {
                                            Drawable icon = pkgName != null&&!"com.qihoo.vpnmaster".equals(pkgName) ? context.getPackageManager()
                                                    .getApplicationIcon(pkgName) : context.getResources().getDrawable(R.drawable.gray_default_logo);
                                            if (i == 0) {
                                                appFlowViewHolder.appIcon1.setVisibility(View.VISIBLE);
                                                appFlowViewHolder.appIcon1.setImageDrawable(icon);
                                            } else if (i == 1) {
                                                appFlowViewHolder.appIcon2.setVisibility(View.VISIBLE);
                                                appFlowViewHolder.appIcon2.setImageDrawable(icon);
                                            } else if (i == 2) {
                                                appFlowViewHolder.appIcon3.setVisibility(View.VISIBLE);
                                                appFlowViewHolder.appIcon3.setImageDrawable(icon);
                                            } else if (i == 3) {
                                                appFlowViewHolder.appIcon4.setVisibility(View.VISIBLE);
                                                appFlowViewHolder.appIcon4.setImageDrawable(icon);
                                            }
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        // A plain per-app row: icon and name shown, time layout INVISIBLE so its
                        // space is kept.
                        appFlowViewHolder.timeLayout.setVisibility(View.INVISIBLE);
                        appFlowViewHolder.iconView.setVisibility(View.VISIBLE);
                        appFlowViewHolder.iconView.setImageDrawable(defaultDrawable);
                        // The name gets an uninstalled suffix when the icon lookup above failed.
                        if (isUninstal) {
                            appFlowViewHolder.statusText.setText(new StringBuilder(String.valueOf(entity.getmAppName())).append("(已卸载)"));
                        } else {
                            appFlowViewHolder.statusText.setText(entity.getmAppName());
                        }
                        // For a package in the no-save map, the name is replaced with a no-save
                        // suffix, which drops any uninstalled suffix, and the save texts become
                        // INVISIBLE; otherwise they are set VISIBLE again because recycled views
                        // may have them hidden.
                        if (map.containsKey(entity.getmAppPackageName())) {
                            appFlowViewHolder.statusText.setText(new StringBuilder(String.valueOf(entity.getmAppName())).append("(已免节省)"));   
                            appFlowViewHolder.saveText.setVisibility(View.INVISIBLE);
                            appFlowViewHolder.saveLabelText.setVisibility(View.INVISIBLE);
                        } else {
                            appFlowViewHolder.saveLabelText.setVisibility(View.VISIBLE);
                            appFlowViewHolder.saveText.setVisibility(View.VISIBLE);
                        }
                        appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                        // Seconds to milliseconds, as for the other row kinds.
                        final String timeStampDate = DateUtils.getDateToStringTime(Long.parseLong(entity.getmAppTimeStamp()) * 1000);
                        appFlowViewHolder.dateText.setText(timeStampDate);
                        // The date is compared with the next child's only when a next child exists
                        // and its timestamp is non-null; the same date makes firstLayout
                        // INVISIBLE, a different date makes it VISIBLE.
                        if (position < ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().size() - 1
                                && ((WiFiAppEntity) ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().get(position + 1)).getmAppTimeStamp() != null) {
                            final String nextTimeStampDate = DateUtils.getDateToStringTime(Long.parseLong(((WiFiAppEntity) ((OneDayFlowEntity) list.get(flag_position))
                                    .getWiFiAppEntities().get(position + 1)).getmAppTimeStamp()) * 1000);
                            if (nextTimeStampDate.equals(timeStampDate)) {
                                appFlowViewHolder.firstLayout.setVisibility(View.INVISIBLE);
                            } else {
                                appFlowViewHolder.firstLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                    }
                }
                // A flow of zero or less is shown as "0B" and never passed to
                // humanReadableByteCount.
                if (entity.getmAppCompressFlow() <= 0) {
                    appFlowViewHolder.compressText.setText("0" + "B");
                } else {
                    appFlowViewHolder.compressText.setText(Utils.humanReadableByteCount(entity.getmAppCompressFlow()));
                }
                if (entity.getmAppSaveFlow() <= 0) {
                    appFlowViewHolder.saveText.setText("0" + "B");
                } else {
                    appFlowViewHolder.saveText.setText(Utils.humanReadableByteCount(entity.getmAppSaveFlow()));
                }
                // Taken as floats so the rates below use float division rather than integer
                // division.
                final float saveNum = entity.getmAppSaveFlow();
                final float compressNum = entity.getmAppCompressFlow();
                appFlowViewHolder.secondLayout.setVisibility(View.INVISIBLE);
                // Each bar's width is its share of the group's maximum flow, scaled to ll_width
                // and truncated. For example, with ll_width 675, a compressed flow of 200 and a
                // maximum of 1000, the rate is 0.2 and the bar is 135 px wide. The maximum is read
                // from this child's own group, and a maximum of zero gives a rate of 0.
                final long dayMaxFlow = ((OneDayFlowEntity) list.get(flag_position)).getMaxFlow();
                final float compressRealRate = dayMaxFlow > 0 ? compressNum / dayMaxFlow : 0;
                final float saveRealRate = dayMaxFlow > 0 ? saveNum / dayMaxFlow : 0;
                final int compressWidth = (int) (ll_width * compressRealRate);
                final int saveWidth = (int) (ll_width * saveRealRate);
                // One height, from a dimension resource converted by DisplayUtil, is used for all
                // three bars.
                final int barHeight = DisplayUtil.dip2px(context, DisplayUtil.getXmlDef(context, R.dimen.wifi_flow_detail_h));
                // A compressed share under 1% gets a fixed 10 px so even a tiny flow shows a
                // visible bar.
                if (compressRealRate < 0.01) {
                    appFlowViewHolder.compressBar.setLayoutParams(new LinearLayout.LayoutParams(10, barHeight));
                } else {
                    appFlowViewHolder.compressBar.setLayoutParams(new LinearLayout.LayoutParams(compressWidth, barHeight));
                }

                // A saved share under 1% gets a fixed stub chosen against the compressed share: 0
                // px when nothing was saved, 5 px when smaller than compressed, 15 px when larger,
                // 10 px when equal. With no flow at all both rates are 0, so the save bar is 10
                // px.
                if (saveRealRate < 0.01) {
                    if (saveRealRate < compressRealRate) {
                        if (saveNum == 0) {
                            appFlowViewHolder.saveBar.setLayoutParams(new LinearLayout.LayoutParams(0, barHeight));
                        } else {
                            appFlowViewHolder.saveBar.setLayoutParams(new LinearLayout.LayoutParams(5, barHeight));
                        }
                    } else if (saveRealRate > compressRealRate) {
                        appFlowViewHolder.saveBar.setLayoutParams(new LinearLayout.LayoutParams(15, barHeight));
                    } else {
                        appFlowViewHolder.saveBar.setLayoutParams(new LinearLayout.LayoutParams(10, barHeight));
                    }
                } else {
                    appFlowViewHolder.saveBar.setLayoutParams(new LinearLayout.LayoutParams(saveWidth, barHeight));
                }
                // The remainder subtracts the computed widths, not the fixed stubs; with ll_width
                // 675, a compressed width of 135 and saved flow 100 of a 1000 maximum (67.5,
                // truncated to 67), it is 473 px.
                int dex = ll_width - compressWidth - saveWidth;
                appFlowViewHolder.remainderBar.setLayoutParams(new LinearLayout.LayoutParams(dex, barHeight));

                // Whatever the branches above set, both date layouts and both side icons end
                // hidden on app flow rows.
                appFlowViewHolder.firstLayout.setVisibility(View.GONE);
                appFlowViewHolder.secondLayout.setVisibility(View.GONE);

                appFlowViewHolder.secondIcon.setVisibility(View.GONE);
                appFlowViewHolder.firstIcon.setVisibility(View.GONE);
                break;
            case 1:
                // this row type always inflates a fresh view
                if (0 == 0) {
                    // The holder caches the wifi row's views and is stored as the view's tag.
                    wifiTimeViewHolder = new WifiTimeViewHolder(this);
                    view = LayoutInflater.from(context).inflate(R.layout.wifi_time_item, null);
                    wifiTimeViewHolder.rootLayout = (RelativeLayout) view.findViewById(2131428286);
                    wifiTimeViewHolder.dateText = (TextView) view.findViewById(R.id.wifi_time_item_date_text);
                    wifiTimeViewHolder.wifiIcon = (ImageView) view.findViewById(R.id.wifi_time_item_app_icon);
                    wifiTimeViewHolder.wifiNameText = (TextView) view.findViewById(R.id.wifi_time_item_wifi_status);
                    wifiTimeViewHolder.statusText = (TextView) view.findViewById(R.id.wifi_time_item_text);
                    wifiTimeViewHolder.durationText = (TextView) view.findViewById(R.id.wifi_duration_time_text);
                    wifiTimeViewHolder.leftBar = (ImageView) view.findViewById(R.id.wifi_time_item_left_bar);
                    wifiTimeViewHolder.rightBar = (ImageView) view.findViewById(R.id.wifi_time_item_right_bar);
                    wifiTimeViewHolder.lockIcon = (ImageView) view.findViewById(R.id.wifi_lock_icon);
                    view.setTag(wifiTimeViewHolder);
                } else {
                    wifiTimeViewHolder = (WifiTimeViewHolder) view.getTag();
                }
                // Same padding rule as app flow rows: 15 px above the day's first child and below
                // its last.
                if (position == 0 && position == ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().size() - 1) {
                    wifiTimeViewHolder.rootLayout.setPadding(0, 15, 0, 15);
                } else if (position == 0) {
                    wifiTimeViewHolder.rootLayout.setPadding(0, 15, 0, 0);
                } else if (position == ((OneDayFlowEntity) list.get(flag_position)).getWiFiAppEntities().size() - 1) {
                    wifiTimeViewHolder.rootLayout.setPadding(0, 0, 0, 15);
                } else {
                    wifiTimeViewHolder.rootLayout.setPadding(0, 0, 0, 0);
                }
                // A positive install time makes an install row. It is formatted as milliseconds
                // directly, with no multiplication, unlike the wifi times; the break skips the
                // wifi name below, so the install label stays.
                if (entity.getmInstallTime() > 0) {
                    final String dateText = DateUtils.getDateToStringTime(entity.getmInstallTime());
                    wifiTimeViewHolder.dateText.setText(dateText);
                    wifiTimeViewHolder.wifiNameText.setText(R.string.install_time_label);
                    wifiTimeViewHolder.statusText.setText(R.string.start_encrypt_label);
                    wifiTimeViewHolder.wifiIcon.setImageResource(R.drawable.wifi_connect_suc);

                    wifiTimeViewHolder.leftBar.setBackgroundColor(0xFF349D39);
                    wifiTimeViewHolder.rightBar.setBackgroundColor(0xFF349D39);
                    wifiTimeViewHolder.lockIcon.setVisibility(View.GONE);
                    break;
                } else {
                    // For an encrypted session, the finish minus start time in seconds, times
                    // 1000, is passed as the duration; a start of 1000 and a finish of 4600 give
                    // 3,600,000 ms.
                    if (entity.ismEncrypted()) {
                        wifiTimeViewHolder.statusText.setText(R.string.wifi_finish_encrypt_label);
                        final String dateText = DateUtils.getDateToStringTime(Long.parseLong(entity.getmWifiStartTime()) * 1000);
                        DateUtils.getDateToStringTime(Long.parseLong(entity.getmWifiFinishTime()) * 1000);
                        final TimeDetail timeDetail = TimeUtils.calculateTimeDiff(0l, (Long.parseLong(entity.getmWifiFinishTime()) - Long.parseLong(entity.getmWifiStartTime())) * 1000);
                        // With at least one hour the text shows hours then minutes; otherwise only
                        // minutes, with 1 as the floor so a session under a minute still shows 1.
                        if (timeDetail.hour > 0) {
                            wifiTimeViewHolder.durationText.setText(new StringBuilder(String.valueOf(timeDetail.hour)).append("小时").append(timeDetail.minute)
                                    .append("分钟"));
                        }else {

                            wifiTimeViewHolder.durationText.setText(new StringBuilder(String.valueOf(timeDetail.minute>0? timeDetail.minute:1)).append("分钟"));
                        }
                        wifiTimeViewHolder.dateText.setText(dateText);
                        wifiTimeViewHolder.leftBar.setBackgroundColor(0xFF349D39);
                        wifiTimeViewHolder.rightBar.setBackgroundColor(0xFF349D39);
                    } else {
                        // For a session that was not encrypted, the date comes from the finish
                        // time and the left bar is gray while the right stays green.
                        wifiTimeViewHolder.statusText.setText(R.string.wifi_breakoff_encrypt_label);
                        final String dateText2 = DateUtils.getDateToStringTime(Long.parseLong(entity.getmWifiFinishTime()) * 1000);
                        wifiTimeViewHolder.dateText.setText(dateText2);
                        wifiTimeViewHolder.leftBar.setBackgroundColor(0xFFD1D1D1);
                        wifiTimeViewHolder.rightBar.setBackgroundColor(0xFF349D39);

                    }
                    // The lock icon is hidden for both encrypted and unencrypted wifi rows.
                    wifiTimeViewHolder.lockIcon.setVisibility(View.GONE);
                }

                // Wifi rows show the network name here, after the status texts are set.
                wifiTimeViewHolder.wifiNameText.setText(entity.getmWifiName());

                break;
            case 2:
                // The holder for type 2 rows caches their single text view.
                if (view == null) {
                    unencryptedWifiViewHolder = new UnencryptedWifiViewHolder(this);
                    view = LayoutInflater.from(context).inflate(R.layout.wifi_time_item_unencrypted, null);
                    unencryptedWifiViewHolder.textView = (TextView) view.findViewById(R.id.wifi_unencrypted_text);
                    view.setTag(unencryptedWifiViewHolder);
                } else {
                    unencryptedWifiViewHolder = (UnencryptedWifiViewHolder) view.getTag();
                }
                // The time gap is divided by 60 and one is added; that number goes before the
                // unencrypted-wifi suffix.
                unencryptedWifiViewHolder.textView.setText(new StringBuilder(String.valueOf(entity.getTime_gap() / 60 + 1)).append("分钟内未加密wifi"));
                break;

            default:
                break;
        }
        return view;
    }

    @Override
    public int getChildrenCount(int flag_position) {
        // A group position of -1 is read as group 0; a null or empty day list, or a null child
        // list, gives 0 children.
        int childrenCount = 0;
        if (list != null && list.size() > 0) {
            final int t_position = flag_position == -1 ? 0 : flag_position;
            if (((OneDayFlowEntity) list.get(t_position)).getWiFiAppEntities() != null) {
                childrenCount = ((OneDayFlowEntity) list.get(t_position)).getWiFiAppEntities().size();
            }
        }
        return childrenCount;
    }

    @Override
    public Object getGroup(int position) {
        // Returns the boxed integer 0 when the day list is null or empty, otherwise the day at
        // that position.
        return list != null && list.size() > 0 ? list.get(position) : 0;
    }

    @Override
    public int getGroupCount() {
        // Zero when there is no data, so the list shows no groups before setData.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long getGroupId(int flag_position) {
        return getCombinedGroupId(flag_position);
    }

    @Override
    public int getGroupTypeCount() {
        // Two group types are declared, but getGroupType always returns 1, so only that case fills
        // the view.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 1;
    }

    @Override
    public View getGroupView(int flag_position , boolean is_expand , View view , ViewGroup parent) {
        groupType = getGroupType(flag_position);
        final OneDayFlowEntity entity = (OneDayFlowEntity) getGroup(flag_position);
        DayGroupViewHolder groupViewHolder;
        switch (groupType) {
            case 1:
                if (view == null) {
                    groupViewHolder = new DayGroupViewHolder(this);
                    view = LayoutInflater.from(context).inflate(R.layout.app_group_item, null);
                    groupViewHolder.dayText = (TextView) view.findViewById(R.id.wifi_day_text);
                    groupViewHolder.usedText = (TextView) view.findViewById(R.id.wifi_day_flow_text);
                    groupViewHolder.saveText = (TextView) view.findViewById(R.id.wifi_day_flow_saved_text);
                    groupViewHolder.durationText = (TextView) view.findViewById(R.id.wifi_day_duration_text);
                    groupViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.day_flow_item);
                    groupViewHolder.headerLayout = (LinearLayout) view.findViewById(R.id.day_flow_layout);
                    groupViewHolder.labelText = (TextView) view.findViewById(R.id.day_flow_item_wifiTime_label);
                    groupViewHolder.arrowIcon = (ImageView) view.findViewById(R.id.list_item_arrow_tag);
                    view.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (DayGroupViewHolder) view.getTag();
                }

                // arrow follows the expanded state
                if (is_expand) {
                    // An expanded group shows closeDrawable and a collapsed one openDrawable.
                    groupViewHolder.arrowIcon.setImageDrawable(closeDrawable);
                } else {
                    groupViewHolder.arrowIcon.setImageDrawable(openDrawable);
                }

                // Used and saved flow are shown without the zero check that child rows apply.
                groupViewHolder.usedText.setText(Utils.humanReadableByteCount(entity.getUsedFlow()));
                groupViewHolder.saveText.setText(Utils.humanReadableByteCount(entity.getSaveFlow()));
                // The encrypted time is in seconds and is multiplied by 1000; at one hour or more
                // only the hours are shown and the minutes are dropped.
                final TimeDetail timeDetail = TimeUtils.calculateTimeDiff(0L,entity.getEncTime() * 1000);
                if (timeDetail.hour > 0) {
                    groupViewHolder.durationText.setText(new StringBuilder(String.valueOf(timeDetail.hour)).append("小时"));
                } else {
                    groupViewHolder.durationText.setText(new StringBuilder(String.valueOf(timeDetail.minute)).append("分钟"));
                }
                // The values read with arguments 3 and 2 make the month and day parts of the date
                // label.
                final int currentMonth = Integer.parseInt(DateUtils.getCurrentDate(3));
                final int currentDay = Integer.parseInt(DateUtils.getCurrentDate(2));
                if (flag_position == 0) {
                    groupViewHolder.dayText.setText(R.string.today_text);
                } else if (flag_position == 1) {
                    groupViewHolder.dayText.setText(R.string.yesterday_text);
                } else {
                    // Groups past the first two count back from the current day: with a current
                    // day of 15, group 3 shows month/12.
                    groupViewHolder.dayText.setText(new StringBuilder(String.valueOf(currentMonth)).append("/").append((currentDay - flag_position)));
                }

                break;

            default:
                break;
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // True together with the position-based ids from getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int flag_position , int position) {
        return true;
    }

    // header state: 0 when nothing is pinned, 2 on a group's last child, 1 otherwise
    @Override
    public int getIHeaderState(int groupPosition , int childPosition) {
        // The pinned header follows the group's children: with no children nothing is pinned.
        final int childCount = getChildrenCount(groupPosition);
        if (childCount == 0) {
            return 0;
        } else if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void configureIHeader(View headerView , int groupPosition , int childPosition , int level) {
        // Writes the same flow and day texts as getGroupView onto the pinned header; getGroup must
        // return a day here, so the list needs data.
        final OneDayFlowEntity entity = (OneDayFlowEntity) getGroup(groupPosition);
        ((TextView) headerView.findViewById(R.id.wifi_day_flow_text)).setText(Utils.humanReadableByteCount(entity.getUsedFlow()));
        ((TextView) headerView.findViewById(R.id.wifi_day_flow_saved_text)).setText(Utils.humanReadableByteCount(entity.getSaveFlow()));
        // Same date parts and same today/yesterday/counted-back rule as getGroupView.
        final int currentMonth = Integer.parseInt(DateUtils.getCurrentDate(3));
        final int currentDay = Integer.parseInt(DateUtils.getCurrentDate(2));
        if (groupPosition == 0) {
            ((TextView) headerView.findViewById(R.id.wifi_day_text)).setText(R.string.today_text);
        } else if (groupPosition == 1) {
            ((TextView) headerView.findViewById(R.id.wifi_day_text)).setText(R.string.yesterday_text);
        } else {
            ((TextView) headerView.findViewById(R.id.wifi_day_text)).setText(new StringBuilder(String.valueOf(currentMonth)).append("/").append((currentDay - groupPosition)));
        }
    }

    @Override
    public void setGroupClickStatus(int groupPosition , int status) {
        // Stores the status under the group position; entries are not moved or cleared when
        // setData changes the days.
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // A group that never had a status set reports 0.
        if (groupStatusMap.containsKey(groupPosition)) {
            return (Integer) groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

}
