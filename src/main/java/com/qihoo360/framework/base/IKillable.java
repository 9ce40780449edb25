package com.qihoo360.framework.base;

/**
 * Something that KillableMonitor asks before the process may end.
 */
public interface IKillable {

    boolean isKillable();
}
