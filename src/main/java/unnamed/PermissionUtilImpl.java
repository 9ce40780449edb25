/*
 * Supports only isPkgMySignature, which delegates to SignatureChecker; the other six permission
 * methods throw NotSupportException.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.plugins.main.IPermissionUtil;

public class PermissionUtilImpl implements IPermissionUtil {

	@Override
	public void ensureCallerPermissionBySignatureForZTE(String permission,
			PackageManager pm) {
		// Throws on every call without inspecting permission or pm.
		throw new NotSupportException();
	}
	
	@Override
	public void ensureCallerPermissionBySignature(String permission,
			PackageManager pm) {
		throw new NotSupportException();
	}
	
	@Override
	public void ensureCallerPermissionByUid(String permission) {
		throw new NotSupportException();
	}
	
	@Override
	public void ensureCallerPermissionBySignature(String permission,
			PackageManager pm, String serviceName) {
		throw new NotSupportException();
	}
	
	@Override
	public boolean checkTargetUidPermissionBySignature(int targetUid,
	        String permissionName, PackageManager packageManager) {
		throw new NotSupportException();
	}
	
	@Override
	public boolean isPkgMySignature(PackageManager pm, String targetPkgName) {
		// The result comes wholly from SignatureChecker.isTrustedPackage, with pm and the package
		// name passed unchanged.
		return SignatureChecker.isTrustedPackage(pm, targetPkgName);
	}
	
	@Override
	public boolean isArchievePkgMySignature(String targetPkgName) {
		// Unlike isPkgMySignature, this variant, which takes no PackageManager, is not supported.
		throw new NotSupportException();
	}
}
