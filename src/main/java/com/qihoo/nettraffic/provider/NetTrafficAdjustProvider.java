/*
 * Adjust provider whose delegate is an AdjustProvider. Before building it, createDelegate sets the
 * static authority, base URI and SMS content URI to this provider's authority.
 */
package com.qihoo.nettraffic.provider;

import android.content.Context;
import android.net.Uri;

import unnamed.AdjustProvider;
import unnamed.SmsContentColumns;
import unnamed.TrafficProvider2;

public class NetTrafficAdjustProvider extends BaseContentProvider {

	@Override
	protected TrafficProvider2 createDelegate(Context ctx) {
		AdjustProvider.authority = "com.qihoo360.nettraffic.nettrafficadjust";
		AdjustProvider.baseUri = "content://com.qihoo360.nettraffic.nettrafficadjust/";
		SmsContentColumns.contentUri = Uri.parse("content://com.qihoo360.nettraffic.nettrafficadjust/adjusting_sms_content");
		return new AdjustProvider(ctx, this);		
	}

}
