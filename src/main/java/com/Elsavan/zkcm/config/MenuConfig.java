/*
 * Eight int constants, 0 through 7, identify menu items. Each value is distinct, so a new item
 * takes the next free number, 8.
 */
package com.Elsavan.zkcm.config;

public class MenuConfig {
	/**
	 * 首页
	 */
	public static final int MENU_ITEM_MAIN = 0;
	/**
	 * 刷新
	 */
	public static final int MENU_ITEM_REFRESH = 1;
	/**
	 * 更新 
	 */
	public static final int MENU_ITEM_UPDATE = 2; 
	/**
	 * 网络配置
	 */
	public static final int MENU_ITEM_NETWORK = 3;
	/**
	 * 设置
	 */
	public static final int MENU_ITEM_SETTING = 4;
	/**
	 * 帮助
	 */
	public static final int MENU_ITEM_HELP = 5; 
	/**
	 * 关于 
	 */
	public static final int MENU_ITEM_ABOUT = 6; 
	/**
	 * 退出
	 */
	public static final int MENU_ITEM_EXIT = 7; 

}
