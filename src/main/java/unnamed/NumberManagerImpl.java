/*
 * Serves number-area data from NumberAreaCache, and every other method of the interface throws
 * NotSupportException.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.plugins.contacts.INumberManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NumberManagerImpl implements INumberManager {

	@Override
	public ConcurrentHashMap getYellowMap() {
		throw new NotSupportException("Do not call this method!");
	}

	
	@Override
	public String getYellowName(Context mContext, String phoneNumber) {
		throw new NotSupportException("Do not call this method!");
	}

	
	@Override
	public String getInternationalName(Context mContext, String phoneNumber) {
		throw new NotSupportException("Do not call this method!");
	}

	
	@Override
	public String getCloudYellowName(final Context mContext, String phoneNumber) {
		throw new NotSupportException("Do not call this method!");
	}

	@Override
	public void addPrivateNumber2Cache(Context context, String number,
			int type) {
		throw new NotSupportException("Do not call this method!");
	}

	@Override
	public void initLocalAreaMap(Context context) {
		// Must run before the map or the province list hold anything; once data is loaded, repeat
		// calls return at once.
		NumberAreaCache.loadLocalAreaMap(context);
	}


	@Override
	public ConcurrentHashMap getLocalAreaMap() {
		// Returns the live shared map, so changes made by a caller are seen by every other reader.
		return NumberAreaCache.localAreaMap;
	}


	@Override
	public List getProvinceList() {
		// A fresh copy that callers can change without touching the cached names; it is empty
		// until initLocalAreaMap has loaded data.
		ArrayList geos = new ArrayList();
		geos.addAll(NumberAreaCache.provinceNames);
		return geos;
	}

}
