/*
 * Gives eight menu entries distinct int codes, 0 through 7 in declaration order, so no two entries
 * share a value.
 */
package com.Elsavan.nnmobilepolice.config;

/**
 *	菜单子项配置
 *
 */
public class MenuConfig {

	public static final int MENU_ITEM_MAIN = 0;
	
	public static final int MENU_ITEM_REFRESH = 1;
	
	public static final int MENU_ITEM_UPDATE = 2;
	
	public static final int MENU_ITEM_NETWORK = 3;
	
	public static final int MENU_ITEM_SETTING = 4;
	
	public static final int MENU_ITEM_HELP = 5;
	
	//关于
	public static final int MENU_ITEM_ABOUT = 6;
	
	//退出
	public static final int MENU_ITEM_EXIT = 7;
}
