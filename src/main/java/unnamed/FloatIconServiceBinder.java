/*
 * Remote entry points for the float-icon service, each forwarding to static helpers on the one
 * service it wraps. Every method except refreshFloatView first runs BinderCallGuard.check with the
 * service's guard token. Calls that change the view act only when a float view exists and
 * otherwise do nothing. The show-over-notification setting is not applied here but posted as what
 * 4 to the service handler, which FloatIconHandler routes to handleShowOverNotification.
 */
package unnamed;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.mobilesafe.assist.service.IFloatIconService;

//FloatIconService binder接口实现
public class FloatIconServiceBinder extends IFloatIconService.Stub {
    final FloatIconService service;

    public FloatIconServiceBinder(FloatIconService service) {
        this.service = service;
    }

    @Override
    public void refreshFloatView() {
        // 刷新FloatView
        FloatIconService.refreshFloatWindow(service);
    }

    @Override
    public void setNetFloatViewImmovable(boolean immovable) {
        BinderCallGuard.check(FloatIconService.getGuardToken());
        // View methods run only after hasFloatView confirms that a view exists.
        if (FloatIconService.hasFloatView(service))
            FloatIconService.getFloatView(service).setImmoveable(immovable);
    }

    @Override
    public void setNetFloatViewShowOverOnNotification(boolean show) {
        BinderCallGuard.check(FloatIconService.getGuardToken());
        // The boolean is encoded in arg1 as 1 or 0; posting it moves the work off the binder call
        // and onto the handler's looper thread.
        FloatIconService.getHandler(service).obtainMessage(4, show ? 1 : 0, 0).sendToTarget();
    }

    @Override
    public void netFloatViewTempCloseAndShowAtHomeLauncher() {
        BinderCallGuard.check(FloatIconService.getGuardToken());
        if (FloatIconService.hasFloatView(service))
            FloatIconService.getFloatView(service).tempCloseAndShowAtHomeLauncher();
    }

    @Override
    public void netFloatViewShowAfterNetTrafficInfoWindow() {
        BinderCallGuard.check(FloatIconService.getGuardToken());
        if (FloatIconService.hasFloatView(service))
            FloatIconService.getFloatView(service).showAfterNetTrafficInfoWindow();
    }

    @Override
    public void netFloatViewProcessNotificationForAssist(boolean show) {
        BinderCallGuard.check(FloatIconService.getGuardToken());
        if (FloatIconService.hasFloatView(service))
            FloatIconService.getFloatView(service).processNotificationForAssist(show);
    }

}
