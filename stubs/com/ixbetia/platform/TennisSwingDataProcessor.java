// Stand-in for the native swing-analysis engine (com.ixbetia.platform, a JNI library that can't be
// had here). It computes each swing from the packet's own fields with the plain rules below, so the
// same packet always gives the same swing; rallies are grouped by the time between swings.
package com.ixbetia.platform;

import java.util.ArrayList;

/**
 * Swing packet, as the stand-in sensor (com.ixbetia.ble) sends it; signed values big-endian:
 * <pre>
 *  0-1  horizontal angular velocity at impact, deg/s (+ forehand direction of a right-hander)
 *  2-3  vertical angular velocity at impact, deg/s (+ racket head rising)
 *  4-5  racket height at impact above the shoulder, mm
 *  6-7  backswing duration, ms
 *  8    impact offset across the strings, mm      9  impact offset along the strings, mm
 *  10-11 impact shock, 0.1 g (0: the ball was missed, not a stroke)
 *  12   1 when the ball hit the frame             13 packet kind (1 swing, 2 3D swing)
 *  14-15 follow-through duration, ms              16 3D packets: number of 10 ms motion frames
 * </pre>
 * Rules: racket speed = |angular velocity| x 0.6 m x 3.6 (km/h); side from the sign of the
 * horizontal velocity (mirrored for a left-handed player); above 400 mm: SERVE when it opens a rally,
 * else SMASH; under 50 km/h with a backswing under 250 ms: VOLLEY; else by the vertical share of the
 * velocity: over 0.35 TOPSPIN, under -0.2 SLICE, else FLAT. Ball speed = racket speed x 1.3 x
 * (1 - offset/100, at least 0.5), halved on a frame hit; spin = 2 x |vertical velocity| rpm; CENTER
 * when the offset is within 25 mm. A swing more than 5 s after the previous one ends the open rally
 * and opens a new one. In a volley training session every stroke below 400 mm is a VOLLEY; in a smash
 * training session every stroke above it is a SMASH.
 */
public class TennisSwingDataProcessor {
    static final long RALLY_GAP_MS = 5000;

    private TennisPlayersInfo players;
    private TennisGameConfig config;
    private TennisRallyMeta rally;
    private long lastSwingTime;
    private TennisSwingType trainingType;

    private TennisSwingDataProcessor(TennisPlayersInfo players) {
        this.players = players;
    }

    public static TennisSwingDataProcessor createSwingDataProcessor(TennisPlayersInfo players, TennisDetachContext context) {
        return new TennisSwingDataProcessor(players);
    }

    public void setGamePlayersInfo(TennisPlayersInfo players) {
        this.players = players;
    }

    public void setMatchConfig(TennisGameConfig config) {
        this.config = config;
    }

    public synchronized void startMatch() {
        rally = null;
        lastSwingTime = 0;
    }

    public synchronized void endMatch() {
        rally = null;
        lastSwingTime = 0;
    }

    public void startVolleyTrainingSession() {
        trainingType = TennisSwingType.VOLLEY;
    }

    public void exitVolleyTrainingSession() {
        trainingType = null;
    }

    public void startSmashTrainingSession() {
        trainingType = TennisSwingType.SMASH;
    }

    public void exitSmashTrainingSession() {
        trainingType = null;
    }

    /**
     * Null for a packet too short to hold a swing.
     */
    public synchronized TennisMetaInfo parseData(byte[] data, long timestamp, int sensorId) {
        if (data == null || data.length < 16) {
            return null;
        }
        TennisMetaInfo info = new TennisMetaInfo();
        info.sensorId = sensorId;
        info.timestamp = timestamp;
        info.validStroke = s16(data, 10) > 0;
        if (!info.validStroke) {
            return info;
        }
        if (rally != null && timestamp - lastSwingTime > RALLY_GAP_MS) {
            info.rallyEnd = true;
            info.rallyMeta = rally;
            rally = null;
        }
        if (rally == null) {
            rally = new TennisRallyMeta();
            rally.timestampRallyStart = timestamp;
            info.rallyStart = true;
        }
        analyse(info, data, info.rallyStart);
        addToRally(rally, info);
        lastSwingTime = timestamp;
        if (!info.rallyEnd) {
            info.rallyMeta = rally;
        }
        return info;
    }

    /**
     * Like parseData, plus the packet's motion frames; 3D swings are single strokes, outside rallies.
     */
    public synchronized Tennis3dData parse3dData(byte[] data, long timestamp, int sensorId) {
        if (data == null || data.length < 17) {
            return null;
        }
        TennisMetaInfo info = new TennisMetaInfo();
        info.sensorId = sensorId;
        info.timestamp = timestamp;
        info.validStroke = s16(data, 10) > 0;
        analyse(info, data, true);
        Tennis3dMetaInfo meta = new Tennis3dMetaInfo(info);
        meta.backswingTime = s16(data, 6);
        meta.impactTime = s16(data, 14);
        meta.motionCnt = info.validStroke ? data[16] & 0xff : 0;
        meta.impactPosIdx = Math.min(Math.max(meta.motionCnt - 1, 0), (int) (meta.backswingTime / 10));
        return new Tennis3dData(meta, motions(data, meta));
    }

