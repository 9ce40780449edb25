/*
 * Accessor contract that returns the silence backup and backup module interfaces.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.plugins.backup.IBackup;
import com.qihoo360.plugins.backup.ISilenceBackup;

public interface IBackupModules {
    public ISilenceBackup getSilenceBackup();
    public IBackup getBackupModule();
    
}
