package unnamed;

import android.content.Context;
import android.os.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写相关工具类
 */
@SuppressWarnings("deprecation")
public class FileUtil2 {
	/**
	 * 拷贝文件夹
	 *
	 * @param sourceFile
	 *            源文件夹
	 * @param targetFile
	 *            目标文件夹（如果不存在，会自动创建）
	 * @return 拷贝是否成功
	 */
	public static boolean copyDirectory(File sourceFile, File targetFile) {
		boolean result = false;

		// The target must already exist or be creatable. exists() is also true when the target is
		// a plain file.
		if (sourceFile != null && sourceFile.exists() && sourceFile.isDirectory()
				&& sourceFile.canRead() && targetFile != null
				&& (targetFile.exists() || targetFile.mkdirs() || targetFile.isDirectory())) {
			try {
				File[] tempFiles = sourceFile.listFiles();
				if (tempFiles != null && tempFiles.length > 0) {
					for (File file : tempFiles) {
						if (file != null && file.exists()) {
							if (file.isDirectory()) {
								// 递归拷贝文件夹
								copyDirectory(file, new File(targetFile, file.getName()));
							} else {
								// 拷贝文件
								copyFile(file, new File(targetFile, file.getName()));
							}
						}
					} // for
				}

				// true covers the top level only. Results of nested copyDirectory and copyFile
				// calls are not checked.
				result = true;
			} catch (Exception exception) {
				// do nothing
			}
		} // if (null != sourceFile && ...)

		return result;
	}

	/**
	 * 删除文件夹。可能抛出异常。
	 *
	 * @param folder
	 *            文件夹
	 */
	public static void deleteDirectory(File folder) {
		// Does nothing for a missing path or a plain file, and throws on a null folder. Delete
		// results are ignored, so a partial deletion gives no signal.
		if (folder.exists() && folder.isDirectory()) { // 判断是文件还是目录
			File[] files = folder.listFiles();
			if (files != null) {
				if (files.length == 0) { // 若目录下没有文件则直接删除
					folder.delete();
				} else {
					for (File file : files) { // 先删除目录下的文件
						if (file != null) {
							// A subdirectory is emptied first because File.delete removes only
							// empty directories.
							if (file.isDirectory()) { // 若file是目录，则递归删除子目录和文件
								deleteDirectory(file);
							}
							file.delete();
						}
					}
					folder.delete();
				}
			}
		}
	}

	/**
	 * 写入bytes到指定文件中，异常只打印不上抛
	 *
	 * @param bytes
	 *            byte[]
	 * @param destFile
	 *            目标文件
	 * @return true
	 */
	public static boolean writeBytesToFile(byte[] bytes, File destFile) {
		// Always returns true. Failures are only printed, and flush and close are still attempted.
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(destFile);
			os.write(bytes);
		} catch(FileNotFoundException ffe){
			ffe.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.flush();
				} catch (Exception e) {
					// do nothing
				}
				try {
					os.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}

		return true;
	}

	/**
	 * IOExceptions propagate, and the writer is closed even when write fails. FileWriter uses the
	 * platform default charset.
	 */
	public static void writeTextToFile(String FilePath, String text) throws IOException {
		FileWriter fw = new FileWriter(FilePath);
		try {
			fw.write(text);
		} finally {
			fw.close();
		}
	}

	/**
	 * Copies one file over destFile; false when either cannot be opened or the copy fails.
	 */
	public static boolean copyFile(File srcFile, File destFile) {
		try (FileInputStream in = new FileInputStream(srcFile);
				FileOutputStream out = new FileOutputStream(destFile)) {
			FileUtils.copy(in, out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The app's own copy of a data file, else the one in assets; null when neither opens.
	 */
	public static InputStream openStream(Context context, String name) {
		try {
			return context.openFileInput(name);
		} catch (IOException e) {
		}
		try {
			return context.getAssets().open(name);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Protected, so the class is not instantiated directly but can still be subclassed.
	 */
	protected FileUtil2() {
	}

}
