package com.Elsavan.zkcm.appcode;

/**
 * Activity 栈管理，与 com.Elsavan.nnmobilepolice.appcode.AppManager 相同：
 * 继承来的 getAppManager() 返回同一个实例，两个模块的界面在同一个栈里，退出时一起关闭。
 */
public class AppManager extends com.Elsavan.nnmobilepolice.appcode.AppManager {

	protected AppManager() {
	}
}
