/*
 * Keeps the running tennis score for one match in a single shared instance: raw point counts with
 * tennis labels, games, sets, and the current game and set numbers. scorePoint is the main path.
 * It adds a point, decides whether the game and then the set and match are won, pushes a snapshot
 * onto history and reports to the ScoreListener. awardGame, finishGame and finishSet force
 * results, and restore, restoreFromDatabase and the setters load state from elsewhere. configure
 * sets match length, tiebreak and listener, and reset leaves those in place.
 */
package com.ixbetia.tennis.feature.match_recording;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.tennis.R;

import java.util.Stack;

import unnamed.FocusResultsSerializer;
import unnamed.PreferenceStore;
import unnamed.ScoreState;

public class TennisScoreHelper {

  /**
   * Display values for a point within a normal game; the label fields hold these strings and are
   * compared as strings.
   */
  public enum TennisPoint {
    LOVE,
    FIFTEEN,
    THIRTY,
    FORTY,
    AD;

    public String getValue() {
      String value = "";
      switch (this) {
        case LOVE:
          value = "0";
          break;
        case FIFTEEN:
          value = "15";
          break;
        case THIRTY:
          value = "30";
          break;
        case FORTY:
          value = "40";
          break;
        case AD:
          value = "AD";
          break;
      }
      return value;
    }
  }

  /**
   * Created on first getInstance, so every caller shares one score state.
   */
  private static TennisScoreHelper instance;

  /**
   * Both numbers start at 1. Winning a set raises setSeq and puts gameSeq back to 1.
   */
  private int setSeq = 1;
  private int gameSeq = 1;
  /**
   * Null until a game is won through scorePoint, then true for home and false for away.
   */
  private Boolean lastGameWonByHome = null;
  /**
   * scorePoint pushes one snapshot per counted point. awardGame, finishGame, finishSet and reset
   * empty the stack.
   */
  private Stack<ScoreSnapshot> history = new Stack<>();

  /**
   * 2 ends the match at two sets won and 1 at three. Any other value never ends the match and
   * sends no set or match events.
   */
  private int matchType;
  private boolean tieBreakEnabled;

  private int homeSets = 0;
  private int awaySets = 0;
  private int homeGames = 0;
  private int awayGames = 0;
  /**
   * Raw point counts in the current game; the labels beside them are the strings shown outside a
   * tiebreak.
   */
  private int homePoints = 0;
  private int awayPoints = 0;
  private String homePointLabel = TennisPoint.LOVE.getValue();
  private String awayPointLabel = TennisPoint.LOVE.getValue();

  private ScoreListener listener;

  private TennisScoreHelper() { }

  public static TennisScoreHelper getInstance() {
    if (instance == null) {
      instance = new TennisScoreHelper();
    }
    return instance;
  }

  /**
   * Clears scores, sequences and history but keeps matchType, tieBreakEnabled, listener and
   * lastGameWonByHome.
   */
  public void reset() {
    homeSets = 0;
    awaySets = 0;
    homeGames = 0;
    awayGames = 0;
    homePoints = 0;
    awayPoints = 0;
    homePointLabel = TennisPoint.LOVE.getValue();
    awayPointLabel = TennisPoint.LOVE.getValue();
    setSeq = 1;
    gameSeq = 1;
    history.clear();
  }

  public void configure(int matchType, boolean tieBreakEnabled, ScoreListener listener) {
    this.matchType = matchType;
    this.tieBreakEnabled = tieBreakEnabled;
    this.listener = listener;
  }

  /**
   * Returns the field itself, so a pop by the caller also changes the helper's history.
   */
  public Stack<ScoreSnapshot> getHistory() {
    return history;
  }

  /**
   * Overwrites sets, games, points, labels and gameSeq, sends no listener events and leaves
   * history untouched.
   */
  public void restore(ScoreSnapshot snapshot) {
    homeSets = snapshot.homeSets;
    awaySets = snapshot.awaySets;
    homeGames = snapshot.homeGames;
    awayGames = snapshot.awayGames;
    homePoints = snapshot.homePoints;
    awayPoints = snapshot.awayPoints;
    homePointLabel = snapshot.homePointLabel;
    awayPointLabel = snapshot.awayPointLabel;

    gameSeq = snapshot.gameSeq;
  }

  public ScoreSnapshot snapshot() {
    ScoreSnapshot snapshot = new ScoreSnapshot();
    snapshot.homeSets = homeSets;
    snapshot.awaySets = awaySets;
    snapshot.homeGames = homeGames;
    snapshot.awayGames = awayGames;
    snapshot.homePoints = homePoints;
    snapshot.awayPoints = awayPoints;
    snapshot.homePointLabel = homePointLabel;
    snapshot.awayPointLabel = awayPointLabel;
    return snapshot;
  }

