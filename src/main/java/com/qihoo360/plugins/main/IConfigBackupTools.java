/*
 * Contract that exposes a restore flag as an AtomicInteger, so callers can read and update it
 * atomically.
 */
package com.qihoo360.plugins.main;

import java.util.concurrent.atomic.AtomicInteger;

public interface IConfigBackupTools {

    public AtomicInteger getRestoreFlag();
}
