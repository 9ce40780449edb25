/*
 * Handles a pick in the SMS schedule list: an index inside values stores that value as the
 * schedule, flags a refresh and shows the matching label, then dialog 3 closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

public class SettingsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final int[] values;
  final String[] labels;
  final NetTrafficNewSettingsViewS2 settingsView;
  
  public SettingsItemClickListener(NetTrafficNewSettingsViewS2 paramNetTrafficNewSettingsViewS2, int[] paramArrayOfInt, String[] paramArrayOfString)
  {
    settingsView = paramNetTrafficNewSettingsViewS2;
    values = paramArrayOfInt;
    labels = paramArrayOfString;
  }
  
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // An out-of-range index changes nothing but still closes the dialog; labels must be at least
    // as long as values.
    if ((paramInt >= 0) && (paramInt < values.length))
    {
      TrafficSettings.setSmsSchedule(values[paramInt]);
      ChargeUtil.setNeedRefresh(true);
      NetTrafficNewSettingsViewS2.getSmsScheduleItem(settingsView).setStatusText(labels[paramInt]);
    }
    settingsView.dismissDialog(3);
  }
}
