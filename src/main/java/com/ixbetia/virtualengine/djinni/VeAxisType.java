package com.ixbetia.virtualengine.djinni;

/**
 * 坐标轴标识
 */
public enum VeAxisType {
	/**
	 * X轴
	 */
	X,

	/**
	 * Y轴
	 */
	Y,

	/**
	 * Z轴
	 */
	Z

}
