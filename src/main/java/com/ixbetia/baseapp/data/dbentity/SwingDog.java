/*
 * Holds a second, flatter swing record as a mutable bean with thirty fields, one full-argument
 * constructor, one empty constructor and a plain getter and setter for each field, none of which
 * checks or transforms a value. Compared with Swing it uses a String for handType where Swing uses
 * an int, and ints for isRegion and isOnline where Swing uses booleans, so code moving values
 * between the two must convert them. Unlike Swing it does not implement Serializable.
 */
package com.ixbetia.baseapp.data.dbentity;

public class SwingDog {
    /**
     * Boxed, so it can be null and is null after the no-argument constructor; every other
     * reference field is a String, also null until set.
     */
    private Long _id;
    /**
     * A plain long kept apart from _id; the class does not relate the two, and it defaults to
     * zero.
     */
    private long swingLocalId;
    private String sensorAddress;
    private String appVersion;
    private String osType;
    private long happenedAt;
    private float backswingTime;
    /**
     * Stored as ints; a float value must be cast by the caller before it can be passed, which
     * drops its fraction, so 3.7 arrives as 3.
     */
    private int sweetX;
    private int sweetY;
    private float heaviness;
    private String handType;
    private float impactTime;
    private int impactIndex;
    private String strokeType;
    private float ballSpin;
    private float racketSpeed;
    private String platformVersion;
    /**
     * weight and height are floats stored as given; the class attaches no unit and checks no
     * range.
     */
    private float weight;
    private String handed;
    private float ballSpeed;
    private String mount;
    /**
     * Flags are ints, not booleans, so values other than 0 and 1 are accepted and stored
     * unchanged; the class gives no meaning to any particular value.
     */
    private int isRegion;
    private int is3d;
    private int isOnline;
    private float height;
    /**
     * Free-form string stored and returned as is; the class neither parses nor checks it.
     */
    private String data;
    private int swingScene;

    /**
     * Three float scores stored independently; nothing computes them from the other fields or
     * requires them to be set.
     */
    private float scoreServe;
    private float scoreSmash;
    private float scoreVolley;

    /**
     * Takes thirty arguments positionally, in field declaration order. Adjacent parameters often
     * share a type, such as sensorAddress, appVersion and osType, all Strings, or ballSpin and
     * racketSpeed, both floats, so a swapped pair compiles and silently stores each value in the
     * other's field.
     */
    public SwingDog(Long _id, long swingLocalId, String sensorAddress, String appVersion, String osType, long happenedAt, float backswingTime, int sweetX, int sweetY, float heaviness, String handType, float impactTime, int impactIndex, String strokeType, float ballSpin, float racketSpeed, String platformVersion, float weight, String handed, float ballSpeed, String mount, int isRegion, int is3d, int isOnline, float height, String data, int swingScene, float scoreServe, float scoreSmash, float scoreVolley) {
        this._id = _id;
        this.swingLocalId = swingLocalId;
        this.sensorAddress = sensorAddress;
        this.appVersion = appVersion;
        this.osType = osType;
        this.happenedAt = happenedAt;
        this.backswingTime = backswingTime;
        this.sweetX = sweetX;
        this.sweetY = sweetY;
        this.heaviness = heaviness;
        this.handType = handType;
        this.impactTime = impactTime;
        this.impactIndex = impactIndex;
        this.strokeType = strokeType;
        this.ballSpin = ballSpin;
        this.racketSpeed = racketSpeed;
        this.platformVersion = platformVersion;
        this.weight = weight;
        this.handed = handed;
        this.ballSpeed = ballSpeed;
        this.mount = mount;
        this.isRegion = isRegion;
        this.is3d = is3d;
        this.isOnline = isOnline;
        this.height = height;
        this.data = data;
        this.swingScene = swingScene;
        this.scoreServe = scoreServe;
        this.scoreSmash = scoreSmash;
        this.scoreVolley = scoreVolley;
    }

    /**
     * Leaves every field at its Java default: null for _id and the strings, zero for the numbers.
     */
    public SwingDog() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getSensorAddress() {
        return sensorAddress;
    }

    public void setSensorAddress(String sensorAddress) {
        this.sensorAddress = sensorAddress;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public long getHappenedAt() {
        return happenedAt;
    }

    public void setHappenedAt(long happenedAt) {
        this.happenedAt = happenedAt;
    }

    public float getBackswingTime() {
        return backswingTime;
    }

    public void setBackswingTime(float backswingTime) {
        this.backswingTime = backswingTime;
    }

    public int getSweetX() {
        return sweetX;
    }

    public void setSweetX(int sweetX) {
        this.sweetX = sweetX;
    }

    public int getSweetY() {
        return sweetY;
    }

    public void setSweetY(int sweetY) {
        this.sweetY = sweetY;
    }

    public float getHeaviness() {
        return heaviness;
    }

    public void setHeaviness(float heaviness) {
        this.heaviness = heaviness;
    }

    public String getHandType() {
        return handType;
    }

    public void setHandType(String handType) {
        this.handType = handType;
    }

    public float getImpactTime() {
        return impactTime;
    }

    public void setImpactTime(float impactTime) {
        this.impactTime = impactTime;
    }

    public int getImpactIndex() {
        return impactIndex;
    }

    public void setImpactIndex(int impactIndex) {
        this.impactIndex = impactIndex;
    }

    public String getStrokeType() {
        return strokeType;
    }

    public void setStrokeType(String strokeType) {
        this.strokeType = strokeType;
    }

    public float getBallSpin() {
        return ballSpin;
    }

    public void setBallSpin(float ballSpin) {
        this.ballSpin = ballSpin;
    }

    public float getRacketSpeed() {
        return racketSpeed;
    }

    public void setRacketSpeed(float racketSpeed) {
        this.racketSpeed = racketSpeed;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getHanded() {
        return handed;
    }

    public void setHanded(String handed) {
        this.handed = handed;
    }

    public float getBallSpeed() {
        return ballSpeed;
    }

    public void setBallSpeed(float ballSpeed) {
        this.ballSpeed = ballSpeed;
    }

    public String getMount() {
        return mount;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    /**
     * Returns the int as stored, with no conversion to boolean; callers decide what counts as set.
     */
    public int getIsRegion() {
        return isRegion;
    }

    public void setIsRegion(int isRegion) {
        this.isRegion = isRegion;
    }

    public int getIs3d() {
        return is3d;
    }

    public void setIs3d(int is3d) {
        this.is3d = is3d;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSwingLocalId() {
        return swingLocalId;
    }

    public void setSwingLocalId(long swingLocalId) {
        this.swingLocalId = swingLocalId;
    }

    public int getSwingScene() {
        return swingScene;
    }

    public void setSwingScene(int swingScene) {
        this.swingScene = swingScene;
    }

    public float getScoreServe() {
        return scoreServe;
    }

    public void setScoreServe(float scoreServe) {
        this.scoreServe = scoreServe;
    }

    public float getScoreSmash() {
        return scoreSmash;
    }

    public void setScoreSmash(float scoreSmash) {
        this.scoreSmash = scoreSmash;
    }

    public float getScoreVolley() {
        return scoreVolley;
    }

    public void setScoreVolley(float scoreVolley) {
        this.scoreVolley = scoreVolley;
    }
}
