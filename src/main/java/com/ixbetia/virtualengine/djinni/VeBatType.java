package com.ixbetia.virtualengine.djinni;

/**
 * 球杆类型（高尔夫木杆、高尔夫铁杆、棒球木棒、棒球铁棒）
 */
public enum VeBatType {
	/**
	 * 高尔夫木杆
	 */
	GOLF_WOOD,

	/**
	 * 高尔夫铁杆
	 */
	GOLF_IRON,

	/**
	 * 棒球木棒
	 */
	BASEBALL_WOOD,

	/**
	 * 棒球铁棒
	 */
	BASEBALL_IRON

}
