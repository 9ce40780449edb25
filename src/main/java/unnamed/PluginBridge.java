/*
 * Given a Class as key, returns the plugin provider, receiver, service, Context, Fragment,
 * ClassLoader or class name linked to it. getDispatcher returns an EventDispatcher without taking
 * a key.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.qihoo360.framework.IPluginProvider;
import com.qihoo360.framework.IPluginReceiver;
import com.qihoo360.framework.IPluginService;

public abstract interface PluginBridge
{
  public abstract EventDispatcher getDispatcher();

  public abstract IPluginProvider getProvider(Class clazz);

  public abstract IPluginReceiver getReceiver(Class clazz);

  public abstract IPluginService getService(Class clazz);

  public abstract Context getContext(Class clazz);

  public abstract Fragment getFragment(Class clazz);

  public abstract ClassLoader getClassLoader(Class clazz);

  public abstract String getClassName(Class clazz);
}
