/*
 * Lifecycle states of a SafeAsyncTask: PENDING until executed, then RUNNING, then FINISHED.
 */
package com.qihoo.nettraffic.adjust.analysis;

public enum Status {
    PENDING,
    RUNNING,
    FINISHED;
}
