/*
 * Decides whether an installed package is signed by a certificate whose MD5 hex string appears in
 * a fixed list. isTrustedPackage simply delegates to checkPackageSignature, which returns true at
 * the first matching certificate.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureChecker
{
  private static final String VALID_SIGNATURES[] =
  {
    "dc6dbd6e49682a57a8b82889043b93a8", "2731710b7b726b51ab58e8ccbcfeb586", "3bd87d5c8d98f7d711eff0d82d8fe7b9", "1d4dcf3a79293e05fa9744444263d048", "ca45263bc938da16ef1b069c95e61ba2", "85b6bfbb179f2467bd5e5e53577d8b15", "3093dc0f7ce2079d807d78a798231e9b", "d604b1d4b24fcc40f97d825bead8e705", "a256bf8b93f8d55052137b3b7001e7ab", "11146d3626e64dab800a6a0ae57e4ec0",
    "5b252a142a450b34bd3253acb51882bd", "e396b2dba110cbc9bcb95c190804ceca", "87294a99dcfed1f5a0fb21e14d443be8", "1c472e2c04b3ac7e2a48b7e79d924c9d", "78995802994ef9567239f94e79d0176c", "923bbf6266620e71e959099de1befc0e", "6c86f41fd184f0cd198df3668ff8abc7", "f6190e1d3ab9ec17ef5cb8768f503f4e"
  };

  public static boolean isTrustedPackage(PackageManager pkgManager, String packageName)
  {
    return checkPackageSignature(pkgManager, packageName);
  }

  public static boolean checkPackageSignature(PackageManager localPackageManager, String packageName) {
    boolean result = false;
    try {
      // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures; an unknown
      // package throws and is caught, yielding false.
      PackageInfo packageInfo = localPackageManager.getPackageInfo(packageName, 64);
      if (packageInfo != null) {
        Signature[] arrayOfSignature = packageInfo.signatures;
        if ((arrayOfSignature != null) && (arrayOfSignature.length > 0)) {
          int i = arrayOfSignature.length;
          for (int j = 0; j < i; j++) {
            // Matches only if HexCodec.encode yields the same lowercase 32-character form as the
            // list entries.
            String str = CryptoUtils.md5Hex(arrayOfSignature[j].toByteArray());
            for (String VALID_SIGNATURE0 : VALID_SIGNATURES) {
              if (!VALID_SIGNATURE0.equals(str))
                continue;
              result = true;
              return result;
            }
          }
        }
      }
    }
    catch (Exception localException) {
    }
    return result;
  }
}
