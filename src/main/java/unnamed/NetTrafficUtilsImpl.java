package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.WindowManager;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;
import com.qihoo360.plugins.nettraffic.INetTrafficUtils;

/**
 * The traffic module's helpers for other modules: network types, counter ids, formats, and the
 * screens it opens.
 */
public class NetTrafficUtilsImpl implements INetTrafficUtils {

    @Override
    public int getTypeMobile() {
        return ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public int getTypeWifi() {
        return ConnectivityManager.TYPE_WIFI;
    }

    /** The event value that sums all traffic of a counter (TrafficDbHelper2). */
    @Override
    public int getBytesTypeAll() {
        return -1;
    }

    @Override
    public int getTypeInvalid() {
        return -1;
    }

    @Override
    public boolean isMobile(int nType) {
        return nType == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public int getAvailableCardCount() {
        int count = 0;
        for (int slot = 0; slot < 2; slot++) {
            if (SimInfoFacade.isSimAvailable(AppContextHolder.appContext, slot)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getDev(int index) {
        return TrafficTypeUtils.toFirstGroupCode(index);
    }

    @Override
    public int getFreeDev(int index) {
        return TrafficTypeUtils.toSecondGroupCode(index);
    }

    @Override
    public String formatTraffic2MandG(double total) {
        return TrafficSettings.formatTraffic(total);
    }

    @Override
    public String formatDataLength(float size, int withUnit) {
        String[] parts = new String[2];
        TrafficUtils.splitSizeRaw((long) size, parts);
        return withUnit != 0 ? parts[0] + parts[1] : parts[0];
    }

    @Override
    public String formatSpeed(Context ctx, long speed) {
        return TrafficUtils.formatSpeed(speed);
    }

    @Override
    public int getActiveInterfaceType(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : getTypeInvalid();
    }

    @Override
    public String formatMainScreenDisplay(int type) {
        return String.valueOf(type);
    }

    @Override
    public String getDoubleCarTitleBarExtraStr(Context context, int leftOrRight) {
        return context.getString(leftOrRight == 0 ? R.string.net_traffic_main_card1 : R.string.net_traffic_main_card2);
    }

    /** Opens the data-plan order page for the SIM in use. */
    @Override
    public void startPayPage(Context context) {
        int card = SimInfoFacade.getCardCount();
        Intent intent = new Intent(context, TrafficOrder.class);
        intent.putExtra("card_index_extra", card);
        intent.putExtra("coming_type", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showNetFloatView(Context ctx, boolean isNetFloatWindowOn) {
        TrafficUtils.showFloatIcon(ctx, isNetFloatWindowOn);
    }

    @Override
    public void startNetTrafficWarnActivity(Context ctx, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.openNetTrafficWarn(ctx, intent);
    }

    /** Shows over other apps how much data the apps used while the screen was locked. */
    @Override
    public void showTrafficScreenLockDialog(Context context, int tippedByteValue, long totalByteValue,
            long oriLeftByteValue, long todayLeftByteValue, boolean isOutOfWarningFlow) {
        String[] total = new String[2];
        TrafficUtils.splitSizeRaw(totalByteValue, total);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(isOutOfWarningFlow ? R.string.net_notification_screen_lock_net_close_title
                        : R.string.net_notification_screen_lock_title)
                .setMessage(tippedByteValue + " / " + total[0] + total[1])
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
}
