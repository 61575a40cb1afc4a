/*
 * Immutable value for one animation fragment: begin and end indexes into the data and into the
 * frames, plus a hand color and a bat color, each read through a getter.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * 动画片段
 */
public final class VeAnimFragment {

	/**
	 * Begin and end indexes are stored as given, with no ordering or range check.
	 */
	final int dataBeginIndex;

	final int dataEndIndex;

	final int frameBeginIndex;

	final int frameEndIndex;

	final int handColor;
	
	final int batColor;
	
	public VeAnimFragment(int dataBeginIndex, int dataEndIndex, int frameBeginIndex, int frameEndIndex, int handColor, int batColor) {
		this.dataBeginIndex = dataBeginIndex;
		this.dataEndIndex = dataEndIndex;
		this.frameBeginIndex = frameBeginIndex;
		this.frameEndIndex = frameEndIndex;
		this.handColor = handColor;
		this.batColor = batColor;
	}

	public int getDataBeginIndex() {
		return dataBeginIndex;
	}

	public int getDataEndIndex() {
		return dataEndIndex;
	}

	public int getFrameBeginIndex() {
		return frameBeginIndex;
	}

	public int getFrameEndIndex() {
		return frameEndIndex;
	}

	public int getHandColor() {
		return handColor;
	}

	public int getBatColor() {
		return batColor;
	}

}
