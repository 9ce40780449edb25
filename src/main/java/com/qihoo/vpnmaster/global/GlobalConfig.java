/*
 * Process-wide holder that forwards module and config-value lookups to an IGlobalConfig supplied
 * once through initInstance.
 */
package com.qihoo.vpnmaster.global;

public class GlobalConfig implements IGlobalConfig {

	private static GlobalConfig sInstance;
	
	private IGlobalConfig mImpl;
	
	
	private GlobalConfig(IGlobalConfig config) {
		mImpl = config;
	}
	
	public static void initInstance(IGlobalConfig config) {
		// Only the first call takes effect, and instance() returns null until then.
		if(sInstance == null) {
			sInstance = new GlobalConfig(config);
		}
	}
	
	public static GlobalConfig instance() {
		return sInstance;
	}
	
	@Override
	public Object getModule(Class moduleClass) {
		return mImpl.getModule(moduleClass);
	}

	@Override
	public Object getConfigValue(int configKey) {
		return mImpl.getConfigValue(configKey);
	}
	
}
