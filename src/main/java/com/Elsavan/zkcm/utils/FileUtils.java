/*
 * Adds a delete that treats an empty path or an absent file as success.
 */
package com.Elsavan.zkcm.utils;

import java.io.File;

/**
 * 文件工具类：makeDirs 继承自 com.Elsavan.nnmobilepolice.utils.FileUtils，本包另加 deleteFile。
 */
public class FileUtils extends com.Elsavan.nnmobilepolice.utils.FileUtils {

	protected FileUtils() {
	}

	/** 删除文件；不存在也算成功 */
	public static boolean deleteFile(String path) {
		if (StringUtils.isEmpty(path)) {
			return true;
		}
		File file = new File(path);
		// Fails only when the file exists and delete() returns false.
		return !file.exists() || file.delete();
	}
}
