/*
 * Plugin module contract that builds a TrustManager from an array of public key byte arrays.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

import javax.net.ssl.TrustManager;

public interface ICustomX509TrustManager extends IPluginModule{

    public TrustManager newManager(byte[][] mPublicKeys);
}
