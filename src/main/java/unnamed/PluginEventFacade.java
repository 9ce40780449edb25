/*
 * Static entry points that pass receiver register and unregister calls to IntentListenerRegistry2,
 * and broadcast-listener registration to ListenerRegistry.
 */
package unnamed;

public final class PluginEventFacade
{
  public static final void register(IntentReceiver receiver)
  {
    IntentListenerRegistry2.register(receiver);
  }

  public static final void unregister(IntentReceiver receiver)
  {
    IntentListenerRegistry2.unregister(receiver);
  }

  public static final void registerBroadcastListener(ResultListener pluginListener)
  {
    ListenerRegistry.register(pluginListener);
  }
}
