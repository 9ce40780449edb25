/*
 * Click listener that dismisses the main activity's common dialog, fetched through a static
 * accessor at click time rather than held here.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;

public class DialogDismissListener2 implements View.OnClickListener {
    final NetTrafficMainActivity activity;

    public DialogDismissListener2(NetTrafficMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetTrafficMainActivity.getCommonDialog(activity).dismiss();
    }
}
