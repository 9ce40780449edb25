/*
 * Implements ISysUtils by forwarding device identity, package and connectivity queries to helper
 * classes. The deprecated install, removal, contact and version members do nothing or return null,
 * false or 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo360.plugins.main.ISysUtils;

public class SysUtilsImpl implements ISysUtils {
  @Override
  public boolean isPkgInstalled(Context context, String pkg) {
    return DeviceInfo.isInstalled(context, pkg);
  }

  @Override
  @Deprecated
  public void removePkgs(Context context, String fileDir) {}

  @Override
  @Deprecated
  public void install(Context context, String fileName) {}

  @Override
  @Deprecated
  public void uninstall(Context context, String packageName) {}

  @Override
  public String getDeviceId(Context context) {
    return DeviceInfo.getDeviceId(context);
  }

  @Override
  public String getIMEI(Context context) {
    // IMEI comes from DeviceInfo3, while the other identity values come from DeviceInfo.
    return DeviceInfo3.getImei(context);
  }

  @Override
  public String getIMSI(Context context) {
    // The slot-less form reads slot 0.
    return DeviceInfo.getImsi(context, 0);
  }

  @Override
  public String getIMSI(Context context, int slotId) {
    return DeviceInfo.getImsi(context, slotId);
  }

  @Override
  public String getIMSI(Context context, int slotId, boolean usePref) {
    // The three-argument form calls queryImsi instead of getImsi and passes usePref through.
    return DeviceInfo.queryImsi(context, slotId, usePref);
  }

  @Override
  public String getICCID(Context context, int slotId) {
    return DeviceInfo.getIccid(context, slotId);
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public boolean isNewestPkgInstalled(Context context, String preinstalledPkg, int pkgVersion) {
    return false;
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public String getContactName(Context context, String phoneNumber) {
    return null;
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public long getContactId(Context context, String phoneNumber) {
    return 0;
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public Bitmap getContactPhoto(Context context, long contactId) {
    return null;
  }

  @Override
  public boolean isDataConnected(Context context) {
    // isDataConnectedForDoubleCards below makes the same NetOptHelper.isMobileConnected call, so
    // both give the same answer.
    return NetOptHelper.isMobileConnected(context);
  }

  @Override
  public boolean isWifiConnected(Context context) {
      return NetworkUtils4.isWifiConnected(context);
  }

  @Override
  public boolean is3GConnected(Context context) {
    // Returns false on every call, whatever the connection.
    return false;
  }

  @Override
  public void showNetworkSettings(Context context) {
    // Goes through NetworkSettings' chain of fallbacks, so a missing settings screen ends in a
    // toast rather than an exception.
    NetworkSettings.openDataConnectionSettings(context);
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public int getPkgVersionCode(Context context, String preinstalledPkg) {
    return 0;
  }

  @Override
  public int getTelecomIndexFromIMSI(Context context, int slotId) {
    // Answers from TrafficUtils.getOperatorType, not the PhoneUtil method that PhoneUtilsImpl uses
    // for the same name.
    return TrafficUtils.getOperatorType(context, slotId);
  }

  @Override
  public boolean isDataConnectedForDoubleCards(Context context) {
    return NetOptHelper.isMobileConnected(context);
  }
}
