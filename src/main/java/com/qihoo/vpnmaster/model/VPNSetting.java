/*
 * Parcelable bundle of VPN options: the current network type and flags for zip, encryption, ad
 * interception, flow reporting and forbidden-URL reporting. The no-argument constructor leaves
 * flow reporting on and every other option off or zero.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VPNSettingCreator;

public final class VPNSetting implements Parcelable {

	public int curNetType;

	public boolean isZip;
	
	public boolean isEnc;

	public boolean isEnableAdIntercepted = false;

	public boolean isReportFlow = true;
	
	public boolean isReportForbidUrl = false;

	public VPNSetting(Parcel in, VPNSettingCreator creator) {
		this(in);
	}

	public VPNSetting(){}
	
	public VPNSetting(int curNetType, boolean isZip, boolean isEnc,
			boolean isEnableAdIntercepted, boolean isReportFlow, boolean isReportForbidUrl) {
		this.curNetType = curNetType;
		this.isZip = isZip;
		this.isEnc = isEnc;
		this.isEnableAdIntercepted = isEnableAdIntercepted;
		this.isReportFlow = isReportFlow;
		this.isReportForbidUrl = isReportForbidUrl;
	}
	
	@Override
	public String toString() {
		return "VpnSetting [curNetType=" + curNetType + ", isZip=" + isZip
				+ ", isEnc=" + isEnc + ", isEnableAdIntercepted="
				+ isEnableAdIntercepted + ", isReportFlow=" + isReportFlow + ", isReportForbidUrl=" + isReportForbidUrl
				+ "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes six ints in a fixed order, booleans as 1 or 0; the private Parcel constructor
		// reads them back in the same order, so both must change together.
		dest.writeInt(curNetType);
		dest.writeInt(isZip ? 1 : 0);
		dest.writeInt(isEnc ? 1 : 0);
		dest.writeInt(isEnableAdIntercepted ? 1 : 0);
		dest.writeInt(isReportFlow ? 1 : 0);
		dest.writeInt(isReportForbidUrl ? 1 : 0);

	}

	public static final Creator CREATOR = new VPNSettingCreator();

	private VPNSetting(Parcel in) {
		curNetType = in.readInt();
		// Only 1 reads as true; any other int, such as 2, becomes false.
		isZip = in.readInt() == 1 ? true : false;
		isEnc = in.readInt() == 1 ? true : false;
		isEnableAdIntercepted = in.readInt() == 1 ? true : false;
		isReportFlow = in.readInt() == 1 ? true : false ;
		isReportForbidUrl = in.readInt() == 1 ? true : false ;
	}
}
