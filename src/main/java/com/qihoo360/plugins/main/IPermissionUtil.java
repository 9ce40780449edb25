/*
 * Permission checks by uid and by package signature. The check and is methods return a boolean,
 * while the ensure methods return void, so a failed ensure cannot be seen through a return value.
 */
package com.qihoo360.plugins.main;

import android.content.pm.PackageManager;

public interface IPermissionUtil {
    
    public boolean checkTargetUidPermissionBySignature(int uid, String _permission,PackageManager pm);
    
    public void ensureCallerPermissionBySignatureForZTE(String _permission,PackageManager pm);
    
    public void ensureCallerPermissionByUid(String _permission);
    
    public void ensureCallerPermissionBySignature(String _permission,PackageManager pm, String packagename);
    
    public void ensureCallerPermissionBySignature(String _permission,PackageManager pm);
    
    public  boolean isPkgMySignature(PackageManager pm, String packagename);
    
    public  boolean isArchievePkgMySignature(String apk);
}
