/*
 * Polls the foreground package every 500 ms on the service's async task handler and reschedules
 * itself each time. On net type 2 it records the current time for the foreground package, tells
 * the VPN manager when the package changes, and updates front-app time; on other types it clears
 * those timestamps. On each switch it also decides whether to show the network tip for an app
 * barred from mobile data. It then stores the package as the last one seen.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.app.MobileNetApp;
import com.qihoo.vpnmaster.service.app.MobileNetMediator;

public class FrontAppPollTask implements Runnable {
	
	final FlowVpnService service;

	public FrontAppPollTask(FlowVpnService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		String foregroundApp = RunningAppUtils.getForegroundPackage(FlowVpnService.getContext(service));
		if (foregroundApp != null) {
			if (FlowVpnService.getCurNetType(service) == 2) {
			    long visiableTime = System.currentTimeMillis();
                FlowVpnService.getPackageNames(service).put(foregroundApp, visiableTime);
				
				if (!foregroundApp.equals(FlowVpnService.getLastScanTopPackageName(service))) {
					if (FlowVpnService.getVpnManager(service) != null) {
						FlowVpnService.getVpnManager(service).onAppVisiableChanged(foregroundApp, FlowVpnService.getLastScanTopPackageName(service));
					}
				}
				service.processFrontAppTimeChanged();
			} else {
                FlowVpnService.getPackageNames(service).clear();
			}
			// Must run before setLastScanTopPackageName, because it compares against the previous
			// foreground package to detect a switch.
			checkMobileNetTip(foregroundApp);
			FlowVpnService.setLastScanTopPackageName(service,foregroundApp);
		}
		// Rescheduling happens even when no foreground package was found. Polling stops only once
		// the async handler is null.
		if (FlowVpnService.getAsynTaskHandler(service) != null) {
			FlowVpnService.getAsynTaskHandler(service).postDelayed(this, 500);
		}
	}
	
	/**
	 * 检测是否有禁止移动网的应用弹出移动网提示框
	 * @param foregroundApp
	 */
	private void checkMobileNetTip(String foregroundApp) {
		// The mediator is created lazily on first use and stored in the service.
		if (FlowVpnService.getMobileNetMediator(service) == null) {
			FlowVpnService.setMobileNetMediator(service,new MobileNetMediator(FlowVpnService.getContext(service)));
		}

		if (!foregroundApp.equals(FlowVpnService.getLastScanTopPackageName(service))) {
			if (FlowVpnService.getLastScanTopPackageName(service)!= null) {
				FlowVpnService.getMobileNetMediator(service).updateForbidMobileNetApp(FlowVpnService
						.getLastScanTopPackageName(service));
			}
			if (FlowVpnService.checkForbiddenMobileNet(service,foregroundApp)) {
				MobileNetApp lastMobileNetApp = FlowVpnService.getMobileNetMediator(service)
						.getMobileNetApp(foregroundApp);
				// Having no earlier record counts the same as a remind count of 0. With no record,
				// lastRecordTime stays 0, so the elapsed time is the full current epoch time and
				// passes the check unless the forbidden interval is larger still.
				boolean isAlreadyRemindBefore = lastMobileNetApp != null ? lastMobileNetApp.getRemindCount() == 0
						: true;
				if (isAlreadyRemindBefore) {
					long lastRecordTime = 0;
					if (lastMobileNetApp != null) {
						lastRecordTime = lastMobileNetApp.getRecordTime();
					}
					if (System.currentTimeMillis() - lastRecordTime > FlowVpnService.getForbiddenMobileNetTime()) {
						// If WiFi is also forbidden, the tip is shown with false on any network.
						// Otherwise it is shown with true only on net type 2. Both paths report
						// the same event id.
						if (FlowVpnService.checkForbiddenWifiNet(service,foregroundApp)) {
							FlowVpnService.getMobileNetMediator(service).showNetTipView(foregroundApp, false);
							StatsReporter.report(FlowVpnService.getContext(service), "10003");
						} else {
							if (FlowVpnService.getCurNetType(service) == 2) {
								FlowVpnService.getMobileNetMediator(service).showNetTipView(foregroundApp, true);
								StatsReporter.report(FlowVpnService.getContext(service),
										"10003");
							}
						}
					}
				}
			} else {
				// An app that is no longer barred from mobile data has its mediator record
				// deleted.
				FlowVpnService.getMobileNetMediator(service).deleteForbidMobileNetApp(foregroundApp);
			}
		}
	}
}
