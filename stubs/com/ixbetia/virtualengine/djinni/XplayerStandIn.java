// Stand-in for the native 3D swing renderer behind Xplayer (its native library is not part of the
// project): accepts every call the app makes and keeps what it was given (view size, hand, scene,
// swing data, camera, colours, play state and position), drawing nothing. init() reports the player
// ready; while playing, each tick advances the position by one 60 fps frame of the data source's
// duration and reports it through didPlay as a 0..1 fraction, stopping at the end.
package com.ixbetia.virtualengine.djinni;

public class XplayerStandIn extends Xplayer {
    private static final float FRAME_SECONDS = 1f / 60f;

    public final VeSportType sportType;
    public int width;
    public int height;
    public VeHandType handType;
    public VeDeviceType deviceType;
    public String resourcePath;
    public VeDataSource dataSource;
    public VePlayState playState = VePlayState.STOPPED;
    public float position;
    public VeSceneMode mode;
    public VeSwingType swingType;
    public VeCameraOptions cameraOptions;
    public float cameraMin;
    public float cameraMax;
    public final float[] rotation = new float[3];
    public final float[] translation = new float[3];
    public final float[] backgroundColor = new float[4];
    public final java.util.Map<Integer, Boolean> actorMeshVisibility = new java.util.HashMap<>();
    public boolean closed;
    private XplayerListener listener;

    public XplayerStandIn(VeSportType sportType) {
        this.sportType = sportType;
    }

    @Override
    public void init(int width, int height, VeHandType ht, VeDeviceType dt, String rsrPath) {
        this.width = width;
        this.height = height;
        handType = ht;
        deviceType = dt;
        resourcePath = rsrPath;
        if (listener != null) {
            listener.playerReady();
        }
    }

    @Override
    public void close() {
        closed = true;
        playState = VePlayState.STOPPED;
    }

    @Override
    public void tick() {
        if (playState != VePlayState.PLAYING) {
            return;
        }
        float duration = dataSource == null || dataSource.getDuration() <= 0 ? 1f : dataSource.getDuration();
        position = Math.min(1f, position + FRAME_SECONDS / duration);
        if (position >= 1f) {
            playState = VePlayState.STOPPED;
        }
        if (listener != null) {
            listener.didPlay(position);
        }
    }

    @Override
    public void play() {
        position = 0;
        playState = VePlayState.PLAYING;
    }

    @Override
    public void pause() {
        if (playState == VePlayState.PLAYING) {
            playState = VePlayState.PAUSED;
        }
    }

    @Override
    public void resume() {
        if (playState == VePlayState.PAUSED) {
            playState = VePlayState.PLAYING;
        }
    }

    @Override
    public void seekTo(float time) {
        position = time;
    }

    @Override
    public void setDataSource(VeDataSource source) {
        dataSource = source;
        position = 0;
    }

    @Override
    public void rotate(float rotatex, float rotatey, float rotatez) {
        rotation[0] += rotatex;
        rotation[1] += rotatey;
        rotation[2] += rotatez;
    }

    @Override
    public void translate(float distCoeffX, float distCoeffY, float distCoeffZ) {
        translation[0] += distCoeffX;
        translation[1] += distCoeffY;
        translation[2] += distCoeffZ;
    }

    @Override
    public void translateSmooth(float position, boolean stretch) {
        translation[2] = position;
    }

    @Override
    public void rotateCameraToNextView(VeAxisType axis, int viewCount, float duration) {
        rotation[axis == VeAxisType.X ? 0 : axis == VeAxisType.Y ? 1 : 2] += 90f * viewCount;
    }

    @Override
    public void rotateActorsToNextView(VeAxisType axis, int viewCount, float duration) {
        rotateCameraToNextView(axis, -viewCount, duration);
    }

    @Override
    public void setListener(XplayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean finished() {
        return position >= 1f;
    }

    @Override
    public void setMode(VeSceneMode mode) {
        this.mode = mode;
    }

    @Override
    public void screenshot() {
        // Nothing is drawn, so the picture is an empty (transparent) RGBA image of the view's size.
        if (listener != null) {
            listener.screenshot(width, height, new byte[width * height * 4]);
        }
    }

    @Override
    public void setSwingType(VeSwingType swingType) {
        this.swingType = swingType;
    }

    @Override
    public void setCameraMovementRange(float min, float max) {
        cameraMin = min;
        cameraMax = max;
    }

    @Override
    public void setCameraOptions(VeCameraOptions options) {
        cameraOptions = options;
    }

    @Override
    public void setActorMeshVisibility(boolean visibility, int actorIndex) {
        actorMeshVisibility.put(actorIndex, visibility);
    }

    @Override
    public VePlayState getPlayState() {
        return playState;
    }

    @Override
    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        backgroundColor[0] = red;
        backgroundColor[1] = green;
        backgroundColor[2] = blue;
        backgroundColor[3] = alpha;
    }
}
