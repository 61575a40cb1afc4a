/*
 * Immutable camera settings for Xplayer.setCameraOptions: eye, look-at and up vectors plus
 * defaultPitch and fovy, stored without checks; the vectors are held by reference.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * 相机配置
 */
public final class VeCameraOptions {

	final VeVector3 eye;

	final VeVector3 lookAt;

	final VeVector3 up;

	final float defaultPitch;

	final float fovy;
	
	public VeCameraOptions(VeVector3 eye, VeVector3 lookAt, VeVector3 up, float defaultPitch, float fovy) {
		this.eye = eye;
		this.lookAt = lookAt;
		this.up = up;
		this.defaultPitch = defaultPitch;
		this.fovy = fovy;
	}

	public VeVector3 getEye() {
		return eye;
	}

	public VeVector3 getLookAt() {
		return lookAt;
	}

	public VeVector3 getUp() {
		return up;
	}

	public float getDefaultPitch() {
		return defaultPitch;
	}

	public float getFovy() {
		return fovy;
	}

}
