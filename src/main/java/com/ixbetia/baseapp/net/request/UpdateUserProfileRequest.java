/*
 * Profile update payload with package-private fields and three telescoping constructors; any field
 * a constructor does not take stays null.
 */
package com.ixbetia.baseapp.net.request;

/**
 * Unlike its sibling requests it neither extends BaseRequest nor implements Serializable, and it
 * has no getters.
 */
public class UpdateUserProfileRequest {
    Integer handed;
    Integer weight;
    Integer height;
    Integer gender;
    String name;
    String sensorId;
    String avatarFileId;

    public UpdateUserProfileRequest(Integer handed, Integer weight, Integer height, Integer gender, String name) {
        this.handed = handed;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.name = name;
    }

    /**
     * For example, the five-argument form leaves sensorId and avatarFileId null, this form sets
     * sensorId and still leaves avatarFileId null.
     */
    public UpdateUserProfileRequest(Integer handed, Integer weight, Integer height, Integer gender, String name, String sensorId) {
        this.handed = handed;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.name = name;
        this.sensorId = sensorId;
    }

    public UpdateUserProfileRequest(Integer handed, Integer weight, Integer height, Integer gender, String name, String sensorId, String avatarFileId) {
        this.handed = handed;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.name = name;
        this.avatarFileId = avatarFileId;
        this.sensorId = sensorId;
    }
}