    /**
     * Closes the open rally. With none open the rally meta is empty (start time 0).
     */
    public synchronized TennisMetaInfo gameRallyEndedByTimer() {
        TennisMetaInfo info = new TennisMetaInfo();
        info.rallyEnd = true;
        if (rally != null) {
            info.rallyMeta = rally;
            info.timestamp = rally.timestampRallyEnd;
        }
        rally = null;
        return info;
    }

    private void analyse(TennisMetaInfo info, byte[] data, boolean opensRally) {
        float horizontal = s16(data, 0);
        float vertical = s16(data, 2);
        int height = s16(data, 4);
        int backswing = s16(data, 6);
        int offX = data[8];
        int offY = data[9];
        TennisUserInfo player = players == null ? null : players.get(info.sensorId);
        if (player != null && player.handSide == HandSide.LEFT) {
            horizontal = -horizontal;
        }
        double omega = Math.sqrt(horizontal * horizontal + vertical * vertical);
        info.racketSpeed = (float) (Math.toRadians(omega) * 0.6 * 3.6);
        info.swingSide = horizontal >= 0 ? TennisSwingSide.FORHAND : TennisSwingSide.BACKHAND;
        double share = omega == 0 ? 0 : vertical / omega;
        if (height > 400) {
            info.swingType = opensRally && trainingType != TennisSwingType.SMASH ? TennisSwingType.SERVE : TennisSwingType.SMASH;
        } else if (trainingType == TennisSwingType.VOLLEY || info.racketSpeed < 50 && backswing < 250) {
            info.swingType = TennisSwingType.VOLLEY;
        } else if (share > 0.35) {
            info.swingType = TennisSwingType.TOPSPIN;
        } else if (share < -0.2) {
            info.swingType = TennisSwingType.SLICE;
        } else {
            info.swingType = TennisSwingType.FLAT;
        }
        double offset = Math.sqrt(offX * offX + offY * offY);
        info.hitFrame = data[12] == 1;
        double ball = info.racketSpeed * 1.3 * Math.max(0.5, 1 - offset / 100);
        info.ballSpeed = (float) (info.hitFrame ? ball / 2 : ball);
        info.ballSpin = Math.abs(vertical) * 2;
        info.heaviness = info.ballSpeed * (1 + info.ballSpin / 3000f) / 10;
        info.impactPosition = new TennisImpactPosition(offX, offY);
        info.impactRegion = offset <= 25 ? TennisImpactResgion.CENTER : TennisImpactResgion.EDGE;
        float score = Math.min(100, info.ballSpeed / 2);
        info.scoreServe = info.swingType == TennisSwingType.SERVE ? score : 0;
        info.scoreSmash = info.swingType == TennisSwingType.SMASH ? score : 0;
        info.scoreVolley = info.swingType == TennisSwingType.VOLLEY ? score : 0;
    }

    private static void addToRally(TennisRallyMeta r, TennisMetaInfo s) {
        r.rallyStrikes++;
        r.speedSum += s.ballSpeed;
        r.timestampRallyEnd = s.timestamp;
        r.scoreId = s.sensorId;
        if (s.swingType == TennisSwingType.SERVE) {
            if (r.rallyStrikes == 1) {
                r.serveId = s.sensorId;
                r.serveSpeed = s.ballSpeed;
                r.serveSpin = s.ballSpin;
            }
        } else if (s.swingType == TennisSwingType.VOLLEY) {
            r.maxVolleySpeed = Math.max(r.maxVolleySpeed, s.ballSpeed);
        } else if (s.swingSide == TennisSwingSide.FORHAND) {
            r.maxForehandSpeed = Math.max(r.maxForehandSpeed, s.ballSpeed);
            r.maxForehandSpin = Math.max(r.maxForehandSpin, s.ballSpin);
        } else {
            r.maxBackhandSpeed = Math.max(r.maxBackhandSpeed, s.ballSpeed);
            r.maxBackhandSpin = Math.max(r.maxBackhandSpin, s.ballSpin);
        }
    }

    /**
     * Frame k turns the racket about the vertical and the side axis by the packet's angular
     * velocities times (k x 10 ms - backswing), so the impact frame faces forward; the hand sits on a
     * 0.6 m arm from the shoulder and the racket head 0.6 m beyond the hand.
     */
    private ArrayList<TennisMotion> motions(byte[] data, Tennis3dMetaInfo meta) {
        ArrayList<TennisMotion> list = new ArrayList<>();
        double wh = Math.toRadians(s16(data, 0));
        double wv = Math.toRadians(s16(data, 2));
        float shoulder = 1.4f;
        for (int k = 0; k < meta.motionCnt; k++) {
            double t = (k * 10 - meta.backswingTime) / 1000.0;
            double a = wh * t;
            double b = wv * t;
            float ca = (float) Math.cos(a), sa = (float) Math.sin(a), cb = (float) Math.cos(b), sb = (float) Math.sin(b);
            // rotation about z (a) times rotation about x (b)
            float[] m = {ca, -sa * cb, sa * sb, sa, ca * cb, -ca * sb, 0, sb, cb};
            float[] hand = {0.6f * m[1], 0.6f * m[4], shoulder + 0.6f * m[7]};
            float[] head = {hand[0] + 0.6f * m[1], hand[1] + 0.6f * m[4], hand[2] + 0.6f * m[7]};
            list.add(new TennisMotion(m, hand, head));
        }
        return list;
    }

    private static int s16(byte[] d, int i) {
        return (short) (((d[i] & 0xff) << 8) | (d[i + 1] & 0xff));
    }
}
