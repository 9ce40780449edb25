/*
 * Polls for the VPN service connection for about one second in the background, then tries to open
 * the VPN on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;

/**
 * 等待Vpn创建完成
 */
public class WaitForVpnTask extends AsyncTask<Void, Void, Void> {
	
	final RequestOpenVpnDialogActivity activity;
	
	public WaitForVpnTask(RequestOpenVpnDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
    	final int waitIntervalMS = 100;
    	final int waitRounds = 10;
    	
    	// Checks up to 10 times with 100 ms sleeps, leaving early once the manager reports it is
    	// connected; about one second at most.
    	for (int i = 0; i < waitRounds; i++) {
    		if (activity.vpnManager != null && activity.vpnManager.isServiceConnected()) {
    			break;
    		}
			// An interrupt only shortens the current sleep; polling continues.
			try {
				Thread.sleep(waitIntervalMS);
			}
			catch (InterruptedException e) {
			}
    	}
    	
		return null;
	}

    @Override
    protected void onPostExecute(Void result) {
        // Runs after the wait whether or not the service connected, as long as the manager exists.
        if (activity.vpnManager != null) {
        	activity.vpnManager.tryOpenVpn(activity);
        }
    }
}
