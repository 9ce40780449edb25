package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * The firewall screen's menu: a choice closes the menu (showPopupMenu toggles it).
 */
public class MenuItemClickListener2 implements AdapterView.OnItemClickListener {
    final FirewallManageActivity activity;

    public MenuItemClickListener2(FirewallManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FirewallManageActivity.showPopupMenu(activity);
    }
}
