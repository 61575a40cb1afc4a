package com.ixbetia.virtualengine.djinni;

/**
 * 手的类型（左手或者右手）
 */
public enum VeHandType {
	/**
	 * 左手
	 */
	LEFT,

	/**
	 * 右手
	 */
	RIGHT

}