  /**
   * With matchType 2, a 2-1 set score ends the match. scorePoint checks this first, so no points
   * count afterwards.
   */
  public boolean isMatchOver() {
    if (matchType == 2) {
      return homeSets == 2 || awaySets == 2;
    } else if (matchType == 1) {
      return homeSets == 3 || awaySets == 3;
    }
    return false;
  }

  public int getGameSeq() {
    return gameSeq;
  }

  public int getSetSeq() {
    return setSeq;
  }

  public int getHomePoints() {
    return homePoints;
  }

  public void setHomePoints(int homePoints) {
    this.homePoints = homePoints;
  }

  public int getAwayPoints() {
    return awayPoints;
  }

  public void setAwayPoints(int awayPoints) {
    this.awayPoints = awayPoints;
  }

  public int getHomeGames() {
    return homeGames;
  }

  public void setHomeGames(int homeGames) {
    this.homeGames = homeGames;
  }

  public int getAwayGames() {
    return awayGames;
  }

  public void setAwayGames(int awayGames) {
    this.awayGames = awayGames;
  }

  public int getAwaySets() {
    return awaySets;
  }

  public void setAwaySets(int awaySets) {
    this.awaySets = awaySets;
  }

  public int getHomeSets() {
    return homeSets;
  }

  public void setHomeSets(int homeSets) {
    this.homeSets = homeSets;
  }

  /**
   * At 6-6 games with tiebreak on, the raw count is shown, for example "5", instead of the tennis
   * label.
   */
  public String getHomePointLabel() {
    if (tieBreakEnabled) {
      if (homeGames == 6 && awayGames == 6) {
        return String.valueOf(homePoints);
      }
    }
    return homePointLabel;
  }

  public void setHomePointLabel(String homePointLabel) {
    this.homePointLabel = homePointLabel;
  }

  public String getAwayPointLabel() {
    if (tieBreakEnabled) {
      if (homeGames == 6 && awayGames == 6) {
        return String.valueOf(awayPoints);
      }
    }
    return awayPointLabel;
  }

  public void setAwayPointLabel(String awayPointLabel) {
    this.awayPointLabel = awayPointLabel;
  }


  /**
   * Gives the game to the side with more points, so 3-1 gives home a game. Equal points give no
   * game, but gameSeq still advances. Unlike awardGame, this never awards a set.
   */
  public void finishGame() {
    if (homePoints > awayPoints) {
      homeGames++;
    } else if (homePoints < awayPoints) {
      awayGames++;
    }
    gameSeq++;
    if (listener != null) {
      listener.onGameSeqChanged(gameSeq);
    }
    resetPointLabels();
    history.clear();
  }

  /**
   * to true gives the game to home. gameSeq is raised before the set check, so if the set is won
   * the listener is told 1.
   */
  public void awardGame(boolean to) {
    gameSeq++;
    if (to) {
      homeGames++;
      if (tieBreakEnabled) {
        // With tiebreak on, 6 games win the set only if the other side has 4 or fewer, and 7
        // always wins: 6-4 and 7-5 win, 6-5 plays on.
        if ((homeGames == 6 && awayGames < 5) || (homeGames == 7)) {
          awardSetToHome();
        }
      } else {
        // Without tiebreak, the set needs at least 6 games and a two-game lead, so 6-5 plays on
        // and 8-6 wins.
        if (homeGames > 5 && ((homeGames - awayGames) > 1)) {
          awardSetToHome();
        }
      }
    } else {
      awayGames++;
      if (tieBreakEnabled) {
        if ((awayGames == 6 && homeGames < 5) || (awayGames == 7)) {
          awardSetToAway();
        }
      } else {
        if (awayGames > 5 && ((awayGames - homeGames) > 1)) {
          awardSetToAway();
        }
      }
    }

    if (listener != null) {
      listener.onGameSeqChanged(gameSeq);
    }
    resetPointLabels();
    history.clear();
  }

  /**
   * Awards the set to the side with more games; equal games award nothing. Points are left as they
   * are.
   */
  public void finishSet() {
    if (homeGames > awayGames) {
      awardSetToHome();
    } else if (homeGames < awayGames) {
      awardSetToAway();
    }

    history.clear();
  }

  public void setGameSeq(int gameSeq) {
    this.gameSeq = gameSeq;
  }
  public void setSetSeq(int setSeq) {
    this.setSeq = setSeq;
  }

  public Boolean getLastGameWonByHome() {
    return lastGameWonByHome;
  }

