package com.ixbetia.tennis.feature.game_history.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.tennis.feature.match_recording.view.MatchUserScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * The players and set scores of a match from its stored score string (see ScoreFormatter:
 * "6-4,3-6"), for the history list and the report header.
 */
public class GameUserAndScoreView extends MatchUserScoreView {

    public GameUserAndScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMatchData(int matchType, List<MatchUser> users, String scores) {
        setMatchData(matchType, users, parseSets(scores));
    }

    /**
     * matchStatus is not shown.
     */
    public void setData(int matchType, List<MatchUser> users, String scores, int matchStatus) {
        setMatchData(matchType, users, scores);
    }

    public static List<Set> parseSets(String scores) {
        List<Set> sets = new ArrayList<>();
        if (TextUtils.isEmpty(scores)) {
            return sets;
        }
        for (String item : scores.split(",")) {
            String[] pair = item.trim().split("-");
            if (pair.length == 2) {
                try {
                    Set set = new Set();
                    set.setHostScore(Integer.parseInt(pair[0].trim()));
                    set.setGuestScore(Integer.parseInt(pair[1].trim()));
                    sets.add(set);
                } catch (NumberFormatException e) {
                    // a set that is not two numbers is left out
                }
            }
        }
        return sets;
    }
}
