/*
 * Callback that receives an app's uid, package name and change type.
 */
package unnamed;

import com.qihoo.nettraffic.app.container.AppChangedType;

// 应用变化回调
public interface AppChangeListener {
	public void onAppChanged(int uid, String pkgname,
			AppChangedType appChangedType);
}
