/*
 * Names the stages an activity passes through, from create to destory.
 */
package com.qihoo.nettraffic.ui.lifecycle;

public enum ActivityLifecycle {
    create,
    start,
    restart,
    resume,
    pause,
    stop,
    destory
}
