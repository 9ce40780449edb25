/*
 * Implements NetModule over dual-SIM helpers. Settings calls go to SettingsStore and status
 * queries to DualMainEntry. getVersionCode returns fixed codes for a few device models and 0 for
 * all others.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.qihoo360.mobilesafe.adaption.DualHostAppUtilImpl;
import com.qihoo360.mobilesafe.dual.DualMainEntry;

class DualSimAdapter implements NetModule {

    @Override
    public boolean isAvailable(Context context) {
        return MissedSmsUtil.isDualPhoneNeeded(context);
    }

    @Override
    public void initialize(Context context) {
        SettingsStore.init(context);
    }

    @Override
    public String getPref(String key) {
        return SettingsStore.getPref(key);
    }

    @Override
    public boolean isReady() {
        // Unboxes the Object that commonInterface(2) returns, so it must be a non-null Boolean or
        // this throws.
        return (Boolean) DualMainEntry.commonInterface(2);
    }


    @Override
    public boolean isRunning() {
        return DualMainEntry.isSupportIPCall();
    }

    @Override
    public boolean isSupported() {
        return DualMainEntry.sptIncallId();
    }

    @Override
    public void release(Context context) {
        // Initializes DualMainEntry. initServices calls initialize and then this, so SettingsStore
        // is set up first.
        DualMainEntry.init(context, DualHostAppUtilImpl.getInstance());
    }

    @Override
    public int getVersionCode(Context context) {
        // The checks run in order and the first match wins. Models are compared ignoring case, and
        // any model that matches none of them gets 0.
        if (MeizuCompat.isMeizuM9Model() ||
                (MeizuCompat.isMeizuMxModel() && MeizuCompat.isSpecialFlyme())) {
            return 25000;
        }

        if (Build.MODEL.equalsIgnoreCase("Coolpad 5930")) {
            return 60000;
        }

        if (Build.MODEL.equalsIgnoreCase("Coolpad 5952")) {
            return 25000;
        }

        return 0;
    }
}
