/*
 * Holds one video clip's data as a list row. The int view type goes to ListItem through the only
 * constructor. Every other value is a plain field whose getter and setter store or return it
 * unchanged, with no checks and no derived values. The fields tie the clip to a match through both
 * a local and a server match id, and place it by set, game and rally sequence numbers. They also
 * record size, length, upload ids and thumbnail, and carry swing figures and the tagged players.
 * Because the class is Serializable, Java serialization writes each of these non-transient fields.
 */
package com.ixbetia.tennis.feature.match_report.data;

import com.ixbetia.baseapp.data.dbentity.User;

import java.io.Serializable;
import java.util.List;

import unnamed.ListItem;

public class VideoData extends ListItem implements Serializable{

    /**
     * Boxed, unlike the other ids, so it stays null until set_id runs, even though the getter and
     * setter both use primitive long.
     */
    private Long _id;
    private long sId;// 视频unique id
    private long clientCreatedTime;// 客户端的视频创建时间 long
    private String localPath;// 本地视频的路径 String
    private int gameSeq;
    private int setSeq;
    private long lMatchId;// 本地的matchId long
    private long sMatchId;// 服务器的matchId long
    private int width; // 视频宽 int
    private int height;// 视频高 int
    private int videoType;// 视频类型 int
    private String fileId;// 文件上传的fileId String
    private String mediaId;// 文件上传的mediaId String
    private boolean isCollection;// 视频是否已经收藏标志 boolean
    private long creatorId;// 视频创建者
    private int length;// 视频时长
    private int hostGameScore;
    private int guestGameScore;
    private int taggedEventId;
    private String thumbUrl;// 视频缩略图地址
    /**
     * Not transient, so serializing a VideoData also serializes this list. That succeeds only if
     * the list object and each User in it are Serializable.
     */
    private List<User> taggedUsers;// 球员列表
    private long timelineEventHappendTime;
    private float mostSpin;
    private long swingCnt;
    private float maxIntensityScore;
    private float fastestSwing;
    private int rallySeq;
    /**
     * A plain flag with no effect inside this class; changing it here starts or stops nothing.
     */
    private boolean isPlaying;

    /**
     * No field is set here, so numbers start at zero, flags at false, and references, including
     * _id, at null.
     */
    public VideoData(int viewType) {
        super(viewType);
    }


    /**
     * Unboxes _id on return, so on an object whose set_id has not run it throws
     * NullPointerException rather than returning 0.
     */
    public long get_id() {
        return _id;
    }

    /**
     * Autoboxes the argument, so _id cannot be put back to null through this setter.
     */
    public void set_id(long _id) {
        this._id = _id;
    }

    public long getsId() {
        return sId;
    }

    public void setsId(long sId) {
        this.sId = sId;
    }

    public long getClientCreatedTime() {
        return clientCreatedTime;
    }

    public void setClientCreatedTime(long clientCreatedTime) {
        this.clientCreatedTime = clientCreatedTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getGameSeq() {
        return gameSeq;
    }

    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public long getlMatchId() {
        return lMatchId;
    }

    public void setlMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    /**
     * Kept beside lMatchId; neither match id is derived from the other, so each must be set on its
     * own.
     */
    public long getsMatchId() {
        return sMatchId;
    }

    public void setsMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(int hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public int getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(int guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getTaggedEventId() {
        return taggedEventId;
    }

    public void setTaggedEventId(int taggedEventId) {
        this.taggedEventId = taggedEventId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this item. It
     * is null if setTaggedUsers never ran.
     */
    public List<User> getTaggedUsers() {
        return taggedUsers;
    }

    /**
     * Keeps the caller's reference as is, and null is accepted.
     */
    public void setTaggedUsers(List<User> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public long getTimelineEventHappendTime() {
        return timelineEventHappendTime;
    }

    public void setTimelineEventHappendTime(long timelineEventHappendTime) {
        this.timelineEventHappendTime = timelineEventHappendTime;
    }

    public float getMostSpin() {
        return mostSpin;
    }

    public void setMostSpin(float mostSpin) {
        this.mostSpin = mostSpin;
    }

    public long getSwingCnt() {
        return swingCnt;
    }

    public void setSwingCnt(long swingCnt) {
        this.swingCnt = swingCnt;
    }

    public float getMaxIntensityScore() {
        return maxIntensityScore;
    }

    public void setMaxIntensityScore(float maxIntensityScore) {
        this.maxIntensityScore = maxIntensityScore;
    }

    public float getFastestSwing() {
        return fastestSwing;
    }

    public void setFastestSwing(float fastestSwing) {
        this.fastestSwing = fastestSwing;
    }

    public int getRallySeq() {
        return rallySeq;
    }

    public void setRallySeq(int rallySeq) {
        this.rallySeq = rallySeq;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
