package com.Elsavan.zkcm.config;

/**
 * Intent跳转动画
 */
public class IntentAnimConfig {
	/**
	 * 普通动画
	 */
	public static final int INTENT_ANIM_NORMOL = 0;
	/**
	 * 从下向上
	 */
	public static final int INTENT_ANIM_BOTTOM = 1;
	/**
	 * 从上向下
	 */
	public static final int INTENT_ANIM_TOP = 2;
	/**
	 * 渐近放大
	 */
	public static final int INTENT_ANIM_ZOOM = 3;

}
