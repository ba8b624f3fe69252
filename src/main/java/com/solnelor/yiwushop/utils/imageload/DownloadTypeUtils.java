package com.solnelor.yiwushop.utils.imageload;

public class DownloadTypeUtils {

	/**
	 * 从下载路径获取文件名（有类型）
	 *
	 * @param url
	 * @return
	 */
	public static String getNameFromUrl(String url) {
		// Keeps the part after the last '/' and drops any '!' suffix, e.g. "a/b.jpg!thumb" gives
		// "b.jpg".
		String name = url.substring(url.lastIndexOf('/') + 1);
		if (name.contains("!")) {
			name = name.substring(0, name.indexOf("!"));
		}
		return name;
	}

	/**
	 * 取出类型
	 *
	 * @return
	 */
	public static String getType(String fileName) {
		// With no '.', lastIndexOf is -1 so the whole name comes back.
		return fileName.substring(fileName.lastIndexOf('.') + 1);
	}

	/**
	 * 取出点和类型组合
	 *
	 * @param fileName
	 * @return
	 */
	public static String getDotType(String fileName) {
		// Throws StringIndexOutOfBoundsException when the name has no '.'.
		return fileName.substring(fileName.lastIndexOf('.'));

	}

	/**
	 * 取出文件名前缀（最后一个点之前的部分）
	 *
	 * @param fileName
	 * @return
	 */
	public static String getPrefix(String fileName) {
		return fileName.substring(0, fileName.lastIndexOf('.'));
	}

	/**
	 * 根据url取出类型
	 *
	 * @param url
	 * @return
	 */
	public static String getTypeWithUrl(String url) {
		return getType(getNameFromUrl(url));
	}

	/**
	 * 根据url判断是否属于某类型,type为类型范围，可以使多样类型，例如  jpg,之类
	 *
	 * @param url
	 * @param type
	 * @return true属于，false不属于
	 */
	public static boolean isType(String url, String... type) {
		for (int i = 0; i < type.length; i++) {
			// Uses contains, not equals, so "jp" matches "jpg"; the first matching entry wins.
			if (getType(getNameFromUrl(url)).contains(type[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据url取出所属的类型,type为类型范围，可以使多样类型，例如  jpg,之类
	 *
	 * @param url
	 * @param type
	 * @return 匹配到的类型，都不匹配时返回空字符串
	 */
	public static String getType(String url, String... type) {
		for (int i = 0; i < type.length; i++) {
			if (getType(getNameFromUrl(url)).contains(type[i])) {
				return type[i];
			}
		}
		return "";
	}
}
