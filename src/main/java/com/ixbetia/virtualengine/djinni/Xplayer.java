package com.ixbetia.virtualengine.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 虚拟引擎主要部分
 * 此类抽象出一个类似MediaPlayer的类，然后仿照MediaPlayer做提供必要的操作
 *
 */
public abstract class Xplayer {

	/**
	 *
	 * 创建一个Xplayer实例
	 * Constructs a player. NOTE: always get a player via this function.
	 * 
	 * @param sportType
	 *            the type of the sport the expected player will play
	 * @return Xplayer, return null if the player is not valid for the supported
	 *         sport types
	 */
	public static Xplayer createXplayer(VeSportType sportType) {
		return new XplayerStandIn(sportType);
	}

	/**
	 *
	 * 初始化Xplayer
	 * Init Xplayer, it should be called first
	 * 
	 * @param width
	 *            the player's rendering view's width, the unit is pixel
	 * @param height
	 *            the player's rendering view's height, the unit is pixel
	 * @param ht
	 *            the hand type, either left or right
	 * @param dt
	 *            the device type
	 * @param rsrPath
	 *            the root path of resources, the resources include textures,
	 *            shaders etc. NOTE : the resources folder must be included in
	 *            your project
	 */
	public abstract void init(int width, int height, VeHandType ht, VeDeviceType dt, String rsrPath);

	/**
	 *
	 * 释放Xplayer使用的各种资源,调用此函数之后，此实例对象将不可再使用
	 * Close the player.
	 * 
	 * 
	 * NOTE: after the player has been closed, it should never be used anymore.
	 */
	public abstract void close();

	/**
	 *
	 * 每一帧需要调用的函数，此函数主要用来渲染新的一帧
	 * Tick the player to render a new frame.
	 * The function should be called in every frame if you want the rendering
	 * loop.
	 */
	public abstract void tick();

	/**
	 *
	 * 开始播放数据源
	 * Play the data source from beginning.
	 * You must call this function explicitly to start the playing. 
	 * NOTE: if you call play() when the player is already paused or stopped
	 * you'll restart the playing from beginning.
	 */
	public abstract void play();

	/**
	 *
	 * 暂停动画
	 * Pause during playing, the state is paused after the call.
	 * You can call resume() to continue the playing.
	 * NOTE: this function has no effect if the player is already paused or stopped
	 */
	public abstract void pause();

	/**
	 *
	 * 恢复动画
	 * 
	 * 
	 * Resume during pause, the state is playing after the call.
	 * NOTE: 
	 * this function has no effect if the player is already playing or stopped
	 */
	public abstract void resume();

	/**
	 *
	 * Seek the player to the time.
	 * NOTE: the argument time must be < player's duration
	 * 
	 * @param time
	 *            - the position to seek, in seconds
	 */
	public abstract void seekTo(float time);

	/**
	 *
	 * Set data source.
	 * 
	 * @param source
	 *            VeDataSource data.
	 */
	public abstract void setDataSource(VeDataSource source);

	/**
	 *
	 * 旋转视图
	 * Rotate.
	 * 
	 * @param rotatex
	 *            angle
	 * @param rotatey
	 *            angle
	 * @param rotatez
	 *            angle
	 */
	public abstract void rotate(float rotatex, float rotatey, float rotatez);

	/**
	 *
	 * 平移视图
	 * 
	 * Translate.
	 * 
	 * @param distCoeffX
	 *            The distance coefficient of X axis
	 * @param distCoeffY
	 *            The distance coefficient of Y axis
	 * @param distCoeffZ
	 *            The distance coefficient of Z axis
	 */
	public abstract void translate(float distCoeffX, float distCoeffY,
			float distCoeffZ);
	
	/**
	 *
	 * Translate.
	 * 
	 * @param position
	 *            The position.
	 */
	public abstract void translateSmooth(float position, boolean stretch);
	
	/**
	 *
	 * Rotate camera to the next view (ANTI clock-wise)
	 * 
	 * @param axis
	 *            The axis.
	 * @param viewCount
	 *            The view count.
	 * @param duration
	 *            The duration.
	 */
	public abstract void rotateCameraToNextView(VeAxisType axis, int viewCount, float duration);

