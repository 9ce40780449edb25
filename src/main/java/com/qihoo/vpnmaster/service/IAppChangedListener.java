/*
 * Callback receiving a package name and how that app changed.
 */
package com.qihoo.vpnmaster.service;

import com.qihoo.nettraffic.app.container.AppChangedType;

public interface IAppChangedListener {
	void onAppTypeChanged(String pkg , AppChangedType type);
}
