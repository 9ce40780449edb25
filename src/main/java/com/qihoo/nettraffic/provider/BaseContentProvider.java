/*
 * Forwards each ContentProvider call to a TrafficProvider2 that a subclass supplies through
 * createDelegate. The delegate is built lazily: onCreate tries first, and each operation retries
 * while it is still null. Without a delegate, delete and update return 0 and the other calls
 * return null.
 */
package com.qihoo.nettraffic.provider;

import android.content.ContentProvider;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import unnamed.TrafficProvider2;

public abstract class BaseContentProvider extends ContentProvider {
	private Context context = null;
	protected TrafficProvider2 delegate = null;
	
	@Override
	public boolean onCreate() {
		context = getContext();
		initDelegate(context);
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		initDelegate(context);
		return (delegate != null) ? delegate.delete2(uri, selection, selectionArgs) : 0;
	}

	@Override
	public String getType(Uri uri) {
		initDelegate(context);
		return (delegate != null) ? delegate.getType(uri) : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		initDelegate(context);
		return (delegate != null) ? delegate.insert2(uri, values) : null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		initDelegate(context);
		return (delegate != null) ? delegate.query2(uri, projection, selection, selectionArgs, sortOrder) : null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		initDelegate(context);
		return (delegate != null) ? delegate.update2(uri, values, selection, selectionArgs) : 0;
	}
	
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList operations) {
		initDelegate(context);
		return (delegate != null) ? delegate.applyBatch(operations) : null;
	}	
	
	/**
	 * Uses the context captured in onCreate. Once a delegate exists this does nothing, so the
	 * delegate's onCreate runs exactly once.
	 */
	private final void initDelegate(Context ctx){
		if(delegate == null){
			delegate = createDelegate(ctx);
			if(delegate != null){
				delegate.onCreate();
			}					
		}
	}

	/**
	 * May return null; callers then get the 0 or null fallbacks, and the next operation tries
	 * again.
	 */
	protected abstract TrafficProvider2 createDelegate(Context ctx);
}
