/*
 * Keeps a process-wide registry of IKillable objects and answers whether all of them allow the
 * process to exit. One global monitor is installed through the static setter, and the static
 * register and unregister calls go to it. Those calls are dropped while no monitor is installed.
 * Entries are held weakly, so an object no longer referenced elsewhere leaves the set without
 * being unregistered. An optional callback is told of each add and remove.
 */
package com.qihoo360.framework.base;

import java.util.Set;
import java.util.WeakHashMap;

/**
 * 多线程安全地注册和注销IKillable
 */
public class KillableMonitor {

    /**
     * 全局的KillableMonitor实例
     */
    private static KillableMonitor instance = null;

    /**
     * 设置全局的KillableMonitor
     */
    public static void setKillableMonitorInstance(KillableMonitor monitor) {
        synchronized (KillableMonitor.class) {
            instance = monitor;
        }
    }

    /**
     * 获取全局的KillableMonitor
     */
    public static KillableMonitor getKillableMonitor() {
        return instance;
    }

    /**
     * 若全局的KillableMonitor尚未设置，此次注册会被忽略
     */
    public static void registerKillable(IKillable killable) {
        // Holding the class lock means a concurrent setKillableMonitorInstance cannot swap the
        // instance between the null check and the call.
        synchronized (KillableMonitor.class) {
            if (instance != null) {
                instance.addKillable(killable);
            }
        }
    }

    /** @see #registerKillable(IKillable) */
    public static void unregisterKillable(IKillable killable) {
        synchronized (KillableMonitor.class) {
            if (instance != null) {
                instance.removeKillable(killable);
            }
        }
    }

    /* ------------------------------------ 下面是非static成员 ------------------------------------ */

    /**
     * 回调
     */
    public static interface Callback {

        void onRegisterKillable(IKillable killable);

        void onUnRegisterKillable(IKillable killable);
    }
    
    private Callback callback;
    /** 多线程锁 */
    private Object lock = new Object();
    /** 对IKillable进行弱引用 */
    WeakHashMap<IKillable, Boolean> killables = new WeakHashMap<IKillable, Boolean>();

    public KillableMonitor(Callback cb) {
        callback = cb;
    }

    /** 多线程安全地增加一个管理对象 */
    void addKillable(IKillable killable) {
        synchronized (lock) {
            killables.put(killable, true);
        }
        // The callback runs after the lock is released, and it also fires for an object that was
        // already registered.
        if (callback != null) {
            callback.onRegisterKillable(killable);
        }
    }

    /** 多线程安全地移除一个管理对象 */
    void removeKillable(IKillable killable) {
        synchronized (lock) {
            killables.remove(killable);
        }
        // Fires even when the object was not in the set.
        if (callback != null) {
            callback.onUnRegisterKillable(killable);
        }
    }

    /** 多线程安全地判断进程是否可以退出 */
    public boolean isAllKillable() {
        synchronized (lock) {
            Set<IKillable> set = killables.keySet();
            for (IKillable killable : set) {
                // Returns false at the first object that refuses; an empty set gives true.
                if (killable != null && !killable.isKillable()) {
                    return false;
                    
                }
            }
            return true;
        }
    }

}
