/*
 * LogDelegate that writes each message at error level under the tag "ws005" and always reports
 * itself enabled.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger implements LogDelegate {
    @Override
    public void log(String message) {
        Log.e("ws005", message);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
