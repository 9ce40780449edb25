/*
 * Helper contract covering memory figures, package lookups, caller permission checks, MD5 hashing,
 * DES decryption of strings and streams, DES file encryption, storage paths and readable size
 * text.
 */
package com.qihoo360.plugins.clear;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public interface IClearDexUtils {
	public int getMemoryTotal();

	public int getMemoryFree();

	public int getPidRss(int pid);

	/**
	 * Returns a raw List, so callers must cast each element themselves; the same holds for
	 * queryIntentActivities and getInternalAndExternalSDPath.
	 */
	public List getInstalledApplications(PackageManager pm, int flags);

	/**
	 * Both permission checks return void, so any refusal must surface some other way, such as an
	 * exception.
	 */
	void ensureCallerPermissionBySignature(String Package, PackageManager pm);

	public void ensureCallerPermissionByUid(String Package);

	public String getMD5(String password);

	public String DES_decrypt(String res, String key);

	public void desEncryptFile(File srcFile, File destFile,
			String randomString);

	public InputStream getDESDecryptInputStream(InputStream ins, String desKey);

	public String getDesKey(Context context);

	public byte[] MD5(byte[] rep_byte_before_md5);

	public PackageInfo getPackageInfo(PackageManager pm, String packageName,
			int flags);

	public ArrayList getInternalAndExternalSDPath(Context context);

	public String getHumanReadableSizeMore(long size);

	public List queryIntentActivities(PackageManager pm, Intent intent,
			int flags);
}