  /**
   * toSelf true scores for home. A game is won at four or more points (seven in a tiebreak) with a
   * two-point lead, for example 4-2 or 6-4. Does nothing once the match is over.
   */
  public void scorePoint(boolean toSelf) {
    if (isMatchOver()) {
      return;
    }

    if (toSelf) {
      homePoints++;
      // The bar is 6 points at 6-6 games with tiebreak on, otherwise 3. At 3-3 a home point makes
      // 4-3, a one-point lead, so the game goes on and the label moves to AD.
      if (homePoints > (tieBreakEnabled && homeGames == 6 && awayGames == 6 ? 6 : 3) && ((homePoints - awayPoints) > 1)) {
        // If a set is awarded below, gameSeq is set back to 1 before the listener hears of it.
        gameSeq++;
        homeGames++;

        if (tieBreakEnabled) {
          if ((homeGames == 6 && awayGames < 5) || (homeGames == 7)) {
            awardSetToHome();
          }
        } else {
          if (homeGames > 5 && ((homeGames - awayGames) > 1)) {
            awardSetToHome();
          }
        }

        // Points are cleared after the set check, so the snapshot pushed below records 0-0 after a
        // game win.
        resetPointLabels();
        if (listener != null) {
          this.lastGameWonByHome = true;
          listener.onGameSeqChanged(gameSeq);
        }
      } else {
        advancePointLabel(true);
      }
    } else {
      // Mirrors the home branch with the sides swapped, including the same set rules.
      awayPoints++;
      if (awayPoints > (tieBreakEnabled && homeGames == 6 && awayGames == 6 ? 6 : 3) && ((awayPoints - homePoints) > 1)) {
        gameSeq++;
        awayGames++;

        if (tieBreakEnabled) {
          if ((awayGames == 6 && homeGames < 5) || (awayGames == 7)) {
            awardSetToAway();
          }
        } else {
          if (awayGames > 5 && ((awayGames - homeGames) > 1)) {
            awardSetToAway();
          }
        }

        resetPointLabels();
        if (listener != null) {
          this.lastGameWonByHome = false;
          listener.onGameSeqChanged(gameSeq);
        }
      } else {
        advancePointLabel(false);
      }
    }

    // Unlike snapshot(), this copy also carries gameSeq.
    ScoreSnapshot snapshot = new ScoreSnapshot();
    snapshot.homeSets = homeSets;
    snapshot.awaySets = awaySets;
    snapshot.homeGames = homeGames;
    snapshot.awayGames = awayGames;
    snapshot.homePoints = homePoints;
    snapshot.awayPoints = awayPoints;
    snapshot.homePointLabel = homePointLabel;
    snapshot.awayPointLabel = awayPointLabel;
    snapshot.gameSeq = gameSeq;
    history.push(snapshot);

    // Sent for every counted point, after any game, set or match events fired above.
    if (listener != null) {
      listener.onScoreSnapshot(snapshot);
    }
  }

  /**
   * Listener events fire before resetGameCounts, so a listener reading the games still sees the
   * winning score, for example 6-4.
   */
  private void awardSetToHome() {
    setSeq++;
    gameSeq = 1;
    homeSets++;
    // onSetSeqChanged is sent only when the match goes on; the deciding set sends onMatchFinished
    // instead.
    if (matchType == 2) {
      // 两盘制时, 先胜两盘
      if (homeSets == 2) {
        if (listener != null) {
          listener.onMatchFinished(true);
        }
      } else {
        if (listener != null) {
          listener.onSetSeqChanged(setSeq);
        }
      }
    } else if (matchType == 1) {
      // 三盘制, 先胜三盘
      if (homeSets == 3) {
        if (listener != null) {
          listener.onMatchFinished(true);
        }
      } else {
        if (listener != null) {
          listener.onSetSeqChanged(setSeq);
        }
      }
    }

    resetGameCounts();
  }

  /**
   * Same steps as awardSetToHome, for the away side.
   */
  private void awardSetToAway() {
    setSeq++;
    gameSeq = 1;
    awaySets++;
    if (matchType == 2) {
      if (awaySets == 2) {
        if (listener != null) {
          listener.onMatchFinished(false);
        }
      } else {
        if (listener != null) {
          listener.onSetSeqChanged(setSeq);
        }
      }
    } else if (matchType == 1) {
      if (awaySets == 3) {
        if (listener != null) {
          listener.onMatchFinished(false);
        }
      } else {
        if (listener != null) {
          listener.onSetSeqChanged(setSeq);
        }
      }
    }

    resetGameCounts();
  }

  /**
   * Zeroes the raw points as well as the labels, which starts a fresh game.
   */
  public void resetPointLabels() {
    homePoints = 0;
    awayPoints = 0;
    homePointLabel = TennisPoint.LOVE.getValue();
    awayPointLabel = TennisPoint.LOVE.getValue();
  }

  /**
   * Clears games only; sets and sequence numbers are untouched.
   */
  public void resetGameCounts() {
    homeGames = 0;
    awayGames = 0;
  }

