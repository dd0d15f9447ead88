package com.Elsavan.nnmobilepolice.config;

/**
 * 动画页面切换配置
 *
 */
public class IntentAnimConfig {

	//无动画
	public static final int INTENT_ANIM_NORMOL = 0;
	//从下到上(底部)
	public static final int INTENT_ANIM_BOTTOM = 1;
	//从上到下(顶部)
	public static final int INTENT_ANIM_TOP = 2;
	//缩放(中间)
	public static final int INTENT_ANIM_ZOOM = 3;
	
}
