/*
 * Holds one Toast and a handler on the main looper that is sent a delayed message. show() restarts
 * the timer and cancel() stops it and cancels the toast.
 */
package com.qihoo.vpnmaster.utils;

import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.SoftReference;

import unnamed.ToastRefreshHandler;

/**
 * 定时器刷新Toast
 */
public class ToastContainer {

    /**
     * A soft reference, so the Toast can be reclaimed and get() may return null.
     */
    private SoftReference toast;
    private ToastRefreshHandler handler;

    public ToastContainer() {
    }

    public ToastContainer(Toast t) {
        this.toast = new SoftReference(t);
    }

    public void setToast(Toast t) {
        this.toast = new SoftReference(t);
    }

    public void show() {
        // Drops any earlier handler first, so at most one refresh message is pending at a time.
        destory();
        handler = new ToastRefreshHandler(this, Looper.getMainLooper());
        // Message code 1 reaches the handler after 100 ms on the main thread, whatever thread
        // show() is called from.
        handler.sendEmptyMessageDelayed(1,100);
    }

    private void destory() {
        ToastRefreshHandler handler  = this.handler;
        // The field is cleared before its messages are removed, so later code sees no handler.
        this.handler = null;
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void cancel() {
        destory();
        if (null != this.toast && null != this.toast) {
            Toast t = (Toast) this.toast.get();
            if (t != null) {
                t.cancel();
            }
            this.toast.clear();
            this.toast = null;
        }
    }
    
    /**
     * Returns the field as it stands, which is null after cancel() or before any toast is set.
     */
    public static SoftReference getToast(ToastContainer toastContainer){
        return toastContainer.toast;
    }
}
