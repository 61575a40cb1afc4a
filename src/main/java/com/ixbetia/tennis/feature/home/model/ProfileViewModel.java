/*
 * Holds the eight profile statistics the home profile screen displays, as a Serializable value
 * object. It is built either empty, with every field zero so the screen shows placeholders, or by
 * copying each statistic from a remote Profile. The fixed serialVersionUID keeps serialized copies
 * readable as long as the field set stays compatible.
 */
package com.ixbetia.tennis.feature.home.model;

import com.ixbetia.baseapp.data.remote.Profile;

import java.io.Serializable;

public class ProfileViewModel implements Serializable
{
	private static final long serialVersionUID = 3272097737666283169L;
	/**
	 * ProfileFragment truncates the float statistics to whole numbers before its zero check, so
	 * values below 1 display like zero.
	 */
	private float longest_play_session;
	private int total_strokes;
	private float fastest_serve_speed;
	private float avg_serve_speed;
	private float avg_session_duration;
	private int total_matches;
	private int total_sessions;
	/**
	 * ProfileFragment reads this as seconds and divides it by 3600 to show hours.
	 */
	private long total_play_time;

	/**
	 * Leaves all fields at zero, the state ProfileFragment renders as "--".
	 */
	public ProfileViewModel()
	{

	}

	/**
	 * Copies each value once, so later changes to profile are not reflected; a null profile throws
	 * NullPointerException.
	 */
	public ProfileViewModel(Profile profile)
	{
		longest_play_session = profile.getLongest_play_session();
		total_strokes = profile.getTotal_strokes();
		fastest_serve_speed = profile.getFastest_serve_speed();
		avg_serve_speed = profile.getAvg_serve_speed();
		avg_session_duration = profile.getAvg_session_duration();
		total_matches = profile.getTotal_matches();
		total_sessions = profile.getTotal_sessions();
		total_play_time = profile.getTotal_play_time();
	}

	public float getLongest_play_session()
	{
		return longest_play_session;
	}

	public void setLongest_play_session(float longest_play_session)
	{
		this.longest_play_session = longest_play_session;
	}

	public int getTotal_strokes()
	{
		return total_strokes;
	}

	public void setTotal_strokes(int total_strokes)
	{
		this.total_strokes = total_strokes;
	}

	public float getFastest_serve_speed()
	{
		return fastest_serve_speed;
	}

	public void setFastest_serve_speed(float fastest_serve_speed)
	{
		this.fastest_serve_speed = fastest_serve_speed;
	}

	public float getAvg_serve_speed()
	{
		return avg_serve_speed;
	}

	public void setAvg_serve_speed(float avg_serve_speed)
	{
		this.avg_serve_speed = avg_serve_speed;
	}

	public float getAvg_session_duration()
	{
		return avg_session_duration;
	}

	public void setAvg_session_duration(float avg_session_duration)
	{
		this.avg_session_duration = avg_session_duration;
	}

	public int getTotal_matches()
	{
		return total_matches;
	}

	public void setTotal_matches(int total_matches)
	{
		this.total_matches = total_matches;
	}

	public int getTotal_sessions()
	{
		return total_sessions;
	}

	public void setTotal_sessions(int total_sessions)
	{
		this.total_sessions = total_sessions;
	}

	public long getTotal_play_time()
	{
		return total_play_time;
	}

	public void setTotal_play_time(long total_play_time)
	{
		this.total_play_time = total_play_time;
	}
}
