package unnamed;

import android.os.Build;

/**
 * 判断设备机型
 */
public class DeviceModelUtils {

    /**
     * 判断指定的机型是否为当前的机型
     * 
     * @param models 希望判断的机型
     * @return 是返回true，否则false
     */
    public static boolean isCurrentModel(String... models) {
        if (models == null || models.length == 0) {
            return false;
        }
        boolean is = false;
        for (String model : models) {
            if (model.equals(Build.MODEL)) {
                is = true;
                break;
            }
        }
        return is;
    }
}
