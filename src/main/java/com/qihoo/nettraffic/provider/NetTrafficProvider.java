/*
 * Traffic monitor provider: sets the static authority and content URI in TrafficQueries and
 * TrafficProvider, then delegates to a TrafficProvider.
 */
package com.qihoo.nettraffic.provider;

import android.content.ContentProviderResult;
import android.content.Context;

import java.util.ArrayList;

import unnamed.TrafficProvider;
import unnamed.TrafficProvider2;
import unnamed.TrafficQueries;

public class NetTrafficProvider extends BaseContentProvider {

	@Override
	protected TrafficProvider2 createDelegate(Context ctx) {
		TrafficQueries.authority = "com.qihoo360.nettraffic.nettrafficmonitor";
		TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
		TrafficProvider.authority = "com.qihoo360.nettraffic.nettrafficmonitor";
		return new TrafficProvider(ctx);
	}
	/**
	 * Reads the delegate directly. If none exists yet, super.applyBatch creates it and forwards,
	 * so both paths end at the delegate.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList operations) {
		return (delegate != null) ? delegate.applyBatch(operations): super.applyBatch(operations);
	}	
}
