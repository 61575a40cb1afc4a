/*
 * Unit tests of TennisScoreHelper's scoring rules, plus one ScoreEventHelper lookup. The helper
 * comes from getInstance, so configure resets it and clears the finished list before installing a
 * listener that records only which side wins the match. points and games drive the helper through
 * scorePoint. Every test starts from configure(2, true), and some reconfigure before their own
 * steps.
 */
package com.ixbetia.tennis.feature.match_recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixbetia.tennis.feature.match.ScoreEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ScoreEventHelper;

/** Score rules of TennisScoreHelper (points, games, sets, tie-break, match) and ScoreEventHelper. */
@RunWith(RobolectricTestRunner.class)
public class TennisScoreRulesTest {

    private final TennisScoreHelper score = TennisScoreHelper.getInstance();
    private final List<String> finished = new ArrayList<>();

    private void configure(int winningMethod, boolean tieBreak) {
        score.reset();
        finished.clear();
        score.configure(winningMethod, tieBreak, new TennisScoreHelper.ScoreListener() {
            @Override
            public void onScoreSnapshot(TennisScoreHelper.ScoreSnapshot snapshot) {
            }

            @Override
            public void onMatchFinished(boolean home) {
                finished.add(home ? "home" : "away");
            }

            @Override
            public void onGameSeqChanged(int gameSeq) {
            }

            @Override
            public void onSetSeqChanged(int setSeq) {
            }
        });
    }

    private void points(boolean home, int count) {
        for (int i = 0; i < count; i++) {
            score.scorePoint(home);
        }
    }

    /**
     * Four straight points take a game from love, so count games all go to one side.
     */
    private void games(boolean home, int count) {
        for (int i = 0; i < count; i++) {
            points(home, 4);
        }
    }

    @Before
    public void bestOfThreeWithTieBreak() {
        configure(2, true);
    }

    @Test
    public void deuceAndAdvantage() {
        // At 3-3 the score is deuce (40 each). One more point gives AD, and the other side's reply
        // returns it to 40-40. Two more away points then win the game, which resets the points and
        // moves the game sequence to 2.
        points(true, 3);
        points(false, 3);
        assertEquals("40", score.getHomePointLabel());
        score.scorePoint(true);
        assertEquals("AD", score.getHomePointLabel());
        score.scorePoint(false);
        assertEquals("40", score.getHomePointLabel());
        assertEquals("40", score.getAwayPointLabel());
        points(false, 2);
        assertEquals(1, score.getAwayGames());
        assertEquals("0", score.getHomePointLabel());
        assertEquals(2, score.getGameSeq());
    }

    @Test
    public void tieBreakAtSixAllDecidesTheSet() {
        // Alternating games reach 6-6, where a tie-break begins with points labelled 1, then 4.
        // The seventh straight point wins the set, which resets games and moves the set sequence
        // to 2.
        for (int i = 0; i < 5; i++) {
            games(true, 1);
            games(false, 1);
        }
        games(true, 1);
        games(false, 1);
        assertEquals(6, score.getHomeGames());
        score.scorePoint(true);
        assertEquals("1", score.getHomePointLabel());
        points(true, 3);
        assertEquals("4", score.getHomePointLabel());
        assertEquals(0, score.getHomeSets());
        points(true, 3);
        assertEquals(1, score.getHomeSets());
        assertEquals(0, score.getHomeGames());
        assertEquals(2, score.getSetSeq());
    }

    @Test
    public void withoutTieBreakASetIsWonByTwoGames() {
        // Without a tie-break, play goes on past 6-6: 7-6 is not a set, 7-7 follows, and two more
        // home games make 9-7 and win the set.
        configure(2, false);
        for (int i = 0; i < 6; i++) {
            games(true, 1);
            games(false, 1);
        }
        games(true, 1);
        assertEquals(0, score.getHomeSets());
        games(false, 1);
        games(true, 2);
        assertEquals(1, score.getHomeSets());
        assertEquals(0, score.getAwaySets());
    }

    @Test
    public void matchEndsAtTheSetsTheSettingsAskFor() {
        // With method 2, twelve straight away games make two 6-0 sets and end the match with a
        // single away entry; a point after that leaves home points at 0. With method 1, two sets
        // are not enough, and a third set, 18 games in all, ends the match.
        games(false, 12);
        assertEquals(Arrays.asList("away"), finished);
        assertTrue(score.isMatchOver());
        score.scorePoint(true);
        assertEquals(0, score.getHomePoints());

        configure(1, true);
        games(true, 12);
        assertFalse(score.isMatchOver());
        games(true, 6);
        assertEquals(Arrays.asList("home"), finished);
    }

    @Test
    public void scoreEventNamesComeFromTheirIds() {
        // Id 8 maps to OPPONENT_WINNER's name, and id 0 maps to an empty string.
        assertEquals(ScoreEventType.OPPONENT_WINNER.getName(), ScoreEventHelper.getEventName(8));
        assertEquals("", ScoreEventHelper.getEventName(0));
    }
}
