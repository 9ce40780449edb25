package unnamed;

import android.content.Context;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.plugin.share.Plugin;

class NetworkSettingsClickListener implements View.OnClickListener {
    final WeiboShareUtils host;
    final CommonDialog dialog;
    final Context context;

    NetworkSettingsClickListener(WeiboShareUtils host, CommonDialog dialog, Context context) {
        this.host = host;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view == this.dialog.getBtnBar().getButtonOK()) {
            Plugin.getMain().getSysUtils().showNetworkSettings(this.context);
            Plugin.getUtils().dismissDialog(this.dialog);
        } else if (view == this.dialog.getBtnBar().getButtonCancel()) {
            Plugin.getUtils().dismissDialog(this.dialog);
        }
    }
}
