package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 系统应用、第三方应用包信息
 *
 */
class PackageInfoDump {

    /**
     * outputPathEnabled receives the system packages and outputPathDisabled the non-system ones.
     */
    private final String outputPathEnabled;
    private final String outputPathDisabled;
    private final Context context = AppContextHolder.appContext;

    public PackageInfoDump(String outputPathEnabled, String outputPathDisabled) {
        this.outputPathEnabled = outputPathEnabled;
        this.outputPathDisabled = outputPathDisabled;
    }

    /**
     * Both lists are built before anything is written. A failed write is ignored and does not stop
     * the other write.
     */
    public void writeReports() {
        final String systemApps = buildPackageList(true);
        final String userApps = buildPackageList(false);
        try {
            FileUtil2.writeTextToFile(outputPathEnabled, systemApps);
        } catch (IOException e) {
        }
        try {
            FileUtil2.writeTextToFile(outputPathDisabled, userApps);
        } catch (IOException e) {
        }
    }

    /**
     * system=true keeps packages with FLAG_SYSTEM set, and false keeps the rest. Each entry lists
     * name, label, version, signature hashes, uid, declared permissions with descriptions, and
     * requested permissions.
     */
    private String buildPackageList(boolean system) {
        final PackageManager packageManager = context.getPackageManager();
        // These flags fill permissions, requestedPermissions and signatures. Each array may still
        // be null and is then skipped.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_CONFIGURATIONS |
                PackageManager.GET_PERMISSIONS |
                PackageManager.GET_META_DATA |
                PackageManager.GET_SIGNATURES);
        StringBuilder builder = new StringBuilder();
        for (PackageInfo packageInfo : packages) {
            boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (isSystem == system) {
                builder.append("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n");
                builder.append("Package Name  :").append(packageInfo.packageName).append("\n");
                builder.append("Package Label :").append(packageManager.getApplicationLabel(packageInfo.applicationInfo)).append("\n");
                builder.append("Version Name  :").append(packageInfo.versionName).append("\n");
                builder.append("Version Code  :").append(packageInfo.versionCode).append("\n");
                builder.append("Signature     :").append(signatureHashes(packageInfo.signatures)).append(" (s)").append("\n");
                builder.append("uid:").append(packageInfo.applicationInfo.uid).append("\n");
                if (packageInfo.permissions != null) {
                    builder.append("~~~~~~~~~~\n");
                    builder.append("Permission:\n");
                    for (int i = 0, length = packageInfo.permissions.length; i < length; i++) {
                        builder.append(packageInfo.permissions[i].toString() + "\n");
                        // A missing description resource throws NotFoundException and gets a
                        // placeholder line. A null description prints as "null".
                        try {
                            builder.append(packageInfo.permissions[i].loadDescription(packageManager) + "\n");
                        } catch (Resources.NotFoundException ex) {
                            builder.append("Not found permission description.\n");
                        }
                    }
                }
                if (packageInfo.requestedPermissions != null) {
                    builder.append("~~~~~~~~~~\n");
                    builder.append("Uses-permission:\n");
                    for (int i = 0, length = packageInfo.requestedPermissions.length; i < length; i++) {
                        builder.append(packageInfo.requestedPermissions[i] + "\n");
                    }
                }
            }
        }

        return builder.toString();
    }

    /**
     * Emits one 32-character hex MD5 per signature, each followed by ";". digest() resets the
     * state, so each hash covers one signature only. A null array gives "".
     */
    private String signatureHashes(Signature[] signatures) {
        if (signatures == null) return "";

        StringBuilder builder = new StringBuilder();
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        if (digest == null) {
            return "cannot get md5 MessageDigest";
        }

        for (Signature signature : signatures) {
            digest.update(signature.toByteArray());
            builder.append(HexCodec.encode(digest.digest()));
            builder.append(";");
        }
        return builder.toString();
    }
}
