/*
 * Runs the float window's commands and display updates on the looper it was built with,
 * dispatching on the message code. Listeners and service connections post code 12 with a boxed
 * speed and code 13 with a uid array, so view changes happen on that looper's thread. Code 12
 * draws the danger or normal display and code 13 the sneak display. While sneak info is showing,
 * the speed path only queues an empty code 13 for later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class FloatWindowHandler extends Handler {

    private final SmallFloatWindow window;

    public FloatWindowHandler(SmallFloatWindow window, Looper looper) {
        super(looper);
        this.window = window;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes not listed here are ignored.
        switch (msg.what) {
            case 14:
                SmallFloatWindow.startFloatWindow(window);
                break;
            case 15:
                SmallFloatWindow.stopFloatWindow(window);
                break;
            case 20:
                SmallFloatWindow.bindRiskService(window);
                break;
            case 21:
                SmallFloatWindow.unbindRiskService(window);
                break;
            case 10:
                // A null obj is skipped; otherwise recycle() is called on the info as soon as
                // updateFloatInfo returns.
                if (msg.obj != null) {
                    FlattenNetFloatInfo info = (FlattenNetFloatInfo) msg.obj;
                    SmallFloatWindow.updateFloatInfo(window, info);
                    info.recycle();
                }
                break;

            // network speed changed
            case 12:
                // Speed updates are dropped while the window is paused or busy, and the risk flag
                // wins over both the sneak and the speed display.
                if (!SmallFloatWindow.isPaused(window)) {
                    if (!SmallFloatWindow.isBusy(window)) {
                        if (SmallFloatWindow.hasRisk(window)) {
                            SmallFloatWindow.setState(window, FloatWindowState.DANGER);
                            SmallFloatWindow.getBackgroundView(window).setBackgroundResource(DrawableRes.float_window_bg_danger);
                            SmallFloatWindow.getTitleView(window).setText(SmallFloatWindow.getRiskTitle(window));
                            SmallFloatWindow.getInfoView(window).setText(SmallFloatWindow.getContext(window).getString(StringIds.float_window_has_risk));

                            // The danger display sets the sneak uid list to null.
                            int [] appList = null;
                            SmallFloatWindow.setSneakUids(window, appList);
                        } else {
                            if (SmallFloatWindow.isSneakShowing(window)) {
                                // While sneak info is shown the new speed is not applied; instead
                                // an empty code 13 is queued 20000 ms (20 s) ahead.
                                SmallFloatWindow.getHandler(window).sendEmptyMessageDelayed(13, 20000);
                            } else {
                                if (msg.obj != null) {
                                    float speed = ((Float) msg.obj).floatValue();
                                    SmallFloatWindow.setSpeed(window, speed);
                                    String speedText = null;
                                    // A positive speed is formatted by TrafficUtils and stored as
                                    // the speed text; zero or below shows the fixed 0B/s and
                                    // stores an empty text.
                                    if (SmallFloatWindow.getSpeed(window) > 0) {
                                        speedText = TrafficUtils.formatSpeed(SmallFloatWindow.getSpeed(window));
                                        SmallFloatWindow.getInfoView(window).setText(speedText);
                                        SmallFloatWindow.setSpeedText(window, speedText);
                                    } else {
                                        SmallFloatWindow.getInfoView(window).setText("0B/s");
                                        SmallFloatWindow.setSpeedText(window, "");
                                    }

                                    // Called after the speed and its text are stored, so it runs
                                    // with the new values.
                                    SmallFloatWindow.onSpeedUpdated(window);

                                    SmallFloatWindow.getBackgroundView(window).setBackgroundResource(DrawableRes.float_window_nor_bg);
                                    SmallFloatWindow.setState(window, FloatWindowState.NORMAL);
                                    int[] appList = null;
                                    SmallFloatWindow.setSneakUids(window, appList);
                                }
                            }
                        }
                    }
                }
                break;

            // uids of apps using traffic in the background changed
            case 13:
                // A null array changes nothing; an empty one only turns the sneak flag off and
                // leaves the current views as they are.
                int[] appList = (int[]) msg.obj;
                if (appList != null) {
                    if (appList.length <= 0) {
                        SmallFloatWindow.setSneakShowing(window, false);
                    } else {
                        // The last uid is the one named, and it must be at least
                        // Process.FIRST_APPLICATION_UID (10000), so {10123, 1000} shows nothing
                        // because 1000 is below it.
                        SmallFloatWindow.setSneakUid(window, appList[(appList.length - 1)]);
                        if (SmallFloatWindow.getSneakUid(window) >= Process.FIRST_APPLICATION_UID) {
                            if (appList.length > 0) {
                                SmallFloatWindow.setSneakShowing(window, true);
                                SmallFloatWindow.getBackgroundView(window).setBackgroundResource(DrawableRes.float_window_bg_sneak);
                                SmallFloatWindow.getTitleView(window).setText(StringIds.float_window_toupao);
                                // The info text gets the array length, e.g. 3 for {10050, 10051,
                                // 10052}, and the app name comes from the last uid.
                                SmallFloatWindow.getInfoView(window).setText(SmallFloatWindow.getContext(window).getString(StringIds.float_window_toupao_count, new Object[]{Integer.valueOf(appList.length)}));
                                SmallFloatWindow.setSneakAppName(window, AppInfoManager.getInstance(SmallFloatWindow.getContext(window)).getAppName(SmallFloatWindow.getSneakUid(window)));
                                SmallFloatWindow.setSneakCount(window, appList.length);
                                SmallFloatWindow.setSneakUids(window, appList);
                                SmallFloatWindow.setState(window, FloatWindowState.SNEAK);
                                // Queues another empty code 13 after 20000 ms, the same delay as
                                // in the speed path.
                                SmallFloatWindow.getHandler(window).sendEmptyMessageDelayed(13, 20000);
                            }
                        }
                    }
                }
        }
    }
    
}
