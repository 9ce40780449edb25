/*
 * Expandable list adapter that shows one summary row per day and, under the single group marked
 * expanded, an hourly breakdown of per-app traffic with proportional bars. setGroups supplies the
 * day rows; setTrafficData takes a map from hour to AppTrafficRecord lists and precomputes a flat
 * child layout: a blank row, hour headers, app rows separated by gap rows, and dividers where
 * hours are skipped. getChildType, getChild and getChildView decode child positions against the
 * position lists built there. Neither setter notifies the list, so the caller triggers the
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TrafficListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = TrafficListAdapter.class.getSimpleName();
    
    /**
     * Day rows; getGroupView casts each one to DailyTrafficRecord.
     */
    private final List groups = new ArrayList();
    private final Context context;
    private final Drawable expandedIcon;
    private final Drawable collapsedIcon;
    /**
     * Hour key to that hour's AppTrafficRecord list, copied from the last setTrafficData call.
     */
    private final TreeMap childrenByGroup = new TreeMap();
    /**
     * Hour keys in the iteration order of the map given to setTrafficData; the layout walks them
     * from last to first and treats them as ascending, so a sorted map puts the latest hour at the
     * top.
     */
    private int[] groupKeys = null;
    /**
     * Pixels per byte for the bars: barMaxWidth divided by the largest total + save of any record.
     */
    private float barScale;
    private final int barMaxWidth;
    private final int minBarWidth;
    /**
     * Child positions of divider rows (type 4).
     */
    private final List dividerPositions = new ArrayList();
    /**
     * Child positions of hour header rows that show a time label (type 2).
     */
    private final List timeHeaderPositions = new ArrayList();
    /**
     * Child positions of gap rows between two app rows of the same hour, also type 2 but drawn
     * without a label.
     */
    private final List timeRowPositions = new ArrayList();
    /**
     * Maps each header position to the hour it labels.
     */
    private final SparseIntArray positionHours = new SparseIntArray();
    /**
     * Total rows under the expanded group, including the blank row at position 0.
     */
    private int childCount = 0;
    /**
     * Only this group index reports children; it starts at 0.
     */
    private int expandedGroup = 0;
    private GroupSelectListener listener;
    
    public TrafficListAdapter(Context context){
        this.context = context;
        expandedIcon = context.getResources().getDrawable(R.drawable.arrow_down);
        expandedIcon.setBounds(0, 0, expandedIcon.getIntrinsicWidth(), expandedIcon.getIntrinsicHeight());
        collapsedIcon = context.getResources().getDrawable(R.drawable.arrow_right);
        collapsedIcon.setBounds(0, 0, collapsedIcon.getIntrinsicWidth(), collapsedIcon.getIntrinsicHeight());
        // Bars may use the screen width less 114dp, measured once here; a 1080-pixel screen at
        // density 3 leaves 1080 - 342 = 738 pixels.
        barMaxWidth = this.context.getResources().getDisplayMetrics().widthPixels -dpToPx(this.context, 114);
        minBarWidth = dpToPx(this.context, 3);
    }
    
    /**
     * Holders capture the listener when a group row is first inflated, so this must be called
     * before the list builds its rows; later calls do not reach existing rows.
     */
    public void setListener(GroupSelectListener listener){
        this.listener = listener;
    }
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 3dp at density 2.75 is 8.25 +
     * 0.5, giving 8.
     */
    private static int dpToPx(Context context, float dp){
        return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * A null list is ignored and keeps the current groups; otherwise the items are copied into the
     * adapter's own list.
     */
    public void setGroups(List groups) {
        if (groups != null) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
    }
    
    /**
     * 设置数据
     * @param childrenByGroup　
     */
    @SuppressWarnings("rawtypes")
    public void setTrafficData(final Map childrenByGroup){
        // A null map keeps the previous data. Otherwise every derived structure is rebuilt from
        // scratch; an empty map leaves no children and a zero scale.
        if(childrenByGroup == null){
            return;
        }
        this.childrenByGroup.clear();
        
        groupKeys = null;
        groupKeys = new int[childrenByGroup.size()];
        
        dividerPositions.clear();
        timeHeaderPositions.clear();
        timeRowPositions.clear();
        positionHours.clear();
        childCount = 0;
        if(childrenByGroup.size() == 0){
            barScale = 0;
            childCount = 0;
        }else{
            int position = 0;
            // Starts at Integer.MIN_VALUE; if every list is null or empty it stays there, barScale
            // turns negative and every bar falls back to minBarWidth.
            long maxWidth = Integer.MIN_VALUE;
            int totalSize = 0;
            for(Map.Entry entry : (Set<Map.Entry>)childrenByGroup.entrySet()){
                final Integer key = (Integer)entry.getKey();
                final List value = (List)entry.getValue();
                this.childrenByGroup.put(key, value);
                groupKeys[position] = key.intValue();
                position++;
                if(value != null && value.size() > 0){
                    final int len = value.size();
                    totalSize += len;
                    for(int i = 0; i< len; i++){
                        AppTrafficRecord rec = (AppTrafficRecord)value.get(i);
                        // A record's combined total and save sets the scale, so the largest
                        // combined value maps to barMaxWidth and each single bar stays within it.
                        final long flow = rec.total + rec.save;
                        maxWidth = maxWidth < flow ? flow : maxWidth;
                    }
                }
            }
            final int hourCount = groupKeys.length;
            // Head
            timeHeaderPositions.add(Integer.valueOf(1));
            positionHours.put(1, groupKeys[hourCount-1] + 1);
            int cursorPosition = 1;
            for(int i = hourCount - 1; i >= 0; i--){
                final List hourList = (List)(childrenByGroup.get(groupKeys[i]));
                // For n apps in an hour, the apps sit at cursor+1, cursor+3 and so on, and the n-1
                // gap rows between them at cursor+2, cursor+4 and so on.
                for(int k = 0; k < hourList.size()-1; k++){
                    timeRowPositions.add(Integer.valueOf((cursorPosition + 1)
                            + 1 + (k * 2)));
                }
                // The block takes 2n-1 rows and its closing header one more, so the header lands
                // 2n rows further on and is labelled with the hour key itself, the start of that
                // hour.
                cursorPosition += hourList.size()+ hourList.size() - 1;
                cursorPosition ++;
                // 每小时的头部
                timeHeaderPositions.add(
                        Integer.valueOf(cursorPosition));
                                
                positionHours.put(cursorPosition, groupKeys[i]);
                // Divider
                if (i != 0 && groupKeys[i] - groupKeys[i - 1] != 1) {
                    // When the next older hour is not adjacent, a divider and an extra header
                    // labelled with that older hour plus one are inserted; adjacent hours share a
                    // single header.
                    cursorPosition += 2;
                    dividerPositions.add(
                            Integer.valueOf(cursorPosition - 1));
                    // Time
                    timeHeaderPositions.add(
                            Integer.valueOf(cursorPosition));
                    positionHours.put(cursorPosition, groupKeys[i-1]+1);
                }
            }
            
            // Example for hours 8 (one app) and 10 (two apps): 0 blank, 1 header 11:00, 2 app, 3
            // gap, 4 app, 5 header 10:00, 6 divider, 7 header 9:00, 8 app, 9 header 8:00; 1 + 3 +
            // 4 + 1 + 1 gives 10 rows.
            childCount = dividerPositions.size() + totalSize + timeHeaderPositions.size()
                    + timeRowPositions.size() + 1;
            barScale = barMaxWidth / (maxWidth* 1.0f);
        }
    }
    
    public void setExpandedGroup(int position) {
        this.expandedGroup = position;
    }
    
    public int getExpandedGroup(){
    	return expandedGroup;
    }
    
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group other than expandedGroup reports no children, so the one precomputed layout
        // appears under whichever day is set as expanded.
        return expandedGroup == groupPosition ? childCount: 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    /**
     * Maps a child position back to a record by skipping whole hour blocks from the newest: each
     * skip moves pos to the next header, 2n rows on for adjacent hours and 2n+2 across a divider,
     * matching setTrafficData.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(groupPosition == expandedGroup){
            int pos = 1;
            for(int i = groupKeys.length-1; i>=0 ; i--){
                final List group = (List)childrenByGroup.get(groupKeys[i]);
                final int size = group.size();
                if(pos + (size+ size-1) < childPosition){
                    pos += (size+ size-1);
                    if(i != 0 && groupKeys[i] - groupKeys[i-1] == 1){
                        pos +=  1;
                    }else if(i != 0 && groupKeys[i] - groupKeys[i-1] != 1){
                        pos += 3;
                    }
                    continue;
                }
                // App rows sit at pos+1, pos+3 and so on, so halving the offset gives the index;
                // in the example above position 8 gives pos 7 and index 0. Gap rows also resolve
                // to a record this way, so the result is meaningful only at type 3 positions, the
                // only place getChildView calls this.
                int hourPos = (childPosition - pos -1)/2;
                if(hourPos >=0 && hourPos < size){
                    return (AppTrafficRecord)(group.get(hourPos));
                }
                break;
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A fresh row gets a holder with its own GroupClickListener; a recycled row without a tag
        // gets a holder lacking itemView and listener, so clicks are not wired for it.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_traffic_flow_summary_item, null);
            convertView.setClickable(true);
            holder.itemView = convertView;
            holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
            holder.receivedText = (TextView) convertView.findViewById(R.id.text_received);
            holder.sentText = (TextView) convertView.findViewById(R.id.text_send);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.v_icon);
            holder.clickListener = new GroupClickListener(listener);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new GroupViewHolder();
                holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
                holder.receivedText = (TextView) convertView.findViewById(R.id.text_received);
                holder.sentText = (TextView) convertView.findViewById(R.id.text_send);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.v_icon);
                convertView.setTag(holder);
            }
        }
        final DailyTrafficRecord rec = (DailyTrafficRecord)getGroup(groupPosition);
        if(rec != null){
            // Today and yesterday are shown as words; other dates are shown as MM/dd.
            if(isDateDaysAgo(rec.date, 0)){
                holder.dateText.setText("今天");
            }else if(isDateDaysAgo(rec.date, 1)){
                holder.dateText.setText("昨天");
            }else{
                String date;
                // An 8-character yyyyMMdd date is cut into month and day; any other form falls
                // back to today minus groupPosition days, which matches the row only when group 0
                // is today.
                if(rec.date.length() == 8){
                    date = rec.date.substring(4, 6) + "/" + rec.date.substring(6);
                }else{
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
                    final long nowTime = System.currentTimeMillis();
                    Date date1 = new Date(nowTime - 24*60*60*1000L*groupPosition);
                    date = format.format(date1);
                }
                holder.dateText.setText(date);
            }
            // The sent column shows save and the received column shows total.
            holder.sentText.setText(formatTraffic(rec.save));
            holder.receivedText.setText(formatTraffic(rec.total));
            holder.arrowIcon.setImageDrawable(isExpanded ? expandedIcon: collapsedIcon);
            // Listeners are shared by recycled rows, so the position is reset on every bind.
            if(holder.clickListener != null){
                holder.clickListener.setPosition(groupPosition);
                holder.itemView.setOnClickListener(holder.clickListener);
            }
        }
        return convertView;
    }

    /**
     * Inflates a layout per child type only when convertView is null; reuse works because the list
     * hands back views of the type getChildType reports for the position.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // 1: 空白, 2: 时间, 3: 应用数据, 4: 分隔
        final int type = getChildType(groupPosition, childPosition);
        if (convertView == null) {
            if(type == 1){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.grid_package_list_item_empty, null);
            }else if(type == 2){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.grid_package_list_item_time, null);
                TimeHeaderHolder holder = new TimeHeaderHolder();
                holder.timeRow = (LinearLayout)convertView.findViewById(R.id.first_line_block);
                holder.timeText = (TextView)convertView.findViewById(R.id.time_display_title);
                holder.spacerRow = (LinearLayout)convertView.findViewById(R.id.second_line_block);
                holder.separator = convertView.findViewById(R.id.separator_view);
                convertView.setTag(holder);
            }else if(type == 3){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.grid_package_list_item, null);
                AppItemHolder holder = new AppItemHolder();
                holder.icon = (ImageView)convertView.findViewById(R.id.app_icon);
                holder.name = (TextView)convertView.findViewById(R.id.app_name);
                holder.receivedText = (TextView)convertView.findViewById(R.id.receive);
                holder.sentText = (TextView)convertView.findViewById(R.id.send);
                holder.receivedBar = convertView.findViewById(R.id.data_bar_receive);
                holder.sentBar = convertView.findViewById(R.id.data_bar_send);
                convertView.setTag(holder);
            }else if(type == 4){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.v_save_detail_none, null);
            }
        }
        if(type != 1 
                && type != 4){
            if(type == 2){
                 TimeHeaderHolder holder = (TimeHeaderHolder)convertView.getTag();
                 if(childPosition < getChildrenCount(groupPosition)){
                     // Header positions show the hour label; gap positions hide the time row and
                     // show the separator and spacer instead.
                     if(timeHeaderPositions.contains(Integer.valueOf(childPosition))){
                         // 可见
                         holder.timeRow.setVisibility(View.VISIBLE);
                         holder.spacerRow.setVisibility(View.INVISIBLE);
                         holder.separator.setVisibility(View.INVISIBLE);
                         holder.timeText.setVisibility(View.VISIBLE);
                           // 0时间特殊处理
                         if(groupPosition == 0){
                             // In group 0 the top header shows the current clock time instead of a
                             // whole hour when the newest hour key is the current hour. Example:
                             // at 14:37 with newest key 14 the stored value is 15, 15 - 14 is 1,
                             // so it shows 14:37; with newest key 12 it shows 13:00.
                             if(childPosition == 1){
                                 final int value = positionHours.get(childPosition);
                                 SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                 final String now = format.format(new Date());
                                 String [] splits = now.split(":");
                                 String hourS = splits[0];
                                 char first = hourS.charAt(0);
                                 int hourSpan = 0;
                                 // A leading zero is skipped by reading the second digit, so 09
                                 // gives 9; otherwise the two-digit hour is parsed.
                                 if(first == '0'){
                                    // 0开头
                                    hourSpan = hourS.charAt(1) - '0';
                                    if(value - hourSpan == 1){
                                        // 同一小时
                                        holder.timeText.setText(now);
                                    }else{
                                        // 不同的小时
                                        holder.timeText.setText(formatHour(value));
                                    }
                                 }else{
                                     hourSpan = Integer.parseInt(hourS);
                                     if(value - hourSpan == 1){
                                         holder.timeText.setText(now);
                                     }else{
                                         holder.timeText.setText(formatHour(value));
                                     }
                                 }
                             }else{
                                 final int value = positionHours.get(childPosition);
                                 holder.timeText.setText(formatHour(value));
                             }
                         }else{
                             final int value = positionHours.get(childPosition);
                             holder.timeText.setText(formatHour(value));
                         }
                     }else{
                         // 不可见
                         holder.timeRow.setVisibility(View.INVISIBLE);
                         holder.separator.setVisibility(View.VISIBLE);
                         holder.spacerRow.setVisibility(View.VISIBLE);
                     }
                 }
                 
            }else if(type == 3){
                AppItemHolder holder = (AppItemHolder)convertView.getTag();
                AppTrafficRecord rec = (AppTrafficRecord)getChild(groupPosition, childPosition);
                if(rec != null){
                    // APP UI
                    final int uid = rec.uid;
                    Drawable icon = null;
                    String name = null;
                    // Uids below 10000, the Android application range, and one further fixed uid
                    // are labelled as system apps; Integer.MAX_VALUE gets the user_sub label; any
                    // other uid is looked up through AppInfoManager.
                    if (uid < 10000) {
                        name = "系统应用";
        				icon = context.getResources().getDrawable(R.drawable.icon_system);
                        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        			}else if (uid == 1073741823) {
        				name = "系统应用";
        				icon = context.getResources().getDrawable(R.drawable.icon_system);
        				icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        			}else if (uid == Integer.MAX_VALUE) {
        				name = context.getString(R.string.user_sub);
        				icon = context.getResources().getDrawable(R.drawable.icon_system);
        				icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        			} else {
        				AppInfoProvider provider = AppInfoManager.getInstance(context.getApplicationContext());
        				icon = provider.getAppIcon(uid);
        				icon.setBounds(0, 0, icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
        				name = provider.getAppName(uid);
        			}
                    // A uid with no known name is shown as an uninstalled application.
                    if(TextUtils.isEmpty(name)){                			    
                        name = context.getString(R.string.uninstalled_application);
                    }
                    holder.icon.setBackgroundDrawable(icon);
                    holder.name.setText(name);
                    
                    // bar 
                    holder.receivedText.setText(formatTraffic(rec.total));
                    holder.sentText.setText(formatTraffic(rec.save));
                    // Bar widths are the byte count times barScale, raised to minBarWidth so small
                    // values stay visible; with a scale of 0.2, a save of 5 bytes gives 1 pixel
                    // and is lifted to the minimum.
                    int widthSend = (int)(barScale * (rec.save));
                    widthSend = widthSend < minBarWidth ? minBarWidth : widthSend;
                    // The local named receiveView holds the sent bar, sized from save; sendView
                    // below holds the received bar, sized from total.
                    final View receiveView = holder.sentBar;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)receiveView.getLayoutParams();
                    params.width = widthSend;
                    receiveView.setLayoutParams(params);
                    receiveView.postInvalidate();
                    
                    int widthReceive = (int)(barScale * (rec.total));
                    widthReceive = widthReceive < minBarWidth ? minBarWidth : widthReceive;
                    final View sendView = holder.receivedBar;
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)sendView.getLayoutParams();
                    params1.width = widthReceive;
                    sendView.setLayoutParams(params1);
                    sendView.postInvalidate();
                }
            }
            
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    
    /**
     * Child types: 1 blank, 2 time, 3 app data, 4 divider. Position 0 and any child of a
     * non-expanded group are blank, and a position found in none of the lists is an app row. Each
     * check is a linear scan of its list.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if(expandedGroup != groupPosition){
            return 1;
        }else{
            if(childPosition == 0){
                return 1;
            }else{
                if(dividerPositions.contains(Integer.valueOf(childPosition))){
                    // Divider
                    return 4;
                }else if(timeHeaderPositions.contains(Integer.valueOf(childPosition))){
                    // Time header
                    return 2;
                }else if(timeRowPositions.contains(Integer.valueOf(childPosition))){
                    // Time gap
                    return 2;
                }else{
                    return 3;
                }
            }
        }
    }

    /**
     * Type ids must lie below this count, so 5 covers ids 1 to 4; id 0 is never returned.
     */
    @Override
    public int getChildTypeCount() {
        return 5;
    }
    
    /**
     * Formats now minus days times 24 hours as yyyyMMdd and compares the result with date; days is
     * long, so the product is computed in long arithmetic.
     */
    private boolean isDateDaysAgo(String date, long days) {
        Date dd = new Date(System.currentTimeMillis() - days * 24 * 60
                * 60 * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        boolean equal = format.format(dd).equals(date);
        if (equal) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * TrafficUtils.splitSizeRaw fills a two-slot array whose entries are joined with no separator.
     */
    private String formatTraffic(long traffic) {
        String[] dataSize = new String[2];
        TrafficUtils.splitSizeRaw(traffic, dataSize);
        return dataSize[0] + dataSize[1];
    }
    
    /**
     * Pads the hour to two digits and appends :00, so 7 becomes 07:00 and 14 becomes 14:00.
     */
    private static String formatHour(int hour){
        if(hour < 10){
            return "0"+ hour + ":" +"00";
        }
        return ""+ hour + ":" +"00";
    }
}
