/*
 * Opens a network settings screen, falling back through three intents and finally a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

/**
 * 网络设置相关
 */
public class NetworkSettings {
    /**
     * 打开数据联网连接
     */
    public static void openDataConnectionSettings(Context context) {
        // A failure moves to the next choice: the DualMainEntry data-connection intent, then
        // wireless settings, then general settings, then a short toast. Failures include any
        // exception from startActivity or from getting the first intent.
        try {
            context.startActivity(DualMainEntry.getDualEnv().getDataConnectionIntent());
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (Exception ex) {
                try {
                    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (Exception e2) {
                    ToastHelper.show(context, 2131231372, Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