  public void restoreFromDatabase(Match match) {
    // Scores come from the stored preference JSON, and are left as they are if nothing parses. The
    // sequence numbers come from the latest stored Game, which is stored after they have moved on
    // to the next game (and set), so they are taken as they are.
    String json = PreferenceStore.getInstance().getString(R.string.pref_score_state);
    ScoreState localState = FocusResultsSerializer.fromJson(json, ScoreState.class);
    if (localState != null) {
      setHomeSets(localState.getHomeSets());
      setAwaySets(localState.getAwaySets());
      setHomeGames(localState.getHomeGames());
      setAwayGames(localState.getAwayGames());
      setHomePointLabel(localState.getHomePointLabel());
      setAwayPointLabel(localState.getAwayPointLabel());
      setHomePoints(localState.getHomePoints());
      setAwayPoints(localState.getAwayPoints());
    }

    // 查询最新的game
    Game lastGame = DBManager.getInstance().queryLatestGameInMatch(match.get_id());
    // With no stored Game, both sequence numbers go back to 1.
    if (lastGame != null) {
      setGameSeq(lastGame.getGameSeq());
      setSetSeq(lastGame.getSetSeq());
    } else {
      setSetSeq(1);
      setGameSeq(1);
    }
  }

  /**
   * Steps one side's label from 0 to 15, 30 and 40. At 40 against 40 it becomes AD; at 40 against
   * AD the other side drops back to 40, so 40-AD plus a home point gives 40-40. scorePoint handles
   * game wins before calling this.
   */
  private void advancePointLabel(boolean self) {
    if (self) {
      if (homePointLabel.equals(TennisPoint.LOVE.getValue())) {
        homePointLabel = TennisPoint.FIFTEEN.getValue();
      } else if (homePointLabel.equals(TennisPoint.FIFTEEN.getValue())) {
        homePointLabel = TennisPoint.THIRTY.getValue();
      } else if (homePointLabel.equals(TennisPoint.THIRTY.getValue())) {
        homePointLabel = TennisPoint.FORTY.getValue();
      } else if (homePointLabel.equals(TennisPoint.FORTY.getValue())) {
        if (awayPointLabel.equals(TennisPoint.FORTY.getValue())) {
          homePointLabel = TennisPoint.AD.getValue();
        } else if (awayPointLabel.equals(TennisPoint.AD.getValue())) {
          awayPointLabel = TennisPoint.FORTY.getValue();
        } else {
          homePointLabel = TennisPoint.LOVE.getValue();
        }
      }
    } else {
      if (awayPointLabel.equals(TennisPoint.LOVE.getValue())) {
        awayPointLabel = TennisPoint.FIFTEEN.getValue();
      } else if (awayPointLabel.equals(TennisPoint.FIFTEEN.getValue())) {
        awayPointLabel = TennisPoint.THIRTY.getValue();
      } else if (awayPointLabel.equals(TennisPoint.THIRTY.getValue())) {
        awayPointLabel = TennisPoint.FORTY.getValue();
      } else if (awayPointLabel.equals(TennisPoint.FORTY.getValue())) {
        if (homePointLabel.equals(TennisPoint.FORTY.getValue())) {
          awayPointLabel = TennisPoint.AD.getValue();
        } else if (homePointLabel.equals(TennisPoint.AD.getValue())) {
          homePointLabel = TennisPoint.FORTY.getValue();
        } else {
          awayPointLabel = TennisPoint.LOVE.getValue();
        }
      }
    }
  }

  /**
   * A plain copy of the score; its fields hold primitives and strings, so later changes in the
   * helper do not affect it.
   */
  public static class ScoreSnapshot {

    public int homeSets;
    public int awaySets;
    public int homeGames;
    public int awayGames;
    public int homePoints;
    public int awayPoints;
    public String homePointLabel;
    public String awayPointLabel;
    public int gameSeq;
  }

  public interface ScoreListener {

    /**
     * Called once per counted point, after the point is applied.
     */
    void onScoreSnapshot(ScoreSnapshot snapshot);

    /**
     * home is true when home has won the match.
     */
    void onMatchFinished(boolean home);

    /**
     * Receives the new game number after a game ends; it is 1 when that game also ended a set.
     */
    void onGameSeqChanged(int gameSeq);

    /**
     * Called only for set wins that do not end the match.
     */
    void onSetSeqChanged(int setSeq);
  }

  /**
   * Debug line built from the label getters, so tiebreak labels appear as counts. The arguments
   * are labels, points, games and sets, in that order.
   */
  public String describe() {
    return String.format("pointH %s, pointO %s, gameH %d, gameO %d, setH %d, setO %d, matchH %d, matchO %d",
        getHomePointLabel(), getAwayPointLabel(), getHomePoints(), getAwayPoints(), getHomeGames(), getAwayGames(), getHomeSets(), getAwaySets());
  }

}
