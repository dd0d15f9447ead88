package com.Elsavan.nnmobilepolice.config;

import com.Elsavan.zkcm.model.MEMBER_BASIC;

/**
 * 常量
 *
 */
public class MyContant {

	/**
	 * Mutable static state: three paths, empty until assigned, and the current user, null until
	 * set.
	 */
	public static String PIC_PATH = "";
	public static String FILE_PATH = "";
	public static String TEMP_PATH = ""; 
	public static MEMBER_BASIC CurrentUser = null;
}
