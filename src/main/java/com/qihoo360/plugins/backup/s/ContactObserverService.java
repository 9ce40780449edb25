/*
 * Service subclass whose external files and external cache directory lookups both return null, so
 * callers get no directory.
 */
package com.qihoo360.plugins.backup.s;

import com.qihoo360.framework.base.BaseService;

import java.io.File;

public class ContactObserverService extends BaseService{

	@Override
	public File getExternalFilesDir(String type) {
		return null;
	}

	@Override
	public File getExternalCacheDir() {
		return null;
	}
}
