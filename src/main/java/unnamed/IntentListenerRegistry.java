/*
 * Static facade over two registries: hide handlers go to IntentObserverRegistry and show handlers
 * go to IntentHandlerRegistry, with add and remove passed straight through. The debug flag is a
 * public mutable static, so isDebugEnabled returns whatever was last written to it.
 */
package unnamed;

public final class IntentListenerRegistry {
    @Deprecated
    public static boolean debugEnabled = false;

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }
    
    public static final void addHideHandler(HideIntentHandler handler) {
        IntentObserverRegistry.register(handler);
    }
    
    public static final void removeHideHandler(HideIntentHandler handler) {
        IntentObserverRegistry.unregister(handler);
    }
    
    public static final void addShowHandler(ShowIntentHandler handler) {
        IntentHandlerRegistry.register(handler);
    }
    
    public static final void removeShowHandler(ShowIntentHandler handler) {
        IntentHandlerRegistry.unregister(handler);
    }
}
