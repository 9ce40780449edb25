/*
 * Item-click handler for a single-choice dialog: it applies the tapped row index to the setting
 * slot captured at construction, then closes the dialog tied to that slot.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;
import com.qihoo360.mobilesafe.ui.common.dialog.SlideableSingleChoiceListDialog;

public class FirstChoiceItemListener
  implements AdapterView.OnItemClickListener
{
  final NetTrafficNewSettingsViewS2 settingsView;
  final SlideableSingleChoiceListDialog dialog;
  final int position;
  
  public FirstChoiceItemListener(NetTrafficNewSettingsViewS2 paramNetTrafficNewSettingsViewS2, SlideableSingleChoiceListDialog paramSlideableSingleChoiceListDialog, int paramInt)
  {
    settingsView = paramNetTrafficNewSettingsViewS2;
    dialog = paramSlideableSingleChoiceListDialog;
    position = paramInt;
  }
  
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // paramInt is the tapped list row, while position is the fixed slot, so one listener instance
    // serves exactly one slot's dialog.
    NetTrafficNewSettingsViewS2.applyFirstChoice(settingsView, dialog, paramInt, position);
    settingsView.dismissDialog(NetTrafficNewSettingsViewS2.getFirstDialogId(settingsView, position));
  }
}
