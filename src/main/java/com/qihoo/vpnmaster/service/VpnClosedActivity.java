/*
 * Dialog activity about the VPN being closed. onCreate sets a title and message from string
 * resources, hides the option button and shows only cancel and OK. Cancel gets a
 * VpnClosedCloseListener and OK gets a VpnClosedOpenNetTrafficListener, and both listeners are
 * built with this activity.
 */
package com.qihoo.vpnmaster.service;

import android.os.Bundle;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.other.CommonDialogActivity;

import unnamed.VpnClosedCloseListener;
import unnamed.VpnClosedOpenNetTrafficListener;

/**
 * @description vpn关闭提示窗口Activity
 * 
 */
public class VpnClosedActivity extends CommonDialogActivity{

	/** notification中点击后发送过来的事件 */
	private static final String NOTIFY_EVENT = "notify_event";
	
	/*
	 * (non-Javadoc)
	 * @see com.qihoo360.mobilesafe.ui.common.other.CommonDialogActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String title = getString(2131231554);
		String msg = getString(2131231556);
		setTitle(title);
		setMsg(msg);
		// With the option button gone, the dialog offers exactly the two buttons configured below.
		getButtonBar().getButtonOption().setVisibility(View.GONE);
		getButtonBar().getButtonCancel().setText(2131231564);
		getButtonBar().getButtonCancel().setVisibility(View.VISIBLE);
		getButtonBar().getButtonCancel().setOnClickListener(new VpnClosedCloseListener(this));
		getButtonBar().getButtonOK().setText(2131231565);
		getButtonBar().getButtonOK().setVisibility(View.VISIBLE);
		getButtonBar().getButtonOK().setOnClickListener(new VpnClosedOpenNetTrafficListener(this));
	}
	
}
