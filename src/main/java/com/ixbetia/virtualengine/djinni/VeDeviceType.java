package com.ixbetia.virtualengine.djinni;

/**
 * 设备信息
 */
public enum VeDeviceType {
	/**
	 * 安卓设备
	 */
	DT_ANDROID,

	/**
	 * 苹果4（未知用途）
	 */
	DT_IPHONE4,

	/**
	 * 苹果4s（未知用途）
	 */
	DT_IPHONE4S,

	/**
	 * 苹果5（未知用途）
	 */
	DT_IPHONE5,

	/**
	 * 平板（未知用途）
	 */
	DT_IPAD,

	/**
	 * 平板2（未知用途）
	 */
	DT_IPAD2

}
