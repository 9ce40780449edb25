package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.plugins.nettraffic.INetTrafficFloatViewModule;

/**
 * The float view module: one SmallFloatWindow for the process, shown and hidden for
 * FloatIconService and the module's callers.
 */
public class FloatViewModuleFactory implements INetTrafficFloatViewModule {
    private static FloatViewModuleFactory instance = null;

    private SmallFloatWindow window = null;
    private boolean atHomeLauncher = true;
    private boolean showOnlyAtHome = false;
    private boolean lockScreen = false;
    private boolean subModuleSwitch = true;
    private String operator = null;

    public static synchronized FloatViewModuleFactory getInstance() {
        if (instance == null) {
            instance = new FloatViewModuleFactory();
        }
        return instance;
    }

    public SmallFloatWindow getWindow() {
        return window;
    }

    @Override
    public void destoryNetTrafficFloatView() {
        dismissNetTrafficView();
        window = null;
    }

    @Override
    public void setAtHomeLauncher(boolean atHomeLauncher) {
        this.atHomeLauncher = atHomeLauncher;
        updatePaused();
    }

    @Override
    public void isLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
        updatePaused();
    }

    @Override
    public void setOperator(String simOpt) {
        operator = simOpt;
    }

    @Override
    public void processNotificationForAssist(boolean show) {
        setSubModuleSwitch(show);
    }

    @Override
    public void setSubModuleSwitch(boolean show) {
        subModuleSwitch = show;
        updatePaused();
    }

    @Override
    public INetTrafficFloatViewModule getNetTrafficFloatView() {
        return this;
    }

    @Override
    public void showNetTrafficView(Context context, boolean immoveable, boolean floatIsOnTop) {
        showNetTrafficView(context, immoveable, floatIsOnTop, operator);
    }

    @Override
    public void showNetTrafficView(Context context, boolean immoveable, boolean floatIsOnTop, String simOperator) {
        operator = simOperator;
        if (window == null) {
            window = new SmallFloatWindow(context);
        }
        window.show(immoveable);
        updatePaused();
    }

    @Override
    public void dismissNetTrafficView() {
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public void setImmoveable(boolean immovable) {
        if (window != null) {
            window.setImmovable(immovable);
        }
    }

    @Override
    public void isHandleRunning() {
    }

    @Override
    public void notifyScreenOrientationChange(Configuration newconfig) {
    }

    @Override
    public void setNetState(int state) {
    }

    @Override
    public void isHandleWiFiSafe(boolean isWiFiSafeRunning) {
    }

    @Override
    public void setShowOverOnNotification(boolean show) {
    }

    @Override
    public void bindNetTrafficService(Context context, String action, ServiceConnection conn) {
        context.bindService(new Intent(context, NetTrafficService.class).setAction(action), conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void showAfterNetTrafficInfoWindow() {
        showOnlyAtHome = false;
        updatePaused();
    }

    /**
     * Hidden until the home screen shows again.
     */
    @Override
    public void tempCloseAndShowAtHomeLauncher() {
        showOnlyAtHome = true;
        atHomeLauncher = false;
        updatePaused();
    }

    @Override
    public boolean isNetTrafficFloatViewIsNull() {
        return window == null;
    }

    private void updatePaused() {
        if (window != null && window.isShowing()) {
            window.setPaused(lockScreen || !subModuleSwitch || (showOnlyAtHome && !atHomeLauncher));
        }
    }
}
