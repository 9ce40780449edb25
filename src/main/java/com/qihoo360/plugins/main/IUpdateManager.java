package com.qihoo360.plugins.main;

/**
 * The host's update manager.
 */
public interface IUpdateManager {

    String getUpdateFileAvailableAction();
}
