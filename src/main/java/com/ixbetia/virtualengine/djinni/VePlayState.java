package com.ixbetia.virtualengine.djinni;

/**
 * 播放状态
 */
public enum VePlayState {
	/**
	 * 播放状态
	 */
	PLAYING,

	/**
	 * 暂停状态
	 */
	PAUSED,

	/**
	 * 停止状态
	 */
	STOPPED

}
