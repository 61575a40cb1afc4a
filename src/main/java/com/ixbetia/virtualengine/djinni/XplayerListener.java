package com.ixbetia.virtualengine.djinni;

/**
 * 回调接口，提供当前的状态
 * XplayerListener
 * listener interface
 */
public abstract class XplayerListener {
	/**
	 *
	 * call this function when the player is ready.
	 * 
	 */
	public abstract void playerReady();

	/**
	 *
	 * call this function when time changes during playing.
	 * 
	 * @param time
	 *            已经播放的时间，单位为秒
	 */
	public abstract void didPlay(float time);

	/**
	 *
	 * 提供保存截图的图片数据，可以通过此函数将图片保存
	 * call this function when a screenshot finished
	 * 
	 * @param width
	 *            截图的width，单位是像素
	 * @param height
	 *            截图的height，单位是像素
	 * @param picData
	 *            像素数据
	 */
	public abstract void screenshot(int width, int height, byte[] picData);
}
