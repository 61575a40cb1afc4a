/*
 * Immutable holder of what Xplayer.setDataSource takes for one actor: hand and bat types, height,
 * bat length, position, the club, hand and posture float samples, the animation fragments, a line
 * width and a duration. Values are stored exactly as passed, with no validation.
 */
package com.ixbetia.virtualengine.djinni;

import java.util.ArrayList;

/**
 * 数据源
 */
public final class VeDataSource {

	final int actorIndex;

	final VeHandType handType;

	final VeBatType batType;

	/**
	 * 高度
	 */
	final float height;

	final int impactIndex;

	final float batLen;

	final float posX;

	final float posY;

	/**
	 * The lists are kept and returned by reference, so changes the caller makes after construction
	 * or through the getters show up here; final only fixes which list is held.
	 */
	final ArrayList<Float> clubData;

	final ArrayList<Float> handData;

	final ArrayList<Float> postureData;

	final ArrayList<VeAnimFragment> animFragments;
	
	final int lineWidth;

	final float duration;
	
	public VeDataSource(int actorIndex, VeHandType handType, VeBatType batType, float height, int impactIndex, float batLen, float posX, float posY, ArrayList<Float> clubData, ArrayList<Float> handData, ArrayList<Float> postureData, ArrayList<VeAnimFragment> animFragments, int lineWidth, float duration) {
		this.actorIndex = actorIndex;
		this.handType = handType;
		this.batType = batType;
		this.height = height;
		this.impactIndex = impactIndex;
		this.batLen = batLen;
		this.posX = posX;
		this.posY = posY;
		this.clubData = clubData;
		this.handData = handData;
		this.postureData = postureData;
		this.animFragments = animFragments;
		this.lineWidth = lineWidth;
		this.duration = duration;
	}

	public int getActorIndex() {
		return actorIndex;
	}

	public VeHandType getHandType() {
		return handType;
	}

	public VeBatType getBatType() {
		return batType;
	}

	public float getHeight() {
		return height;
	}

	public int getImpactIndex() {
		return impactIndex;
	}

	public float getBatLen() {
		return batLen;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public ArrayList<Float> getClubData() {
		return clubData;
	}

	public ArrayList<Float> getHandData() {
		return handData;
	}

	public ArrayList<Float> getPostureData() {
		return postureData;
	}

	public ArrayList<VeAnimFragment> getAnimFragments() {
		return animFragments;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public float getDuration() {
		return duration;
	}

}
