/*
 * Click handler that closes the settings view's dialog with id 3, the same id
 * SettingsItemClickListener dismisses after an SMS schedule pick.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

public class DismissDialogListener
  implements View.OnClickListener
{
  final NetTrafficNewSettingsViewS2 settingsView;
  
  public DismissDialogListener(NetTrafficNewSettingsViewS2 paramNetTrafficNewSettingsViewS2)
  {
    settingsView = paramNetTrafficNewSettingsViewS2;
  }
  
  public void onClick(View paramView)
  {
    settingsView.dismissDialog(3);
  }
}
