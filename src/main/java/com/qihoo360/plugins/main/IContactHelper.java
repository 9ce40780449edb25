/*
 * Plugin module contract that turns PE on or off for a context, returning a boolean, and binds
 * contacts.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IContactHelper extends IPluginModule{

	public boolean turnOnOffPE(Context context, boolean isOn);
	public void bindContacts(Context context);
}
