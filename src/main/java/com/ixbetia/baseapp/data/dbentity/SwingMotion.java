/*
 * Holds one motions string together with a long lSwingId and a nullable boxed _id, as a bean with
 * a full constructor, an empty one and plain accessors; the string is stored and returned without
 * parsing or checks.
 */
package com.ixbetia.baseapp.data.dbentity;

public class SwingMotion {

    private Long _id;
    private long lSwingId;
    private String motions;

    public SwingMotion(Long _id, long lSwingId, String motions) {
        this._id = _id;
        this.lSwingId = lSwingId;
        this.motions = motions;
    }

    public SwingMotion() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getLSwingId() {
        return lSwingId;
    }

    public void setLSwingId(long lSwingId) {
        this.lSwingId = lSwingId;
    }

    public String getMotions() {
        return motions;
    }

    public void setMotions(String motions) {
        this.motions = motions;
    }

}
