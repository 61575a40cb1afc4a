package com.ixbetia.virtualengine.djinni;

/**
 * 运动类型
 */
public enum VeSportType {
	/**
	 * 高尔夫
	 */
	GOLF,

	/**
	 * 棒球
	 */
	BASEBALL,

	/**
	 * 网球
	 */
	TENNIS

}
