/*
 * Plugin module contract for exporting configuration and importing it from a file;
 * ExportConfig2SDCard returns an int that is compared with getResultOK's value.
 */
package com.qihoo360.plugins.backup.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

import java.io.File;

public interface IConfigBackupBusiness extends IPluginModule {

	int getResultOK();
	
	int ExportConfig2SDCard(Context context, boolean force);

	boolean tryImportConfigFromNet(Context context, boolean force, File file);

	File getConfigPath(Context context, boolean isImport);
}
