package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.qihoo360.framework.IPluginProvider;
import com.qihoo360.framework.IPluginReceiver;
import com.qihoo360.framework.IPluginService;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;

/**
 * The host's plug-in manager, shared by the shells of com.qihoo360.framework.base (SavedVars.setMgr).
 * A shell's plug-in is files/plugins/NAME.apk, NAME being the shell's package under com.qihoo360.plugins
 * (antitheft, backup, barcode, worldcup); the class it runs is named by the shell's meta-data in the
 * manifest: "fragment" for an activity, "plugin" for a service, receiver or provider, and "fallback"
 * names the activity to open when the plug-in fails. A plug-in that is not installed gives null.
 */
public class PluginManager implements PluginBridge {

    /** Opens the activity of the given class name with the original intent. */
    public static class Launcher {
        public void launch(Activity from, String className, Intent intent) {
            from.startActivity(new Intent(intent).setClassName(from, className));
        }
    }

    private final Context context;
    private final Launcher launcher = new Launcher();
    private final HashMap<String, ClassLoader> loaders = new HashMap<String, ClassLoader>();

    public PluginManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public String getFallbackActivityName(Class clazz) {
        Bundle meta = getMetaData(clazz);
        return meta == null ? null : meta.getString("fallback");
    }

    @Override
    public EventDispatcher getDispatcher() {
        return new EventDispatcher() {
            @Override
            public void dispatch(Context ctx, String name, Intent intent) {
                ctx.sendBroadcast(new Intent(intent).setClassName(ctx, name));
            }
        };
    }

    @Override
    public String getClassName(Class clazz) {
        Bundle meta = getMetaData(clazz);
        return meta == null ? null : meta.getString(Activity.class.isAssignableFrom(clazz) ? "fragment" : "plugin");
    }

    @Override
    public ClassLoader getClassLoader(Class clazz) {
        File apk = getApk(clazz);
        if (apk == null || !apk.isFile()) {
            return null;
        }
        synchronized (loaders) {
            ClassLoader loader = loaders.get(apk.getPath());
            if (loader == null) {
                loader = new DexClassLoader(apk.getPath(), context.getDir("plugin_dex", 0).getPath(), null,
                        PluginManager.class.getClassLoader());
                loaders.put(apk.getPath(), loader);
            }
            return loader;
        }
    }

    @Override
    public Context getContext(Class clazz) {
        final ClassLoader loader = getClassLoader(clazz);
        if (loader == null) {
            return null;
        }
        String path = getApk(clazz).getPath();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null) {
            return null;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        final Resources res;
        try {
            res = pm.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new ContextThemeWrapper(context, 0) {
            @Override
            public Resources getResources() {
                return res;
            }

            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        };
    }

    @Override
    public Fragment getFragment(Class clazz) {
        return (Fragment) newPluginObject(clazz);
    }

    @Override
    public IPluginService getService(Class clazz) {
        return (IPluginService) newPluginObject(clazz);
    }

    @Override
    public IPluginProvider getProvider(Class clazz) {
        return (IPluginProvider) newPluginObject(clazz);
    }

    @Override
    public IPluginReceiver getReceiver(Class clazz) {
        return (IPluginReceiver) newPluginObject(clazz);
    }

    private Object newPluginObject(Class clazz) {
        String name = getClassName(clazz);
        ClassLoader loader = getClassLoader(clazz);
        if (name == null || loader == null) {
            return null;
        }
        try {
            return loader.loadClass(name).newInstance();
        } catch (Exception e) {
            Log.e("PluginManager", "plugin class " + name + " of " + clazz.getName(), e);
            return null;
        }
    }

    private File getApk(Class clazz) {
        String prefix = "com.qihoo360.plugins.";
        String name = clazz.getName();
        if (!name.startsWith(prefix)) {
            return null;
        }
        name = name.substring(prefix.length());
        return new File(context.getFilesDir(), "plugins/" + name.substring(0, name.indexOf('.')) + ".apk");
    }

    private Bundle getMetaData(Class clazz) {
        ComponentName cn = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();
        int flags = PackageManager.GET_META_DATA;
        try {
            if (Activity.class.isAssignableFrom(clazz)) {
                return pm.getActivityInfo(cn, flags).metaData;
            } else if (Service.class.isAssignableFrom(clazz)) {
                return pm.getServiceInfo(cn, flags).metaData;
            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                return pm.getReceiverInfo(cn, flags).metaData;
            }
            return pm.getProviderInfo(cn, flags).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
