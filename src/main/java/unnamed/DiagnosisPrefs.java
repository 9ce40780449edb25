package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The diagnosis screen's settings. */
public class DiagnosisPrefs {
    public static SharedPreferences getPrefs() {
        return AppContextHolder.appContext.getSharedPreferences("diagnosis", Context.MODE_PRIVATE);
    }
}
