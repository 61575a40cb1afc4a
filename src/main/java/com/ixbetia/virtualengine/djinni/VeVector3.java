package com.ixbetia.virtualengine.djinni;

/**
 * A point or direction in the 3D scene (camera eye, look-at target, up vector).
 */
public final class VeVector3 {

	final float x;

	final float y;

	final float z;

	public VeVector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
}
