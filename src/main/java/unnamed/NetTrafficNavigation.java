/*
 * Contract for opening the traffic module's screens: each open method takes a context and a source
 * intent, and getMainActivityClass names the main activity class. NetTrafficNavigator implements
 * it, and NetTrafficNavigatorFacade forwards its static calls to whichever instance is installed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface NetTrafficNavigation {
    public void openSimOwnershipSettings(Context context, Intent intent);

    public void openNetAuthDialog(Context context, Intent intent);

    public void openNetTrafficOverWarn(Context context, Intent intent);

    public void openNetTrafficWarn(Context context, Intent intent);

    public void openNetTrafficSettings(Context context, Intent intent);

    public Class getMainActivityClass();

    public void openMainScreen(Context context, Intent intent);

    public void openFirewallManage(Context context, Intent intent);
}
