package com.qihoo360.mobilesafe.dualphonesdk;

import android.os.IBinder;
import android.os.ServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches hidden and vendor telephony members; each call gives its default when the member is
 * not there.
 */
public class ReflectHelper {

    public static Object invokeMethod(Object obj, String name, Object def, Class<?>[] types, Object... args) {
        try {
            Method m = obj.getClass().getMethod(name, types == null ? new Class[0] : types);
            m.setAccessible(true);
            return m.invoke(obj, args);
        } catch (Throwable e) {
            return def;
        }
    }

    public static Object getFieldValue(Object obj, String name, Object def) {
        try {
            Field f = obj.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(obj);
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * The system service of that name as interfaceName, or null.
     */
    public static Object getService(String interfaceName, String serviceName) {
        try {
            IBinder binder = ServiceManager.getService(serviceName);
            if (binder == null) {
                return null;
            }
            Method asInterface = Class.forName(interfaceName + "$Stub").getMethod("asInterface", IBinder.class);
            return asInterface.invoke(null, binder);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasMethod(Object obj, String name, Class<?>[] types) {
        try {
            obj.getClass().getMethod(name, types);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
