/*
 * Thin wrappers over android.util.Log at info and error level, each returning Log's own result.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static final int info(String TAG, String msg) {
        return Log.i(TAG, msg);
    }

    public static final int error(String TAG, String msg) {
        return Log.e(TAG, msg);
    }

    public static final int error(String TAG, String msg, Throwable tr) {
        return Log.e(TAG, msg, tr);
    }
}
