/*
 * Declares show and cancel operations for a Wi-Fi danger alert and a traffic leak alert, plus
 * sending refresh broadcasts, each taking an Android Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface INotifyCancelHelper {
    
    public abstract void cancelWifiDangerAlert(Context context);
    
    public abstract void showWifiDangerAlert(Context context, String selectItem);
    
    public abstract void showTrafficLeakAlert(Context context, List list);
    
    public abstract void cancelTrafficLeakAlert(Context context);
    
    public abstract void sendRefreshBroadcasts(Context context);
}
