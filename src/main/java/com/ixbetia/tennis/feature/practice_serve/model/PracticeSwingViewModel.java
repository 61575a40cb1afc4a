/*
 * Serializable holder for one practice swing as the serve screens show it: its position, its
 * motion samples, the stored swing record and a flag marking the sensor-guide page.
 */
package com.ixbetia.tennis.feature.practice_serve.model;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.platform.TennisMotion;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.TagStore;

public class PracticeSwingViewModel extends TagStore implements Serializable {
    public int position;
    public ArrayList<TennisMotion> motions;
    public Swing swing;
    public boolean isSensorGuide;
}