	/**
	 *
	 * Rotate actors to the next view (ANTI clock-wise)
	 * 
	 * @param axis
	 *            The axis.
	 * @param viewCount
	 *            The view count.
	 * @param duration
	 *            The duration.
	 */
	public abstract void rotateActorsToNextView(VeAxisType axis, int viewCount, float duration);

	/**
	 *
	 * set listener
	 * 
	 * @param listener
	 *            - the listener to set
	 */
	public abstract void setListener(XplayerListener listener);

	/**
	 *
	 * Resize player's rendering view
	 * In case of view orientaion changes, the player's view should resize too.
	 * @param width
	 *            The width.
	 * @param height
	 *            The height.
	 */
	public abstract void resize(int width, int height);

	/**
	 *
	 * Check if the player finished playing
	 * 
	 * @return true if the player finished playing
	 */
	public abstract boolean finished();

	/**
	 *
	 * Set Scene mode
	 */
	public abstract void setMode(VeSceneMode mode);

	/**
	 *
	 * The result is delivered to the listener's screenshot callback
	 */
	public abstract void screenshot();

	/**
	 * Selects which swing lines the engine draws.
	 */
	public abstract void setSwingType(VeSwingType swingType);
	
	/**
	 * Limits camera movement to the range from min to max.
	 */
	public abstract void setCameraMovementRange(float min, float max);
	
	public abstract void setCameraOptions(VeCameraOptions options);
	
	/**
	 * Shows or hides the mesh of the actor at actorIndex.
	 */
	public abstract void setActorMeshVisibility(boolean visibility, int actorIndex);
	
	/**
	 * Current playing, paused or stopped state.
	 */
	public abstract VePlayState getPlayState();

	/**
	 *
	 * 设置背景颜色
	 * 
	 * @param red
	 *            颜色red值
	 */
	public abstract void setBackgroundColor(float red, float green, float blue, float alpha);

	/**
	 * Bridge to a native player. Every call forwards nativeRef to the matching native method.
	 */
	static final class CppProxy extends Xplayer {

		/**
		 * Handle to the native object. The constructor guarantees it is never zero.
		 */
		private final long nativeRef;
		/**
		 * Atomic so that an explicit destroy() and finalize() racing on different threads still
		 * free the native object only once.
		 */
		private final AtomicBoolean destroyed = new AtomicBoolean(false);

		private CppProxy(long nativeRef) {
			// Rejecting zero here means every native method always receives a nonzero handle.
			if (nativeRef == 0)
				throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}

		/**
		 * Frees the native object at most once; later calls do nothing. Only this method calls
		 * nativeDestroy.
		 */
		public void destroy() {
			boolean destroyed = this.destroyed.getAndSet(true);
			if (!destroyed)
				nativeDestroy(this.nativeRef);
		}

		/**
		 * Fallback release if destroy() was never called. It runs on the finalizer thread at a
		 * time the JVM chooses, or not at all.
		 */
		@Override
		protected void finalize() throws Throwable {
			destroy();
			super.finalize();
		}

		@Override
		public void init(int width, int height, VeHandType ht, VeDeviceType dt, String rsrPath) {
			// Checked only when assertions are enabled. Without them the call goes through to
			// native code even after destroy().
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_init(this.nativeRef, width, height, ht, dt, rsrPath);
		}

		private native void native_init(long nativeRef, int width, int height, VeHandType ht, VeDeviceType dt, String rsrPath);

		/**
		 * close() leaves destroyed unset, so the assertions still pass after close and the native
		 * object is freed only by destroy().
		 */
		@Override
		public void close() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_close(this.nativeRef);
		}

		private native void native_close(long nativeRef);

