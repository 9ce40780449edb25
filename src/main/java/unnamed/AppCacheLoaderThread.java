/*
 * Background thread whose only job is to run AppCache.loadInstalledApps once.
 */
package unnamed;

/**
 * 缓存当前手机的已安装的应用列表
 * 
 */
class AppCacheLoaderThread extends Thread {
	final AppCache cache;
	
	AppCacheLoaderThread(AppCache cache) {
		super();
		this.cache = cache;
	};
	
	@Override
	public void run() {
		cache.loadInstalledApps();
	}
}
