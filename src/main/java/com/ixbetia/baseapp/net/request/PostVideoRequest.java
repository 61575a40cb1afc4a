/*
 * Gson-mapped body for posting a video, linking an uploaded file key to a title, optional match
 * and tag ids, score and rally position, video size and length, stroke speed and spin figures, and
 * a creation time. Every field has @SerializedName with the same name and @Expose, so it still
 * serializes when Gson is set to include only exposed fields. Every field uses a boxed type, so a
 * field never set stays null, and Gson's default settings leave null fields out of the JSON.
 */
package com.ixbetia.baseapp.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostVideoRequest {
    /**
     * Key of the uploaded file this post refers to.
     */
    @SerializedName("file_key")
    @Expose
    private String file_key;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A Long rather than a long, so a post with no match can leave it null and omit it.
     */
    @SerializedName("match_id")
    @Expose
    private Long match_id;
    /**
     * Sent as a String, unlike the numeric ids used elsewhere.
     */
    @SerializedName("tagged_user_id")
    @Expose
    private String tagged_user_id;
    @SerializedName("tagged_event_id")
    @Expose
    private Integer tagged_event_id;
    @SerializedName("device")
    @Expose
    private String device;
    /**
     * The score pair at the time of the clip; either side may be left null on its own.
     */
    @SerializedName("score_ours")
    @Expose
    private Integer score_ours;
    @SerializedName("score_theirs")
    @Expose
    private Integer score_theirs;
    /**
     * Position of the clip in the match as rally, set and game numbers, each optional.
     */
    @SerializedName("rally_number")
    @Expose
    private Integer rally_number;
    @SerializedName("set_number")
    @Expose
    private Integer set_number;
    @SerializedName("game_number")
    @Expose
    private Integer game_number;
    /**
     * A Boolean, so besides true and false it can be left null and omitted.
     */
    @SerializedName("is_collection")
    @Expose
    private Boolean is_collection;
    /**
     * An Integer code whose values this class does not define.
     */
    @SerializedName("generated_by")
    @Expose
    private Integer generated_by;
    /**
     * Width and height of the video; the unit is not fixed here.
     */
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    /**
     * A Long length; its unit is not fixed by this class.
     */
    @SerializedName("length")
    @Expose
    private Long length;
    /**
     * The speed and spin figures are optional Floats, sent only when set.
     */
    @SerializedName("serve_speed")
    @Expose
    private Float serve_speed;
    @SerializedName("forehand_speed")
    @Expose
    private Float forehand_speed;
    @SerializedName("backhand_speed")
    @Expose
    private Float backhand_speed;
    @SerializedName("forehand_spin")
    @Expose
    private Float forehand_spin;
    @SerializedName("backhand_spin")
    @Expose
    private Float backhand_spin;
    @SerializedName("rally_strokes")
    @Expose
    private Integer rally_strokes;
    /**
     * Optional float score, omitted when null.
     */
    @SerializedName("intensity_score")
    @Expose
    private Float intensity_score;
    /**
     * A Long creation time set by the client; its unit is not fixed here.
     */
    @SerializedName("client_created")
    @Expose
    private Long client_created;

    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(Long match_id) {
        this.match_id = match_id;
    }

    public String getTagged_user_id() {
        return tagged_user_id;
    }

    public void setTagged_user_id(String tagged_user_id) {
        this.tagged_user_id = tagged_user_id;
    }

    public Integer getTagged_event_id() {
        return tagged_event_id;
    }

    public void setTagged_event_id(Integer tagged_event_id) {
        this.tagged_event_id = tagged_event_id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Integer getScore_ours() {
        return score_ours;
    }

    public void setScore_ours(Integer score_ours) {
        this.score_ours = score_ours;
    }

    public Integer getScore_theirs() {
        return score_theirs;
    }

    public void setScore_theirs(Integer score_theirs) {
        this.score_theirs = score_theirs;
    }

    public Integer getRally_number() {
        return rally_number;
    }

    public void setRally_number(Integer rally_number) {
        this.rally_number = rally_number;
    }

    public Integer getSet_number() {
        return set_number;
    }

    public void setSet_number(Integer set_number) {
        this.set_number = set_number;
    }

    public Integer getGame_number() {
        return game_number;
    }

    public void setGame_number(Integer game_number) {
        this.game_number = game_number;
    }

    public Boolean getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(Boolean is_collection) {
        this.is_collection = is_collection;
    }

    public Integer getGenerated_by() {
        return generated_by;
    }

    public void setGenerated_by(Integer generated_by) {
        this.generated_by = generated_by;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public Float getServe_speed() {
        return serve_speed;
    }

    public void setServe_speed(Float serve_speed) {
        this.serve_speed = serve_speed;
    }

    public Float getForehand_speed() {
        return forehand_speed;
    }

    public void setForehand_speed(Float forehand_speed) {
        this.forehand_speed = forehand_speed;
    }

    public Float getBackhand_speed() {
        return backhand_speed;
    }

    public void setBackhand_speed(Float backhand_speed) {
        this.backhand_speed = backhand_speed;
    }

    public Float getForehand_spin() {
        return forehand_spin;
    }

    public void setForehand_spin(Float forehand_spin) {
        this.forehand_spin = forehand_spin;
    }

    public Float getBackhand_spin() {
        return backhand_spin;
    }

    public void setBackhand_spin(Float backhand_spin) {
        this.backhand_spin = backhand_spin;
    }

    public Integer getRally_strokes() {
        return rally_strokes;
    }

    public void setRally_strokes(Integer rally_strokes) {
        this.rally_strokes = rally_strokes;
    }

    public Float getIntensity_score() {
        return intensity_score;
    }

    public void setIntensity_score(Float intensity_score) {
        this.intensity_score = intensity_score;
    }

    public Long getClient_created() {
        return client_created;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

}
