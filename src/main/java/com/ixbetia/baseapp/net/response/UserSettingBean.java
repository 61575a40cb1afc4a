/*
 * Read-only settings of one user as the server returns them: id, mount type, height, weight,
 * handedness, and float offsets for serve, smash and volley. With no setters, the values come only
 * from parsing the reply, and missing numbers read as 0.
 */
package com.ixbetia.baseapp.net.response;

import java.io.Serializable;

public class UserSettingBean implements Serializable {

    private long id;
    /**
     * Kept as an int code; nothing in this class gives the codes a meaning.
     */
    private int mount_type;
    private float height;
    private float weight;
    private int handed;
    private float serve_offset;
    private float smash_offset;
    private float volley_offset;

    public long getId() {
        return id;
    }

    public int getMount_type() {
        return mount_type;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getHanded() {
        return handed;
    }

    public float getServe_offset() {
        return serve_offset;
    }

    public float getSmash_offset() {
        return smash_offset;
    }

    public float getVolley_offset() {
        return volley_offset;
    }
}
