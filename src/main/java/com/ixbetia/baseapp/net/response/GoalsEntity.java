/*
 * Parsed goal or performance figures grouped by metric. Speed, spin, precision and certain
 * percentage each come as a nested bean with one int per stroke type, while intensity is a single
 * int. Only speed and two of its fields have setters; the rest can only be filled by
 * reflection-based parsing that matches the snake_case names. A nested bean missing from the reply
 * stays null, so getters such as getSpin may return null.
 */
package com.ixbetia.baseapp.net.response;

import java.io.Serializable;

/**
 * Stroke targets (or the recent performance) per category; each value is one metric of one stroke.
 */
public class GoalsEntity implements Serializable {

    private SpeedBean speed;
    private SpinBean spin;
    private PreciseBean precise;
    /**
     * A plain int rather than a per-stroke bean, so it reads 0 when the reply leaves it out.
     */
    private int intense;
    private CertainPercentageBean certain_percentage;

    public SpeedBean getSpeed() {
        return speed;
    }

    /**
     * The bean is stored as given, so later changes made through the same SpeedBean reference show
     * up here.
     */
    public void setSpeed(SpeedBean speed) {
        this.speed = speed;
    }

    public SpinBean getSpin() {
        return spin;
    }

    public PreciseBean getPrecise() {
        return precise;
    }

    public int getIntense() {
        return intense;
    }

    public CertainPercentageBean getCertain_percentage() {
        return certain_percentage;
    }

    /**
     * The only nested bean with setters, and only forehand and backhand can be changed after
     * parsing.
     */
    public static class SpeedBean implements Serializable {
        private int forehand;
        private int backhand;
        private int serve;
        private int volley;
        private int all_ground;

        public int getForehand() {
            return forehand;
        }

        public void setForehand(int forehand) {
            this.forehand = forehand;
        }

        public int getBackhand() {
            return backhand;
        }

        public void setBackhand(int backhand) {
            this.backhand = backhand;
        }

        public int getServe() {
            return serve;
        }

        public int getVolley() {
            return volley;
        }

        public int getAll_ground() {
            return all_ground;
        }
    }

    /**
     * Has only forehand, backhand and all_ground, with no serve or volley entry, unlike the speed
     * and precision beans.
     */
    public static class SpinBean implements Serializable {
        private int forehand;
        private int backhand;
        private int all_ground;

        public int getForehand() {
            return forehand;
        }

        public int getBackhand() {
            return backhand;
        }

        public int getAll_ground() {
            return all_ground;
        }
    }

    public static class PreciseBean implements Serializable {
        private int forehand;
        private int backhand;
        private int serve;
        private int volley;
        private int all_ground;

        public int getForehand() {
            return forehand;
        }

        public int getBackhand() {
            return backhand;
        }

        public int getServe() {
            return serve;
        }

        public int getVolley() {
            return volley;
        }

        public int getAll_ground() {
            return all_ground;
        }
    }

    /**
     * Split by forehand, backhand, slice, topspin and volley, a different set of keys from the
     * other beans. Code that walks the stroke types of every bean must treat this one separately.
     */
    public static class CertainPercentageBean implements Serializable {
        private int forehand;
        private int backhand;
        private int slice;
        private int topspin;
        private int volley;

        public int getForehand() {
            return forehand;
        }

        public int getBackhand() {
            return backhand;
        }

        public int getSlice() {
            return slice;
        }

        public int getTopspin() {
            return topspin;
        }

        public int getVolley() {
            return volley;
        }
    }
}
