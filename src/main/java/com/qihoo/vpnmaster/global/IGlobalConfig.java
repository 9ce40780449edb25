package com.qihoo.vpnmaster.global;

public interface IGlobalConfig {
	
	/**
	 * Key to pass to getConfigValue; the type of the returned value is up to the implementation.
	 */
	public static final int CONFIG_KEY_DUAL_CARD_INITED = 1;
	
	
	/**
	 * 获取模块实例
	 * 
	 * @param moduleClass
	 * @return
	 */
	public Object getModule(Class moduleClass);
	
	
	/**
	 * 获取配置项配置值
	 * 
	 * @param configKey
	 * @return
	 */
	public Object getConfigValue(int configKey);
}
