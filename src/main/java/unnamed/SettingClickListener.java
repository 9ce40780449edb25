/*
 * Click handler for the settings screen: both back views finish the activity, the no-backup row
 * reports a statistics event and opens NoSaveAppListActivity, and any other view id is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;
import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity;

public class SettingClickListener implements View.OnClickListener{
    final VpnFlowSaveSettingActivity owner;
    
    public SettingClickListener(VpnFlowSaveSettingActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
        case R.id.f_setting_toolbar_back:
            owner.finish();
            break;
        case R.id.ll_no_backup:
            // 进入不备份应用界面
            StatsReporter.report(owner, "16002");
            Intent intent = new Intent(owner, NoSaveAppListActivity.class);
            owner.startActivity(intent);
            break;
        default:
            break;
        }
    }

}
