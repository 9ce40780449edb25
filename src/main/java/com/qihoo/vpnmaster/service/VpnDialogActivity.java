/*
 * Dialog activity about enabling the VPN; its buttons depend on whether su succeeds. onCreate
 * calls getRootAhth, which starts su and waits for it to exit. With root, the dialog shows cancel
 * and confirm buttons; without root, it shows a single button that dismisses. rebootSystem runs
 * reboot through su and is reachable from outside only through the static reboot method.
 */
package com.qihoo.vpnmaster.service;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.other.CommonDialogActivity;

import java.io.DataOutputStream;

import unnamed.VpnDialogCloseListener;
import unnamed.VpnDialogConfirmListener;
import unnamed.VpnDialogDismissListener;

/**
 * @description vpn开启提示窗口Activity
 * 
 */
public class VpnDialogActivity extends CommonDialogActivity{
	
	private static final boolean DEBUG = false;

	/**
	 * 重启系统
	 */
	public static void reboot(VpnDialogActivity instance) {
		instance.rebootSystem();
	}

	/*
	 * (non-Javadoc)
	 * @see com.qihoo360.mobilesafe.ui.common.other.CommonDialogActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String title = getString(2131231498);
		String msg = getString(2131231499);
		
		setTitle(title);
		setMsg(msg);
		getButtonBar().getButtonOption().setVisibility(View.GONE);
		// getRootAhth blocks until the su process exits, so onCreate does not finish building the
		// dialog until then.
		if(getRootAhth()){
			getButtonBar().getButtonCancel().setText(2131231500);
			getButtonBar().getButtonCancel().setVisibility(View.VISIBLE);
			getButtonBar().getButtonCancel().setOnClickListener(new VpnDialogCloseListener(this));
			getButtonBar().getButtonOK().setText(2131231501);
			getButtonBar().getButtonOK().setVisibility(View.VISIBLE);
			getButtonBar().getButtonOK().setOnClickListener(new VpnDialogConfirmListener(this));
		}else{
			getButtonBar().getButtonCancel().setVisibility(View.GONE);
			getButtonBar().getButtonOK().setText(2131231502);
			getButtonBar().getButtonOK().setVisibility(View.VISIBLE);
			getButtonBar().getButtonOK().setOnClickListener(new VpnDialogDismissListener(this));
		}
	}
	
	/**
	 * Runs "su -c reboot" and waits for it. Every exception, including a missing su, is swallowed,
	 * so the call simply returns.
	 */
	private void rebootSystem() {
        try {
            Process proc = Runtime.getRuntime().exec(new String[] {"su", "-c", "reboot"});
            proc.waitFor();
        } catch (Exception e) {
        }
    }
	
	/**
     * 检测是否能获得root权限
     */
    public synchronized boolean getRootAhth() {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.d("VpnDialogActivity", "Unexpected error - Here is what I know: " + e.toString());
            return false;
        }finally {
            try {
                if (os != null) {
                    os.close();
                }
                // destroy sits inside the try, so when exec threw and process is null, the
                // NullPointerException is caught and printed instead of escaping finally.
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
