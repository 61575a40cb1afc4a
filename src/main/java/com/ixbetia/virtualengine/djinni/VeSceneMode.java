package com.ixbetia.virtualengine.djinni;

/**
 * 场景模式（正常模式或者比较模式）
 */
public enum VeSceneMode {
	/**
	 * 单人正常动画
	 */
	NORMAL,

	/**
	 * 两个人的比较动画
	 */
	COMPARE

}
