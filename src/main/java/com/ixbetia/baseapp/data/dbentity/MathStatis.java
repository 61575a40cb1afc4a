/*
 * Holds only a nullable Long id for the MATH_STATIS table, set through the constructor or setId.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "MATH_STATIS".
 */
public class MathStatis {

    private Long id;

    public MathStatis() {
    }

    public MathStatis(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
