package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugins.nettraffic.INetTrafficSettings;

/**
 * The traffic settings as other modules read them: per SIM, from the app's own settings.
 */
public class NetTrafficSettingsImpl implements INetTrafficSettings {

    @Override
    public String getDefaultPrefName() {
        return "nettraffic";
    }

    @Override
    public void setNetFloatWindowOn(Context context, boolean b) {
        FloatWindowSettings.setFloatWindowShowNet(context, b);
    }

    @Override
    public void setNetFloatWindowImmovable(Context context, boolean b) {
        TrafficPreferences.getInstance().setBoolean("float_windows_immovable", b);
    }

    @Override
    public void setNetFloatWindowOnlyShowHome(Context context, boolean b) {
        TrafficPreferences.getInstance().setBoolean("float_windows_only_show_home", b);
    }

    @Override
    public void setNetFloatWindowOverNotification(Context context, boolean b) {
        TrafficPreferences.getInstance().setBoolean("float_windows_show_over_notification", b);
    }

    @Override
    public boolean isNetTrafficEnable(Context context) {
        return TrafficSettings.isNetTrafficServiceRunning();
    }

    @Override
    public boolean isNetFloatWindowOn(Context context, boolean def) {
        return FloatWindowSettings.isFloatWindowShowNet(context, def);
    }

    @Override
    public boolean isNetFloatWindowOverNotification(Context context, boolean def) {
        return TrafficPreferences.getInstance().getBoolean("float_windows_show_over_notification", def);
    }

    @Override
    public boolean isNetFloatWindowImmovable(Context context, boolean def) {
        return TrafficPreferences.getInstance().getBoolean("float_windows_immovable", def);
    }

    @Override
    public boolean isNetFloatWindowOnlyShowHome(Context context, boolean def) {
        return TrafficPreferences.getInstance().getBoolean("float_windows_only_show_home", def);
    }

    @Override
    public String getNetFloatWindowOnKey() {
        return FloatWindowSettings.getFloatWindowShowNetKey();
    }

    @Override
    public String getPrefProviceICCID(Context context, int sim) {
        return TrafficSettings.getSimProvince(context, sim);
    }

    @Override
    public int getFreeTimeState(int sim) {
        return NetDiscountConfig.getDiscountMode(sim, 0);
    }

    @Override
    public boolean isTrafficOrderActive(int sim) {
        return TrafficPreferences.getInstance().getBoolean("order_has_activity_new", false);
    }

    @Override
    public long getSmsSchedule() {
        return TrafficSettings.getSmsSchedule();
    }

    @Override
    public int getTrafficMonthWarningPercent(int sim) {
        return GprsQuotaManager.getMonthWarnValue(sim);
    }

    @Override
    public int getTrafficDayWarning(int sim) {
        return GprsQuotaManager.getDayMax(sim);
    }

    @Override
    public boolean isTrafficWarningOn(int sim) {
        return GprsQuotaManager.isMonthWarnEnabled(sim);
    }

    @Override
    public long getTrafficMonthQuota(int sim) {
        return GprsQuotaManager.getMonthlyQuota(sim);
    }

    @Override
    public int getSettlementDay(Context c, int sim) {
        return TrafficSettings.getClearDate(c, sim);
    }

    @Override
    public long getFreePacketSize(int sim) {
        return NetDiscountConfig.getMonthQuota(sim);
    }

    @Override
    public String getOperator(Context c, int sim) {
        return TrafficSettings.getSimOperator(c, sim);
    }

    @Override
    public String getProvince(Context c, int sim) {
        return TrafficSettings.getSimProvince(c, sim);
    }

    @Override
    public String getCity(Context c, int sim) {
        return TrafficSettings.getSimCity(c, sim);
    }

    /** NetDiscountConfig's fixed mode. */
    @Override
    public int getDiscountRateMode() {
        return 1;
    }

    /** NetDiscountConfig's period mode: a free package at set hours. */
    @Override
    public int getDiscountFreePacketMode() {
        return 2;
    }

    @Override
    public float getBalance(Context context, int sim) {
        return TrafficSettings.getNetCallFeeBalance(sim);
    }

    @Override
    public boolean isSimOwnershipSet(Context context, int sim) {
        return !TextUtils.isEmpty(TrafficSettings.getSimOperator(context, sim));
    }

    @Override
    public boolean isUsingDiscountPackage(Context context, int sim) {
        return NetDiscountConfig.shouldApplyDiscount(context, sim);
    }
}
