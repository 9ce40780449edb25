/*
 * Extracts each zip entry ZipUtil visits into targetDir. Directories are created; files are copied
 * after their parent directories are made. Every failure sets success to false, and nothing here
 * sets it back to true, so it reports the whole run.
 */
package unnamed;

import com.qihoo360.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractCallback
  implements ZipUtil.ZipTraversalCallback
{
  public boolean success = true;
  public File targetDir;

  // Returns false once the entry is in place, true when it could not be extracted
  public boolean onProgress(ZipFile zipFile, ZipEntry inEntry)
    throws IOException
  {
    boolean bool = true;
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    File outFile = new File(this.targetDir, inEntry.getName());
    // Canonical paths resolve ".." and links, so an entry name like "../x" that would land outside
    // targetDir is refused before anything is written.
    if (!isInsideTargetDir(outFile)) {
      this.success = false;
      return bool;
    }
    if (inEntry.isDirectory()) {
      if ((!outFile.exists()) && (!outFile.mkdirs())) {
        this.success = false;
      } else {
        bool = false;
      }
    } else {
      File parentDir = outFile.getParentFile();
      // Parent directories for nested files are created as needed; a directory that already exists
      // is fine.
      if ((!parentDir.exists()) && (!parentDir.mkdirs())) {
        this.success = false;
      } else {
        try {
          inputStream = zipFile.getInputStream(inEntry);
          outputStream = new FileOutputStream(outFile);
          FileUtil.copyStream(inputStream, outputStream);
          bool = false;
        } catch (Exception err) {
          this.success = false;
        } finally {
          if (inputStream != null) {
            inputStream.close();
          }
          if (outputStream != null)
            outputStream.close();
        }
      }
    }
    return bool;
  }

  /**
   * A null targetDir resolves against new File(""), the working directory. Adding the separator
   * stops a sibling path from matching the prefix. Example: base "/data/out" accepts "/data/out/a"
   * but rejects "/data/out2/a".
   */
  private boolean isInsideTargetDir(File outFile)
    throws IOException
  {
    String base = (this.targetDir != null ? this.targetDir : new File("")).getCanonicalPath();
    String path = outFile.getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return path.equals(base) || path.startsWith(prefix);
  }
}