		/**
		 * Called from GLRenderer.onDrawFrame on the GL thread on every frame while rendering
		 * continuously.
		 */
		@Override
		public void tick() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_tick(this.nativeRef);
		}

		private native void native_tick(long nativeRef);

		@Override
		public void play() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_play(this.nativeRef);
		}

		private native void native_play(long nativeRef);

		@Override
		public void pause() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_pause(this.nativeRef);
		}

		private native void native_pause(long nativeRef);

		@Override
		public void resume() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_resume(this.nativeRef);
		}

		private native void native_resume(long nativeRef);

		@Override
		public void seekTo(float time) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_seekTo(this.nativeRef, time);
		}

		private native void native_seekTo(long nativeRef, float time);

		@Override
		public void setDataSource(VeDataSource source) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setDataSource(this.nativeRef, source);
		}

		private native void native_setDataSource(long nativeRef, VeDataSource source);

		@Override
		public void rotate(float x, float y, float z) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_rotate(this.nativeRef, x, y, z);
		}

		private native void native_rotate(long nativeRef, float x, float y, float z);

		@Override
		public void translate(float x, float y, float z) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_translate(this.nativeRef, x, y, z);
		}

		private native void native_translate(long nativeRef, float x, float y, float z);

		@Override
		public void translateSmooth(float position, boolean stretch){
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_translateSmooth(this.nativeRef, position, stretch);
		}

		private native void native_translateSmooth(long nativeRef, float position, boolean stretch);

		@Override
		public void rotateCameraToNextView(VeAxisType axis, int viewCount, float duration) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_rotateCameraToNextView(this.nativeRef, axis, viewCount, duration);
		}

		private native void native_rotateCameraToNextView(long nativeRef, VeAxisType axis, int viewCount, float duration);

		@Override
		public void rotateActorsToNextView(VeAxisType axis, int viewCount, float duration) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_rotateActorsToNextView(this.nativeRef, axis, viewCount, duration);
		}

		private native void native_rotateActorsToNextView(long nativeRef, VeAxisType axis, int viewCount, float duration);

		/**
		 * The listener is passed to native code, which delivers playerReady, didPlay and
		 * screenshot callbacks through it.
		 */
		@Override
		public void setListener(XplayerListener listener) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setListener(this.nativeRef, listener);
		}

		private native void native_setListener(long nativeRef, XplayerListener listener);

		@Override
		public void resize(int width, int height) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_resize(this.nativeRef, width, height);
		}

		private native void native_resize(long nativeRef, int width, int height);

		@Override
		public boolean finished() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			return native_finished(this.nativeRef);
		}

		private native boolean native_finished(long nativeRef);

		@Override
		public void setMode(VeSceneMode mode) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setMode(this.nativeRef, mode);
		}

		private native void native_setMode(long nativeRef, VeSceneMode mode);

		/**
		 * Returns without a result. The image arrives later through XplayerListener.screenshot.
		 */
		@Override
		public void screenshot() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_screenshot(this.nativeRef);
		}

		private native void native_screenshot(long nativeRef);

		@Override
		public void setSwingType(VeSwingType swingType) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setSwingType(this.nativeRef, swingType);
		}

		private native void native_setSwingType(long nativeRef, VeSwingType swingType);

		@Override
		public void setCameraMovementRange(float min, float max) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setCameraMovementRange(this.nativeRef, min, max);
		}

		private native void native_setCameraMovementRange(long nativeRef, float min, float max);

		@Override
		public void setCameraOptions(VeCameraOptions options) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setCameraOptions(this.nativeRef, options);
		}

		private native void native_setCameraOptions(long nativeRef, VeCameraOptions options);

		@Override
		public void setActorMeshVisibility(boolean visibility, int actorIndex) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setActorMeshVisibility(this.nativeRef, visibility, actorIndex);
		}

		private native void native_setActorMeshVisibility(long nativeRef, boolean visibility, int actorIndex);

		@Override
		public VePlayState getPlayState() {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			return native_getPlayState(this.nativeRef);
		}

		@Override
		public void setBackgroundColor(float red, float green, float blue, float alpha) {
			assert !this.destroyed.get() : "trying to use a destroyed object";
			native_setBackgroundColor(this.nativeRef, red, green, blue, alpha);
		}

		private native void native_setBackgroundColor(long nativeRef, float red, float green, float blue, float alpha);

		private native VePlayState native_getPlayState(long nativeRef);

		/**
		 * Frees the native object. It is reached only through destroy(), which guarantees a single
		 * call.
		 */
		private native void nativeDestroy(long nativeRef);

	}
}
