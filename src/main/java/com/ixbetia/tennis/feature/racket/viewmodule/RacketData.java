/*
 * Carries one racket's catalogue details as a Serializable ListItem: maker and model ids and
 * names, frame measurements, string and swing attributes, technologies, origin, intro, QR code and
 * thumbnail link. Nothing is computed. The constructor forwards only a content value to ListItem,
 * and every other field is written and read through its own setter and getter, so callers fill the
 * object after construction.
 */
package com.ixbetia.tennis.feature.racket.viewmodule;

import java.io.Serializable;

import unnamed.ListItem;

public class RacketData extends ListItem implements Serializable {
    /**
     * Boxed, so it is null until setRacket_id runs, unlike the int ids that start at 0. Unboxing
     * it while null throws a NullPointerException.
     */
    private Long racket_id;
    private String maker_name; // 品牌厂商名
    private int maker_id;  //品牌厂商id
    private int model_id; //型号id
    private String model_name; //型号名
    private String cilo_name;  // 中文名

    /**
     * Beam, balance and grip size are kept as text, while head size, weight and length are ints.
     * Nothing in this class parses or checks either kind.
     */
    private String beam; // 大梁
    private int head_size; // 拍面
    private int weight; // 重量
    private String balance; // 平衡
    private int length; // 长度
    private String intro;
    private String qr_code;
    private String  racket_type;
    private int article;
    private String string_pattern;
    private String swing_type;
    private String grip_size; // 握拍大小
    /**
     * Stored as a plain string; this class neither loads nor validates it.
     */
    private String thumbnail_url;
    private String  umbrella_technology; // 伞状科技
    private String sub_technology; // 副科技
    private String origin; // 产地

    /**
     * The QR code accessors sit ahead of the constructor but behave like the rest: a direct read
     * and write of the field.
     */
    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    /**
     * Only content reaches ListItem. Every racket field keeps its Java default (null for strings
     * and racket_id, 0 for ints) until a setter fills it, so a caller that skips setHead_size
     * reads 0, not a missing value.
     */
    public RacketData(int content) {
        super(content);
    }

    public int getMaker_id() {
        return maker_id;
    }


    /**
     * Returns the boxed value itself, so callers comparing two ids should use equals rather than
     * ==.
     */
    public Long getRacket_id() {
        return racket_id;
    }

    public void setRacket_id(Long racket_id) {
        this.racket_id = racket_id;
    }

    public void setMaker_id(int maker_id) {
        this.maker_id = maker_id;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public String getMaker_name() {
        return maker_name;
    }

    public void setMaker_name(String maker_name) {
        this.maker_name = maker_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getCilo_name() {
        return cilo_name;
    }

    public void setCilo_name(String cilo_name) {
        this.cilo_name = cilo_name;
    }

    public String getBeam() {
        return beam;
    }

    public void setBeam(String beam) {
        this.beam = beam;
    }

    public int getHead_size() {
        return head_size;
    }

    public void setHead_size(int head_size) {
        this.head_size = head_size;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRacket_type() {
        return racket_type;
    }

    public void setRacket_type(String racket_type) {
        this.racket_type = racket_type;
    }

    public int getArticle() {
        return article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public String getString_pattern() {
        return string_pattern;
    }

    public void setString_pattern(String string_pattern) {
        this.string_pattern = string_pattern;
    }

    public String getSwing_type() {
        return swing_type;
    }

    public void setSwing_type(String swing_type) {
        this.swing_type = swing_type;
    }

    public String getGrip_size() {
        return grip_size;
    }

    public void setGrip_size(String grip_size) {
        this.grip_size = grip_size;
    }

    public String getUmbrella_technology() {
        return umbrella_technology;
    }

    public void setUmbrella_technology(String umbrella_technology) {
        this.umbrella_technology = umbrella_technology;
    }

    public String getSub_technology() {
        return sub_technology;
    }

    public void setSub_technology(String sub_technology) {
        this.sub_technology = sub_technology;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
}
