package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo360.mobilesafe.my.ui.about.AboutActivity;
import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

/**
 * The saving page's menu (title_bar_option): settings, then about.
 */
public class SaveSettingMenuClickListener implements AdapterView.OnItemClickListener {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingMenuClickListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Class target = position == 0 ? NetTrafficNewSettingsViewS2.class : AboutActivity.class;
        fragment.startActivity(new Intent(fragment.getActivity(), target));
    }
}
