package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

/**
 * 配置文件管理api
 */
public interface IOptConfig extends IPluginModule {

    /**
     * Gets a property value of the given key in config.
     * @param key the key to search for
     * @param value the default value to return if the key is not found
     * @return a property value
     */
    String get(String key, String value);

    /**
     * 是否为手机保险版本
     */
    boolean isPhoneInsurance();
    
}
