/*
 * Strategy that acts on one package name, with reset to detach it.
 */
package com.qihoo.vpnmaster.service.app;

public interface IMobileNetAppStrategy {
    public void handlerForbiddenMobileNetApp(String packageName);
    public void reset();
}
