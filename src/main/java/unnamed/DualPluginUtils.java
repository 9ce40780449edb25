/*
 * Checks and installs plugin files kept in a "Dual" folder under the app's private files
 * directory. verifySignature reads an archive's signing certificates through JarFile, requires
 * exactly one signer, and compares that signer's MD5 hex digest with a fixed value.
 * copyAssetToFile copies a bundled asset into place and can record the asset's timestamp beside it
 * in the Dual folder. isPluginUpToDate then compares that recorded timestamp with the asset's own
 * timestamp file. The manifest readers take numeric ids and versions from jars in the Dual folder
 * and return -1 when the jar is absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class DualPluginUtils {
   /**
    * Any null result from readApkSignatures gives false: unsigned entries, entries with different
    * signers, or an unreadable file. More than one signer also gives false.
    */
   public static boolean verifySignature(String path) {
      Signature[] sig_array = readApkSignatures(path);
      if(sig_array != null && sig_array.length == 1) {

         String sig_md5 = md5Hex(sig_array[0].toByteArray());


         // toHex produces lowercase digits, so the fixed digest must be lowercase too for the
         // comparison to succeed.
         return sig_md5.equals("dc6dbd6e49682a57a8b82889043b93a8");
      } else {
         return false;
      }
   }

   /**
    * Returns null, not an empty array, when no signable entries exist. For example, an archive
    * holding only directories and META-INF files leaves certs null.
    */
   public static Signature[] readApkSignatures(String path) {
      JarFile jarFile = null;
      byte[] readBuffer = new byte[8192];
      Certificate[] certs = null;
      Signature[] signatures = null;

      try {
         jarFile = new JarFile(path);
         Enumeration<JarEntry> entries = jarFile.entries();

         while(entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            // META-INF holds the signature files themselves, which are not covered by the
            // signature. Directories have no content to verify.
            if(entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
               continue;
            }

            Certificate[] entryCerts = readCertificates(jarFile, entry, readBuffer);
            if(entryCerts == null) {
               // A single unsigned entry rejects the whole archive. The finally block still closes
               // the jar.
               return null;
            }

            if(certs == null) {
               certs = entryCerts;
            } else {
               // every entry must be signed by exactly the same certificates
               for(int i = 0; i < certs.length; ++i) {
                  Certificate c = certs[i];
                  boolean found = false;

                  for(int j = 0; j < entryCerts.length; ++j) {
                     Certificate c2 = entryCerts[j];
                     if(c != null && c.equals(c2)) {
                        found = true;
                        break;
                     }
                  }

                  // Each certificate of the first entry must appear in this entry, and the counts
                  // must match. For example, a first entry signed by {A} and a later one signed by
                  // {A, B}: A is found, but the lengths 1 and 2 differ, so the result is null.
                  if(!found || certs.length != entryCerts.length) {
                     jarFile.close();
                     return null;
                  }
               }
            }
         }

         if(certs != null && certs.length > 0) {
            int count = certs.length;
            signatures = new Signature[certs.length];

            for(int i = 0; i < count; ++i) {
               // Each Signature wraps the certificate's encoded bytes, which is the form
               // verifySignature hashes.
               signatures[i] = new Signature(certs[i].getEncoded());
            }
         }

         return signatures;
      } catch (CertificateEncodingException e) {
         // treated as unsigned
      } catch (IOException e) {
         // treated as unsigned
      } catch (RuntimeException e) {
         // treated as unsigned
      } finally {
         if(jarFile != null) {
            try {
               jarFile.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }

      return null;
   }

   /**
    * Returns null when reading fails or when the entry carries no certificates, which the caller
    * treats as unsigned.
    */
   private static Certificate[] readCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
      Certificate[] certs = null;

      try {
         InputStream in = new BufferedInputStream(jarFile.getInputStream(je));

         // the entry must be read fully before its certificates are available
         while(in.read(readBuffer, 0, readBuffer.length) != -1) {
            ;
         }

         in.close();
         if(je != null) {
            certs = je.getCertificates();
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (RuntimeException e) {
         e.printStackTrace();
      }

      return certs;
   }

   /**
    * True only when the plugin file exists and its recorded timestamp is at least the asset's. For
    * example, asset 6 against file 5 gives false, and 5 against 5 gives true. A missing timestamp
    * file reads as 0, so if both are missing, 0 > 0 is false and the plugin counts as up to date.
    */
   public static boolean isPluginUpToDate(Context context, String name) {
      boolean flag = false;
      File pluginFile = new File(getDualFilePath(context, name));
      if(pluginFile.exists()) {
         long fileTimestamp = readFileTimestamp(context, name);
         long assetTimestamp = readAssetTimestampValue(context, name);
         if(assetTimestamp > fileTimestamp) {
            flag = false;
         } else {
            flag = true;
         }
      } else {
         flag = false;
      }

      return flag;
   }

   /**
    * Success means the bytes were copied, even if writing the timestamp then fails. The timestamp
    * always goes to Dual/<assetName>.timestamp, whatever dst is. isPluginUpToDate only pairs with
    * it when its name equals assetName.
    */
   public static boolean copyAssetToFile(final Context context, String assetName, File dst, boolean writeTimestamp) {
      boolean isSucceeded = false;

      InputStream input = null;
      OutputStream output = null;
      try {
         input = context.getAssets().open(assetName);
         output = new FileOutputStream(dst);
         copyStream(input,output);
         isSucceeded = true;
         if (writeTimestamp) {
            long timestamp = readAssetTimestamp(context, assetName);
            writeTimestamp(context, assetName, timestamp);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (input != null) {
            try {
               input.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         if (output != null) {
            try {
               output.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      return isSucceeded;

   }

   /**
    * Stops when read returns 0 or -1, then flushes. Closing the streams is left to the caller.
    */
   private static void copyStream(InputStream is, OutputStream os) throws IOException {
      byte[] buf = new byte[4096];
      int cb;
      while ((cb = is.read(buf)) > 0) {
         os.write(buf, 0, cb);
      }
      os.flush();
   }

   /**
    * Reads <name>.timestamp from the assets. A missing or unparsable file yields 0.
    */
   private static long readAssetTimestamp(Context context, String name) {
      InputStream is = null;
      try {
         is = context.getAssets().open(name + ".timestamp");
      } catch (Exception e) {
         e.printStackTrace();
      }
      long value = 0;
      if (is != null) {
         value = readTimestamp(is);
      }
      return value;
   }

   /**
    * Writes the value as decimal text with no newline, for example 1234 becomes "1234".
    * readTimestamp's readLine reads up to the end of the stream, so it parses back. If the Dual
    * folder does not exist, createNewFile throws, the error is printed and nothing is written.
    */
   private static void writeTimestamp(Context context, String name, long timestamp) {
      FileOutputStream os = null;
      DataOutputStream dos = null;
      try {
         os = createDualFileOutput(context, name + ".timestamp");
         dos = new DataOutputStream(os);
         dos.writeBytes(String.valueOf(timestamp));
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            if (dos != null) {
               dos.close();
            }
            if (os != null) {
               os.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Parses the first line as a decimal long. An empty stream (readLine gives null), non-numeric
    * text or any other failure yields 0. Both streams are closed afterwards.
    */
   private static long readTimestamp(InputStream is) {
      long result = 0;
      DataInputStream dis = null;
      try {
         dis = new DataInputStream(is);
         result = Long.parseLong(dis.readLine());
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         try {
            if (dis != null) {
               dis.close();
            }
            if (is != null) {
               is.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;
   }

   /**
    * Reads the recorded copy at Dual/<name>.timestamp. A missing file throws
    * FileNotFoundException, which is caught, and the result is 0.
    */
   private static long readFileTimestamp(Context context, String name) {
      InputStream is = null;
      try {
         is = openDualFileInput(context, name + ".timestamp");
      } catch (Exception e) {
         e.printStackTrace();
      }
      long value = 0;
      if (is != null) {
         value = readTimestamp(is);
      }
      return value;
   }

   /**
    * Same asset lookup as readAssetTimestamp; this is the one isPluginUpToDate uses.
    */
   private static long readAssetTimestampValue(Context context, String name) {
      InputStream is = null;
      try {
         is = context.getAssets().open(name + ".timestamp");
      } catch (Exception e) {
         e.printStackTrace();
      }
      long value = 0;
      if (is != null) {
         value = readTimestamp(is);
      }
      return value;
   }

   /**
    * Returns null if the platform has no MD5 implementation, and md5Hex then passes that null
    * through toHex.
    */
   public static byte[] md5(byte[] data) {
      byte[] result = null;
      MessageDigest md = null;
      try {
         md = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }
      if (md != null) {
         md.update(data);
         result = md.digest();
      }
      return result;
   }

   public static String md5Hex(byte[] data) {
      return toHex(md5(data));
   }

   /**
    * Emits two lowercase hex digits per byte, high nibble first. The masks undo sign extension.
    * For example, byte 0xA3 (-93) gives (i>>4)&0x0F = 10 → 'a' and i&0x0F = 3 → '3', so "a3".
    */
   private static String toHex(byte[] bytes) {
      if (bytes == null) {
         return null;
      }
      final String digits = "0123456789abcdef";
      int cb = bytes.length;
      StringBuilder sb = new StringBuilder(cb * 2);
      for (byte b : bytes) {
         int i = b;
         sb.append(digits.charAt((i >> 4) & 0x0F));
         sb.append(digits.charAt((i     ) & 0x0F));
      }
      return sb.toString();
   }

   /**
    * Same path as getDualFilePath. Throws FileNotFoundException when the file is absent.
    */
   private static FileInputStream openDualFileInput(Context context, String name) throws FileNotFoundException {
      File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "Dual" + File.separator + name);
      return new FileInputStream(file);
   }

   /**
    * createNewFile returns false if the file already exists. The FileOutputStream then truncates
    * it, so old content is replaced.
    */
   private static FileOutputStream createDualFileOutput(Context context, String name) throws IOException {
      File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "Dual" + File.separator + name);
      file.createNewFile();
      return new FileOutputStream(file);
   }

   /**
    * Returns null when the jar cannot be read, has no manifest, or lacks the attribute in its main
    * section.
    */
   public static String readManifestAttribute(String apkFilePath, String attributeName) {
      String value = null;
      JarFile jar = null;
      try {
         jar = new JarFile(apkFilePath);
         Manifest man = jar.getManifest();
         if (man != null) {
            Attributes attr = man.getMainAttributes();
            value = attr.getValue(attributeName);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (jar != null) {
            try {
               jar.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      return value;
   }

   /**
    * Three outcomes: -1 when the server jar is missing, 0 when the attribute is absent or not all
    * digits, otherwise the parsed number.
    */
   public static int getServerSid(Context context) {
      int value = -1;
      String path = getDualFilePath(context,"dmss_v2_server.jar");
      if (new File(path).exists()) {
         String name = "Dual-Sid";
         String svalue = readManifestAttribute(path, name);
         if (!TextUtils.isEmpty(svalue) && TextUtils.isDigitsOnly(svalue)) {
            value = Integer.parseInt(svalue);
         } else {
            value = 0;
         }
      }
      return value;
   }

   /**
    * Unlike getServerSid, a missing or non-numeric attribute also gives -1, the same as a missing
    * jar.
    */
   public static int getServerVersion(Context context) {
      int value = -1;
      String path = getDualFilePath(context,"dmss_v2_server.jar");
      if (new File(path).exists()) {
         String name = "Dual-Version";
         String svalue = readManifestAttribute(path, name);
         if (!TextUtils.isEmpty(svalue) && TextUtils.isDigitsOnly(svalue)) {
            value = Integer.parseInt(svalue);
         }
      }
      return value;
   }

   /**
    * The attribute name carries the id. For example, pid 3 reads "Dual-Sid-3" from dmss_v2.jar.
    */
   public static int getPluginSid(Context context, int pid) {
      int value = -1;
      String path = getDualFilePath(context,"dmss_v2.jar");
      if (new File(path).exists()) {
         String name = "Dual-Sid-" + pid;
         String svalue = readManifestAttribute(path, name);
         if (!TextUtils.isEmpty(svalue) && TextUtils.isDigitsOnly(svalue)) {
            value = Integer.parseInt(svalue);
         }
      }
      return value;
   }

   /**
    * Builds the path only. The file may or may not exist.
    */
   public static String getDualFilePath(Context context, String name) {
      return context.getFilesDir().getAbsolutePath() + File.separator + "Dual" + File.separator + name;
   }

}
