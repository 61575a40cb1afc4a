/*
 * Holds one RACKET row as a plain data object with no DAO session or relations;
 * UserRacket.getRacket loads it by racket_id through RacketDao, and UserRacket.setRacket copies
 * its racket_id. The empty constructor leaves every field at zero or null, and the seven-argument
 * one fills the fields in declared order.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "RACKET".
 */
public class Racket {

    /**
     * Primitive, so never null; a Racket built with the empty constructor has racket_id 0, which
     * UserRacket.setRacket copies as is.
     */
    private long racket_id;
    private int maker_id;
    private String maker_name;
    private String model_name;
    private int cilo_id;
    private String cilo_name;
    private String image_id;

    public Racket() {
    }

    /**
     * Runs of int and String parameters are positional, so argument order must match the field
     * order.
     */
    public Racket(long racket_id, int maker_id, String maker_name, String model_name, int cilo_id, String cilo_name, String image_id) {
        this.racket_id = racket_id;
        this.maker_id = maker_id;
        this.maker_name = maker_name;
        this.model_name = model_name;
        this.cilo_id = cilo_id;
        this.cilo_name = cilo_name;
        this.image_id = image_id;
    }

    public long getRacket_id() {
        return racket_id;
    }

    public void setRacket_id(long racket_id) {
        this.racket_id = racket_id;
    }

    public int getMaker_id() {
        return maker_id;
    }

    public void setMaker_id(int maker_id) {
        this.maker_id = maker_id;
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

    public int getCilo_id() {
        return cilo_id;
    }

    public void setCilo_id(int cilo_id) {
        this.cilo_id = cilo_id;
    }

    public String getCilo_name() {
        return cilo_name;
    }

    public void setCilo_name(String cilo_name) {
        this.cilo_name = cilo_name;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
