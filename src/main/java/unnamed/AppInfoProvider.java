/*
 * Lookup contract for app names, package names, uids, icons and the list of app records, plus
 * clear() to release the provider's state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface AppInfoProvider {
	public String getAppName(int requireUid);

	public String getAppName(String packageName);

	public String getPkgName(int requireUid);

	public int getUid(String packageName);

	public List getAllAppRecords();

	public Drawable getAppIcon(int uid);

	public Drawable getAppIcon(String pkg);

	public void clear();
}
