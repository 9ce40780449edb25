/*
 * Answers two device checks through a lazily created singleton that keeps the application-wide
 * context. isNetTrafficEnabled matches the build fingerprint against two vendor substrings.
 * isFirewallEnabled runs checkPermission when the version-name property equals V6. checkPermission
 * uses an app-ops query on KitKat and later and a flag bit before that. Otherwise
 * isFirewallEnabled tests a flag bit chosen by SDK level. Helpers read the version name through
 * getprop and reach the app-ops service by reflection.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.SystemProperties;

import com.qihoo.nettraffic.NetTrafficApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class MiuiPermissionChecker implements FeatureFlagSource {
    /**
     * Created on the first getInstance call and kept for the process; the class-level lock makes
     * that creation happen once.
     */
    private static MiuiPermissionChecker instance;
    private final Context context;

    private MiuiPermissionChecker() {
        this.context = NetTrafficApplication.getGlobalContext();
    }

    public static synchronized MiuiPermissionChecker getInstance() {
        MiuiPermissionChecker miuiPermissionChecker;
        synchronized (MiuiPermissionChecker.class) {
            if (instance == null) {
                instance = new MiuiPermissionChecker();
            }
            miuiPermissionChecker = instance;
        }
        return miuiPermissionChecker;
    }

    @Override
    public boolean isNetTrafficEnabled() {
        // A null fingerprint leaves the empty string, so the check is false; lowercasing makes the
        // substring match ignore case.
        String str = "";
        if (Build.FINGERPRINT != null) {
            str = Build.FINGERPRINT.toLowerCase();
        }
        return (str.contains("miui") || str.contains("xiaomi")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isMiuiV6() {
        // A missing property yields the null default, and equalsIgnoreCase(null) is false, so an
        // absent property means not V6.
        return "V6".equalsIgnoreCase(SystemProperties.get("ro.miui.ui.version.name", null));
    }

    @Override
    public boolean isFirewallEnabled() {
        if (isMiuiV6()) {
            return checkPermission(this.context);
        }
        return isAppFlagSet();
    }

    private boolean isAppFlagSet() {
        PackageManager pm = this.context.getPackageManager();
        try {
            int flag;
            ApplicationInfo info = PackageInfoHelper.getPackageInfo(pm, this.context.getPackageName(), 0).applicationInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A different ApplicationInfo flag bit is tested from KitKat on than before it.
                flag = 33554432;
            } else {
                flag = 134217728;
            }
            if ((info.flags & flag) != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as the package lookup throwing, counts as the flag being set.
            return true;
        }
    }

    // Reads the MIUI version name via getprop; returns "UNKNOWN" if it cannot be read.
    public static String getMiuiVersionName() {
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Returns the first output line, which is null rather than UNKNOWN when getprop prints
            // nothing; UNKNOWN comes only from an IOException.
            return reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            return "UNKNOWN";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            // Runs on both the success and error paths, after the reader is closed.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOpsAllowed(context);
        }
        // Before KitKat, tests the same bit as the pre-KitKat branch of isAppFlagSet, but on the
        // passed context's own ApplicationInfo.
        if ((context.getApplicationInfo().flags & 134217728) != 0) {
            return true;
        }
        return false;
    }

    public boolean checkAppOpsAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Binder.getCallingUid gives this process's uid when not inside an incoming binder
                // call. 0 from checkOpNoThrow is the allowed mode; any other mode or an exception
                // gives false.
                if (checkOpNoThrow(context, Binder.getCallingUid(), context.getPackageName()) == 0) {
                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }
        return false;
    }

    private int checkOpNoThrow(Context context, int uid, String callingPackage) {
        try {
            // If the class or the method cannot be found, 1 is returned, which checkAppOpsAllowed
            // treats as not allowed.
            Method method = Class.forName("android.app.AppOpsManager").getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Object appOpsManager = context.getSystemService("appops");
            if (method == null) {
                return 1;
            }
            Integer result = null;
            try {
                result = (Integer) method.invoke(appOpsManager, new Object[]{Integer.valueOf(24), Integer.valueOf(uid), callingPackage});
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result.intValue();
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
            return 1;
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
            return 1;
        }
    }
}
