/*
 * Selects which swing guides are drawn, passed to Xplayer.setSwingType.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * 绘制的线（挥杆平面、手部曲线等等）
 */
public enum VeSwingType {

	PLANE,

	HAND_LINE,

	CLUB_LINE,

	BOTH_LINES,

    PLANE_AND_LINES

}
