/*
 * Rebuilds GlobalTraffic records from a Parcel for the Parcelable mechanism, and both interface
 * methods delegate to the public helpers. readTraffic consumes values in a fixed order, so the
 * writing side must emit them in exactly that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.ui.bean.GlobalTraffic;

public final class GlobalTrafficCreator implements Parcelable.Creator {

	@Override
	public GlobalTraffic createFromParcel(Parcel source) {
		return readTraffic(source);
	}

	@Override
	public GlobalTraffic[] newArray(int size) {

		return newTrafficArray(size);
	}

	/**
	 * Reads an SSID string, then month and day for the constructor, then rx and tx doubles, a
	 * saved flag as an int, and saved rx and tx doubles. Any change to this sequence misaligns
	 * every later read.
	 */
	public GlobalTraffic readTraffic(Parcel source) {
		String ssid = source.readString();
		int month = source.readInt();
		int day = source.readInt();
		GlobalTraffic record = new GlobalTraffic(ssid, month, day);

		double rx = source.readDouble();
		double tx = source.readDouble();
		GlobalTraffic.assignRx(record, rx);
		GlobalTraffic.assignTx(record, tx);

		// The flag travels as an int, and any nonzero value means true, so 1 and -1 both restore
		// saved as true.
		boolean saved = source.readInt() != 0 ? true : false;
		double savedRx = source.readDouble();
		double savedTx = source.readDouble();
		GlobalTraffic.assignSaved(record, saved);
		GlobalTraffic.assignSavedRx(record, savedRx);
		GlobalTraffic.assignSavedTx(record, savedTx);

		return record;
	}

	public GlobalTraffic[] newTrafficArray(int size) {
		return new GlobalTraffic[size];
	}
}
