/*
 * File helpers: makeDirs creates the parent folders of a path, loadDbFile streams a raw resource
 * into a file and deletes the partial file on an error, and close shuts a stream while ignoring
 * errors.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类。zkcm.utils.FileUtils 继承本类。
 */
public class FileUtils {

	protected FileUtils() {
	}

	/**
	 * 创建路径中最后一个分隔符之前的所有目录；以分隔符结尾的路径整段当目录。
	 * 例：/sdcard/a/b/crash.log 创建 /sdcard/a/b
	 */
	public static boolean makeDirs(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return false;
		}
		int pos = filePath.lastIndexOf(File.separator);
		// A path with no separator, or only a leading one as in /a.txt, has nothing to create and
		// returns false.
		if (pos <= 0) {
			return false;
		}
		File folder = new File(filePath.substring(0, pos));
		// True when the folder already exists as a directory or mkdirs creates it.
		return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
	}

	/**
	 * 把 raw 资源（如随包的 SQLite 数据库）复制到目标文件
	 * @param packageName 应用包名，写入失败时记入日志
	 */
	public static void loadDbFile(int rawId, File file, Resources resources, String packageName) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = resources.openRawResource(rawId);
			// Overwrites any existing file; a missing parent directory throws here and goes to the
			// catch.
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			LogUtils.i(packageName, "loadDbFile " + file + " : " + e);
			// Closes before deleting so the file handle is released; the second close in finally
			// is then a no-op.
			close(out);
			file.delete();
		} finally {
			close(in);
			close(out);
		}
	}

	public static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// 关闭失败不影响结果
			}
		}
	}
}
