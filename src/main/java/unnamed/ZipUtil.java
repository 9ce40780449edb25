package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	/** Told of each entry of a zip file in turn; answers true when it could not handle the entry. */
	public interface ZipTraversalCallback {
		boolean onProgress(ZipFile zipFile, ZipEntry entry) throws IOException;
	}

	/**
	 * zip a file into a .zip
	 * 
	 * @param srcFile
	 *            the srcFile to pack with zip and compress
	 * @param desFile
	 *            the desFile,which type is .zip
	 * @throws IOException
	 * */
	public static void zipFile(String srcFile, String desFile)
			throws IOException {

		// Any existing destination file is replaced.
		File file = new File(desFile);
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();

		FileOutputStream bos = new FileOutputStream(desFile);
		ZipOutputStream zos = new ZipOutputStream(bos);
		try {
			File src = new File(srcFile);
			// Entry names are relative to the source's parent, so for /a/b/dir every entry starts
			// with "dir".
			String basePath = src.getParent() == null ? "" : src.getParent() + File.separator;
			String relativePath = src.getName();
			addToZip(basePath, relativePath, zos);
			zos.finish();
		} finally {
			zos.close();
		}
	}

	private static void addToZip(String basePath, String relativePath,
			ZipOutputStream zos) throws IOException {
		if (null == zos)
			return;

		File file = new File(basePath + relativePath);
		if (file.isFile()) {
			// add a file into .zip
			ZipEntry entry = new ZipEntry(relativePath);
			FileInputStream fis = new FileInputStream(file);
			try {
				// put the file info into entry,we are compressing the file
				zos.putNextEntry(entry);
				// write the srcFile into entry
				int read = 0;
				// Files are copied through a 4096-byte buffer.
				byte[] buffer = new byte[4096];
				while ((read = fis.read(buffer)) != -1) {
					zos.write(buffer, 0, read);
				}
				zos.closeEntry();
			} finally {
				fis.close();
			}
		} else {
			// directory
			// files in the directory
			String filesArray[] = file.list();
			// A path that is neither a file nor a listable directory makes list() return null, and
			// this line then throws a NullPointerException.
			if (0 >= filesArray.length) {
				// an empty dir gets its own entry so that
				// the .zip after compression keeps the
				// original dir-structure
				zos.putNextEntry(new ZipEntry(relativePath + File.separator));
				zos.closeEntry();
			}
			// add files(recursively) under the dir into .zip
			for (int i = 0; i < filesArray.length; i++) {
				addToZip(basePath, relativePath + File.separator
						+ filesArray[i], zos);
			}
		}
	}

}
