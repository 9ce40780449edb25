/*
 * Interface whose methods each take a PackageManager as the first argument and are named after its
 * lookups: labels for applications, components, package items and resolve results; lists of
 * installed applications and packages; package info by name; and the activities or broadcast
 * receivers that match an Intent. Results are raw Lists, so callers cast the elements.
 * getPackageInfo declares NameNotFoundException, so the caller must handle a missing package.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract interface PackageQuery
{
    public abstract CharSequence getAppLabel(PackageManager paramPackageManager, ApplicationInfo paramApplicationInfo);

    public abstract CharSequence getComponentLabel(PackageManager paramPackageManager, ComponentInfo paramComponentInfo);

    public abstract List getInstalledApplications(PackageManager paramPackageManager, int paramInt);

    public abstract List getInstalledPackages(PackageManager paramPackageManager, int paramInt);

    public abstract CharSequence getItemLabel(PackageManager paramPackageManager, PackageItemInfo paramPackageItemInfo);

    public abstract PackageInfo getPackageInfo(PackageManager paramPackageManager, String paramString, int paramInt)
            throws PackageManager.NameNotFoundException;

    public abstract CharSequence getResolveLabel(PackageManager paramPackageManager, ResolveInfo paramResolveInfo);

    public abstract List queryIntentActivities(PackageManager paramPackageManager, Intent paramIntent, int paramInt);

    public abstract List queryBroadcastReceivers(PackageManager paramPackageManager, Intent paramIntent, int paramInt);
}
