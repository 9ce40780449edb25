/*
 * Finishes the NetTrafficAdjustS2 activity it was built with whenever the view it is attached to
 * is clicked, closing that screen.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.nettraffic.ui.NetTrafficAdjustS2;

/*
     * 关闭界面
     */
public class AdjustCloseClickListener implements View.OnClickListener {

    final NetTrafficAdjustS2 activity;

    public AdjustCloseClickListener(NetTrafficAdjustS2 _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
