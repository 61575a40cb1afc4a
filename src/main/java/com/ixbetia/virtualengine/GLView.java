/*
 * Connects a GLSurfaceView to an Xplayer. The nested renderer initializes the player once per new
 * surface and ticks it on every frame, which is rendered continuously. Touch handling turns
 * one-finger drags into stepwise rotations and pinches into Z translations. Renderer callbacks run
 * on GLSurfaceView's render thread and touch events on the UI thread, so the player is called from
 * both. onTouchEvent and ScaleListener share the drag fields: a registered drag blocks pinch zoom,
 * and lifting the finger snaps the camera along the last drag axis and direction.
 */
package com.ixbetia.virtualengine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.ixbetia.virtualengine.djinni.VeAxisType;
import com.ixbetia.virtualengine.djinni.VeDeviceType;
import com.ixbetia.virtualengine.djinni.VeHandType;
import com.ixbetia.virtualengine.djinni.Xplayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 *
 * 此类专门用来对接引擎
 */
public class GLView extends GLSurfaceView {

    // 移动的最佳速度
    private static final float MOVE_SPEED = 2.0f;
    // 拖动至拉伸速度
    private static final float TRANSLATE_SPEED = 1.0f;
    // 拖动惯性
    private static final float SMOOTH_SPEED = 5.0f;
    // 判定为滑动的最小距离
    private static final float SPACE_ = 5.0f;

    /**
     * Means no finger is tracked; findPointerIndex then returns a negative index and moves are
     * skipped.
     */
    private static final int INVALID_POINTER_ID = -1;

    // 应用上下文
    private Context m_context;

    // 用来获取Shader等资源
    private String m_rootPath;

    // 绘制类
    private final GLRenderer m_renderer;
    // 控制类
    private Xplayer m_player;

    private int m_activePointerId = INVALID_POINTER_ID;
    /**
     * Position at the previous event, so deltas are measured per event, not from touch-down.
     */
    private float m_lastTouchX;
    private float m_lastTouchY;

    // 手指缩放检测
    private ScaleGestureDetector m_scaleDetector;

    /**
     * Direction of the latest drag step, -1 or 1, used for the incremental rotation and as the
     * view count on release.
     */
    private int m_rotateViewCount;
    private VeAxisType m_axisType;

    /**
     * Set when a drag step passes the threshold; it blocks pinch zoom and triggers the snap on
     * ACTION_UP.
     */
    private boolean m_isMoveEvent;

    /**
     * A null player leaves the view inert: touches are not consumed and the renderer neither
     * initializes nor ticks.
     */
    public GLView(Context context, Xplayer player, String rootPath) {
        super(context);

        setmContext(context);

        m_player = player;
        m_rootPath = rootPath;

        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        // Set the Renderer for drawing on the GLSurfaceView
        m_renderer = new GLRenderer();
        // setEGLContextClientVersion has to precede this call, which starts the render thread.
        setRenderer(m_renderer);

        // 持续渲染
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        // 用来检测手指操作是缩放还是移动
        m_scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

    }

    public void setmContext(Context mContext) {
        m_context = mContext;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the ScaleGestureDetector inspect all events.
        if (null == m_player) {
            return false;
        }

        m_scaleDetector.onTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // 出现了手指按下事件
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();

                m_lastTouchX = x;
                m_lastTouchY = y;

                // 跟踪手指，点击的时候，是第一个手指
                m_activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                final int pointerIndex = ev.findPointerIndex(m_activePointerId);

                // Negative when the tracked finger is absent from this event, such as after it
                // lifted while another stays down.
                if (pointerIndex < 0) {
                    break;
                }


                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                // 缩放进行中时不处理滑动旋转
                if (!m_scaleDetector.isInProgress()) {
                    // Example: dx=10, dy=3 passes the 5-pixel threshold and is mostly horizontal,
                    // giving axis Y, count -1 and rotate(0, -2, 0); dx=2, dy=-8 gives axis X,
                    // count 1 and rotate(2, 0, 0). Ties go to Y.
                    final float dx = x - m_lastTouchX;
                    final float dy = y - m_lastTouchY;

                    // 只有移动量大于一定值的时候，才能得到认定
                    if (Math.abs(dx) > SPACE_ || Math.abs(dy) > SPACE_) {
                        // 意味着是一次真实的滑动事件
                        m_isMoveEvent = true;

                        // 优先处理Y轴
                        if (Math.abs(dx) >= Math.abs(dy)) {
                            m_axisType = VeAxisType.Y;
                        }
                        else {
                            m_axisType = VeAxisType.X;
                        }

                        if (m_axisType == VeAxisType.X) {
                            if (dy > 0) {
                                m_rotateViewCount = -1;
                            }
                            else {
                                m_rotateViewCount = 1;
                            }

                            m_player.rotate(m_rotateViewCount * MOVE_SPEED, 0, 0);
                        }
                        else if (m_axisType == VeAxisType.Y) {
                            if (dx > 0) {
                                m_rotateViewCount = -1;
                            }
                            else {
                                m_rotateViewCount = 1;
                            }

                            m_player.rotate(0, m_rotateViewCount * MOVE_SPEED, 0);
                        }
                    }
                }

                // Updated even below the threshold, so a drag moving 5 pixels or less per event
                // never rotates.
                m_lastTouchX = x;
                m_lastTouchY = y;

                break;
            }

            case MotionEvent.ACTION_UP: {
                m_activePointerId = INVALID_POINTER_ID;

                if (m_isMoveEvent) {
                    m_isMoveEvent = false;
                    // m_axisType is non-null here because whatever set m_isMoveEvent also set it.
                    m_player.rotateCameraToNextView(m_axisType, m_rotateViewCount, SMOOTH_SPEED);
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                m_activePointerId = INVALID_POINTER_ID;
                m_isMoveEvent = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting a non-last finger cancels the pending snap, so ending a pinch does not
                // rotate; the tracked pointer id is kept.
                m_isMoveEvent = false;
                break;
            }
        }

        return true;
    }

    /**
     * renderer
     */
    class GLRenderer implements GLSurfaceView.Renderer {
        /**
         * Cleared on each new surface so the next onSurfaceChanged initializes the player again.
         */
        private boolean m_initialized;

        private GLRenderer() {}

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
            // 新的Surface需要重新初始化引擎
            m_initialized = false;
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
            if (null != m_player) {
                m_player.tick();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            // Later size changes on the same surface return here without passing the new size on.
            if (null == m_player || m_initialized) {
                return;
            }

            m_player.init(width, height, VeHandType.RIGHT, VeDeviceType.DT_ANDROID, m_rootPath);
            m_initialized = true;
        }
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {}

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!m_isMoveEvent) {
                // For now, we just listen for the scale factor to be greater or less than 1 and
                // scale by a fixed amount.
                float scaleFactor = detector.getScaleFactor() > 1 ? -1 : 1;
                m_player.translate(0, 0, scaleFactor * TRANSLATE_SPEED);
            }

            return true;
        }
    }
}
