/*
 * Click handler that closes the second dialog whose id the settings view derives from the position
 * captured when this listener was built.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

public class SecondDismissClickListener
  implements View.OnClickListener
{
  final NetTrafficNewSettingsViewS2 settingsView;
  final int position;
  
  public SecondDismissClickListener(NetTrafficNewSettingsViewS2 paramNetTrafficNewSettingsViewS2, int paramInt)
  {
    settingsView = paramNetTrafficNewSettingsViewS2;
    position = paramInt;
  }
  
  public void onClick(View paramView)
  {
    settingsView.dismissDialog(NetTrafficNewSettingsViewS2.getSecondDialogId(settingsView, position));
  }
}
