package com.qihoo360.framework.listeners;

/**
 * Told when a plug-in that a caller asked for is ready to use.
 */
public interface IPluginPreparedListener {
}
