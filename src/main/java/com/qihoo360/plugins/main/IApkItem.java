/*
 * Plugin module contract for an APK record, held as paired getters and setters. It covers a
 * numeric id and size, a show flag, and strings for the local file name, dialog message, package
 * name, name, summary, release, version, URL and help URL.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

public interface IApkItem extends IPluginModule {

	public int get_id();

	public void set_id(int _id);

	public boolean get_show();

	public void set_show(boolean _show);

	public String get_localFileName();

	public void set_localFileName(String _localFileName);

	public String get_dialogMsg() ;
	
	public void set_dialogMsg(String _dialogMsg);
	
	/**
	 * size is an int, so it cannot exceed Integer.MAX_VALUE in whatever unit the implementation
	 * uses.
	 */
	public int get_size();

	public void set_size(int _size);

	public String get_packageName();

	public void set_packageName(String _packageName);

	public String get_name() ;

	public void set_name(String _name) ;

	public String get_summary();

	public void set_summary(String _summary);

	public String get_release() ;

	public void set_release(String _release);

	public String get_version();

	public void set_version(String _version);

	public String get_url();

	public void set_url(String _url);

	public String get_helpUrl();

	public void set_helpUrl(String _helpUrl);

}
