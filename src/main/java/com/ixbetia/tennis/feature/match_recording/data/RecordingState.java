package com.ixbetia.tennis.feature.match_recording.data;

/**
 *  RecordingState: 比赛状态
 */

public enum  RecordingState {

    //准备
    PREPARE,
    //正在记录
    RECORDING,
    //等待暂停的状态
    PAUSING,
    //已暂停
    PAUSED
}
