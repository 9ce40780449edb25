/*
 * Click handler that calls finish() on the settings view it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

public class SettingsFinishListener
  implements View.OnClickListener
{
  final NetTrafficNewSettingsViewS2 settingsView;
  
  public SettingsFinishListener(NetTrafficNewSettingsViewS2 paramNetTrafficNewSettingsViewS2)
  {
    settingsView = paramNetTrafficNewSettingsViewS2;
  }
  
  public void onClick(View paramView)
  {
    settingsView.finish();
  }
}
