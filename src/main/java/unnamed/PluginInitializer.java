package unnamed;

import android.content.Context;

import com.qihoo360.framework.base.SavedVars;

/**
 * Gives the plug-in shells of com.qihoo360.framework.base their manager.
 */
public class PluginInitializer {

    public static void init(Context context) {
        SavedVars.setMgr(new PluginManager(context));
    }
}
