package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.qihoo.vpnmaster.R;

/**
 * The menu of one app's firewall rule under its row: allow, forbid, block background, Wi-Fi only,
 * in the order of FirewallType; the chosen position goes to the item listener.
 */
public class FirewallTypePopup extends ItemPopupWindow {

    public FirewallTypePopup(Context context, AdapterView.OnItemClickListener listener,
            PopupWindow.OnDismissListener dismissListener) {
        super(context, new String[] {context.getString(R.string.firewall_net_allow),
                context.getString(R.string.firewall_net_forbid), context.getString(R.string.firewall_net_back),
                context.getString(R.string.firewall_net_only_wifi)});
        setOnItemClickListener(listener);
        setOnDismissListener(dismissListener);
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }
}
