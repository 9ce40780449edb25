/*
 * Exposes airplane, Wi-Fi and mobile-data controls by forwarding each call to one
 * ConnectivityController obtained at construction.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.IPowerControler;

public class PowerController implements IPowerControler {

	private ConnectivityController manager = null;

	/**
	 * Package-private, so instances are created only from within this package.
	 */
	PowerController(Context context) {
		manager = ConnectivityController.getInstance(context);
	}

	@Override
	public boolean getAirplaneModeState() {
		return manager.isAirplaneModeOn();
	}

	@Override
	public boolean setAirplaneModeState(boolean state) {
		return manager.setAirplaneMode(state);
	}

	@Override
	public boolean setWifiState(boolean state) {
		return manager.setWifi(state);
	}

	@Override
	public int getMobileDataState() {
		return manager.getMobileDataState();
	}

	@Override
	public boolean setMobileDataState(boolean enable, boolean cu) {
		// cu is forwarded unchanged to setMobileData.
		return manager.setMobileData(enable, cu);
	}
}
