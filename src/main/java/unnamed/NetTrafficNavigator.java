/*
 * Implements NetTrafficNavigation by starting a specific activity for each screen. Each open
 * method builds an explicit intent for its own target class, copies all extras and the flags of
 * the caller's intent onto it, and starts it from the given context. The caller's action, data and
 * component are not carried over, so only extras and flags reach the target. getMainActivityClass
 * returns a class and starts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;
import com.qihoo360.mobilesafe.nettraffic.ui.NetTrafficOverWarnS2;
import com.qihoo360.mobilesafe.nettraffic.ui.NetTrafficWarnS2;
import com.qihoo360.mobilesafe.nettraffic.ui.SIMOwnershipSettingS2;
import com.qihoo360.mobilesafe.nettraffic.ui.newapi.NetAuthDialogActivityS2;
import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;
import com.qihoo360.mobilesafe.ui.disk.index.MainScreenMiUi;

public class NetTrafficNavigator implements NetTrafficNavigation {
    @Override
    public void openSimOwnershipSettings(Context context, Intent intent) {
        // The target component is fixed here; the incoming intent contributes nothing but its
        // extras and flags.
        Intent settingsIntent = new Intent(context, SIMOwnershipSettingS2.class);
        settingsIntent.putExtras(intent);
        // setFlags replaces rather than adds, so the new intent carries exactly the caller's
        // flags; from a non-activity context the caller must already have set
        // FLAG_ACTIVITY_NEW_TASK, or startActivity can throw.
        settingsIntent.setFlags(intent.getFlags());
        // Nothing here catches exceptions, so a failure from startActivity, such as an
        // unresolvable activity, propagates to whoever called through the facade.
        context.startActivity(settingsIntent);
    }

    @Override
    public void openNetAuthDialog(Context context, Intent intent) {
        Intent authIntent = new Intent(context, NetAuthDialogActivityS2.class);
        authIntent.putExtras(intent);
        authIntent.setFlags(intent.getFlags());
        context.startActivity(authIntent);
    }

    @Override
    public void openNetTrafficOverWarn(Context context, Intent intent) {
        Intent warnIntent = new Intent(context, NetTrafficOverWarnS2.class);
        warnIntent.putExtras(intent);
        warnIntent.setFlags(intent.getFlags());
        context.startActivity(warnIntent);
    }

    @Override
    public void openNetTrafficWarn(Context context, Intent intent) {
        final Intent displayIntent = new Intent(context, NetTrafficWarnS2.class);
        displayIntent.putExtras(intent);
        displayIntent.setFlags(intent.getFlags());
        context.startActivity(displayIntent);
    }

    @Override
    public void openNetTrafficSettings(Context context, Intent intent) {
        final Intent settingsIntent = new Intent(context, NetTrafficNewSettingsViewS2.class);
        settingsIntent.putExtras(intent);
        settingsIntent.setFlags(intent.getFlags());
        context.startActivity(settingsIntent);
    }

    @Override
    public Class getMainActivityClass() {
        return NetTrafficMainActivity.class;
    }

    @Override
    public void openMainScreen(Context context, Intent intent) {
        // Copies extras and flags the same way as the traffic screens, even though this target
        // comes from the mobilesafe disk index package.
        Intent mainIntent = new Intent(context, MainScreenMiUi.class);
        mainIntent.putExtras(intent);
        mainIntent.setFlags(intent.getFlags());
        context.startActivity(mainIntent);
    }

    @Override
    public void openFirewallManage(Context context, Intent intent) {
        final Intent firewallIntent = new Intent(context, FirewallManageActivity.class);
        firewallIntent.putExtras(intent);
        firewallIntent.setFlags(intent.getFlags());
        context.startActivity(firewallIntent);
    }
}
