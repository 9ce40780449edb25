/*
 * Hosts one plug-in Fragment inside a plain FrameLayout and makes the activity use the plug-in's
 * resources, layout inflater and class loader. The shared PluginManager maps this activity's class
 * to the plug-in context, class loader and fragment. Each is looked up lazily, and the activity's
 * own object is used whenever the lookup gives null. onCreate fixes the orientation, builds the
 * container and obtains the fragment, then either reuses the one restored by the FragmentManager
 * or adds the new one. Back presses, key events, new intents and activity results go to the
 * fragment when it implements the matching listener interface.
 */
package com.qihoo360.framework.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qihoo360.framework.listeners.IDispatchKeyEvent;
import com.qihoo360.framework.listeners.IOnBackPressed;
import com.qihoo360.framework.listeners.IOnKeyDown;
import com.qihoo360.framework.listeners.IOnKeyLongPress;
import com.qihoo360.framework.listeners.IOnKeyMultiple;
import com.qihoo360.framework.listeners.IOnKeyUp;
import com.qihoo360.framework.listeners.IOnNewIntent;

import unnamed.PluginManager;

/**
 * 提供插件的资源、类加载器，并承载插件的Fragment
 */
public class BasePluginActivity extends FragmentActivity {

    /**
     * Read when the instance is constructed, so SavedVars.setMgr must have been called before any
     * such activity is created; the getters below call it directly.
     */
    private final PluginManager manager = SavedVars.getManager();

    private Resources pluginResources;
    private LayoutInflater pluginInflater;
    private ClassLoader pluginClassLoader;

    @Override
    public Resources getResources() {
        // Only a non-null result is cached; while the manager has no context for this class, every
        // call asks again and returns the activity's own resources.
        if (pluginResources == null) {
            Context ctx = manager.getContext(getClass());
            if (ctx != null) {
                this.pluginResources = ctx.getResources();
            }
        }
        if (pluginResources != null) {
            return pluginResources;
        } else {
            return super.getResources();
        }
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // Same caching as getResources; the inflater comes from the plug-in context so layouts
        // resolve against the plug-in's resources.
        if (pluginInflater == null) {
            Context ctx = manager.getContext(getClass());
            if (ctx != null) {
                this.pluginInflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
            }
        }
        if (pluginInflater != null) {
            return pluginInflater;
        } else {
            return super.getLayoutInflater();
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        // A null class loader is not remembered, so the lookup repeats on each call until it
        // succeeds.
        if (pluginClassLoader == null) {
            pluginClassLoader = manager.getClassLoader(getClass());
        }
        if (pluginClassLoader != null) {
            return pluginClassLoader;
        } else {
            return super.getClassLoader();
        }
    }

    private boolean fragmentLoaded;
    private android.support.v4.app.Fragment pluginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation comes from isPortrait, which subclasses may override.
        setRequestedOrientation(isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        FrameLayout contentView = new FrameLayout(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A fixed id lets the FragmentManager find the restored fragment in this same container
        // after the activity is recreated.
        contentView.setId(R.id.fragment_plugin_framework_activity);

        setContentView(contentView);

        // The fragment is looked up even when one is restored; the restored instance then replaces
        // it, so the same container never gets a second fragment.
        initFragment();

        Fragment restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentById(contentView.getId());
        if (restored != null) {
            pluginFragment = restored;
        } else if (pluginFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(contentView.getId(), pluginFragment);
            transaction.commit();
        } else {
            // Creation fails when nothing was restored and the manager has no fragment for this
            // class; the message asks for a meta-data entry named fragment whose value is the
            // fragment's full class name.
            throw new IllegalStateException(
                    "请确保将该Fragment注册到AndroidManifest中。如：<meta-data android:name=\"fragment\" android:value=\"(你的Fragment全名)\">");
        }
    }

    /** Plug-in screens stand upright unless a shell says otherwise. */
    protected boolean isPortrait() {
        return true;
    }

    private final void initFragment() {
        // Runs once per activity instance; a null result stays null.
        if (!fragmentLoaded) {
            fragmentLoaded = true;
            pluginFragment = manager.getFragment(getClass());
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule for the key handlers below: the fragment gets the event first if it implements
        // the listener, and a true result skips the superclass.
        boolean handled = false;
        if (pluginFragment instanceof IOnBackPressed) {
            handled = ((IOnBackPressed) pluginFragment).onBackPressed();
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (pluginFragment instanceof IOnKeyDown) {
            handled = ((IOnKeyDown) pluginFragment).onKeyDown(keyCode, event);
        }
        if (!handled) {
            // When dispatchKeyEvent below hands an event to the superclass, the superclass
            // delivers it here, so a fragment implementing both interfaces can see the same key
            // twice.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (pluginFragment instanceof IOnKeyLongPress) {
            handled = ((IOnKeyLongPress) pluginFragment).onKeyLongPress(keyCode, event);
        }
        if (!handled) {
            handled = super.onKeyLongPress(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (pluginFragment instanceof IOnKeyUp) {
            handled = ((IOnKeyUp) pluginFragment).onKeyUp(keyCode, event);
        }
        if (!handled) {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        boolean handled = false;
        if (pluginFragment instanceof IOnKeyMultiple) {
            handled = ((IOnKeyMultiple) pluginFragment).onKeyMultiple(keyCode, repeatCount, event);
        }
        if (!handled) {
            handled = super.onKeyMultiple(keyCode, repeatCount, event);
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (pluginFragment instanceof IDispatchKeyEvent) {
            handled = ((IDispatchKeyEvent) pluginFragment).dispatchKeyEvent(event);
        }
        if (!handled) {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike the key handlers, the superclass handles the intent first and the fragment is
        // then told unconditionally.
        super.onNewIntent(intent);

        if (pluginFragment instanceof IOnNewIntent) {
            ((IOnNewIntent) pluginFragment).onNewIntent(intent);
        }
    }

    @Override
    public void finish() {
        // Only delegates to the superclass.
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: requestCode 5 has no upper bits set and is delivered here, while 0x10005 fails
        // the mask and is skipped.
        if (pluginFragment != null && (requestCode & 0xffff0000) == 0) {
            // The fragment gets results of requests started by the activity before the activity's
            // own handling; its own requests reach it through the superclass dispatch.
            pluginFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for every result, whether or not the fragment saw it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
