/*
 * Inspects running processes through ActivityManager and PackageManager. getInternetApps keeps
 * launchable processes whose package holds INTERNET permission and is neither system, this app,
 * nor a home launcher, using the private checks as filters. getForegroundPackage picks the
 * foreground app, by process importance on Lollipop and later or by the top task on older
 * releases. Process names are used as package names throughout.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RunningAppUtils
{
    public static List getInternetApps(Context paramContext)
    {
        ArrayList localArrayList = new ArrayList();
        List localList = ((ActivityManager)paramContext.getSystemService("activity")).getRunningAppProcesses();
        PackageManager localPackageManager = paramContext.getApplicationContext().getPackageManager();
        Iterator localIterator = localList.iterator();
        while (true)
        {
            if (!localIterator.hasNext())
                return localArrayList;
            ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)localIterator.next();
            // A process whose name is not a package with a launch intent, such as a secondary
            // process named "pkg:service", is skipped here.
            if (localPackageManager.getLaunchIntentForPackage(localRunningAppProcessInfo.processName) == null)
                continue;
            try
            {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(localRunningAppProcessInfo.processName, PackageManager.GET_META_DATA);
                String str = localRunningAppProcessInfo.processName;
                // Each filter must pass; for example a launchable app with INTERNET permission but
                // a uid below FIRST_APPLICATION_UID is dropped as system.
                if ((!hasInternetPermission(paramContext, str)) || (isSystemUid(paramContext, str)) || (isOwnPackage(paramContext, str)) || (isLauncherPackage(paramContext, str)))
                    continue;
                localArrayList.add(localApplicationInfo);
            }
            catch (PackageManager.NameNotFoundException localNameNotFoundException)
            {
                // A package that disappears between the two lookups is printed and skipped, so the
                // loop continues.
                localNameNotFoundException.printStackTrace();
            }
        }
    }

    private static boolean hasInternetPermission(Context paramContext, String paramString)
    {
        return paramContext.getPackageManager().checkPermission("android.permission.INTERNET", paramString) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSystemUid(Context paramContext, String paramString)
    {
        boolean systemUid = false;
        PackageManager localPackageManager = paramContext.getPackageManager();
        try
        {
            PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramString, PackageManager.GET_CONFIGURATIONS);
            // Uids below Process.FIRST_APPLICATION_UID belong to system components; a package that
            // cannot be found counts as non-system.
            if (localPackageInfo.applicationInfo.uid < Process.FIRST_APPLICATION_UID)
                systemUid = true;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
            localNameNotFoundException.printStackTrace();
        }
        return systemUid;
    }

    private static List getRunningTasks(Context paramContext, int paramInt)
    {
        return ((ActivityManager)paramContext.getSystemService("activity")).getRunningTasks(paramInt);
    }

    public static String getForegroundPackage(Context paramContext)
    {
        String packageName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            PackageManager localPackageManager = paramContext.getApplicationContext().getPackageManager();
            Iterator localIterator = ((ActivityManager)paramContext.getSystemService("activity")).getRunningAppProcesses().iterator();
            while (true)
            {
                if (!localIterator.hasNext())
                    return packageName;
                ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)localIterator.next();
                if (localPackageManager.getLaunchIntentForPackage(localRunningAppProcessInfo.processName) == null)
                    continue;
                // Returns the first launchable process marked IMPORTANCE_FOREGROUND, or null after
                // the loop if none is found.
                if (localRunningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    continue;
                return localRunningAppProcessInfo.processName;
            }
        }
        else
        {
            // Before Lollipop the most recent task's top activity names the foreground package; an
            // empty or null task list leaves null.
            List localList = getRunningTasks(paramContext, 1);
            if ((localList != null) && (!localList.isEmpty()))
                packageName = ((ActivityManager.RunningTaskInfo)localList.get(0)).topActivity.getPackageName();
        }
        return packageName;
    }

    static boolean isOwnPackage(Context paramContext, String paramString)
    {
        return paramContext.getPackageName().equals(paramString);
    }

    private static boolean isLauncherPackage(Context paramContext, String paramString)
    {
        boolean launcher = false;
        PackageManager localPackageManager = paramContext.getPackageManager();
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        // Every activity resolving MAIN with category HOME counts as a launcher, so several
        // installed launchers all match.
        Iterator localIterator = localPackageManager.queryIntentActivities(localIntent, 0).iterator();
        while (localIterator.hasNext())
        {
            ResolveInfo localResolveInfo = (ResolveInfo)localIterator.next();
            if (localResolveInfo.activityInfo.packageName.equals(paramString))
            {
                launcher = true;
                break;
            }
        }
        return launcher;
    }
}
