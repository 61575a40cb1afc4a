/*
 * Header showing both sides of a match: up to two avatars and a name per side, plus one score text
 * per set on each row. setMatchData is the entry point. It clears old score views, toggles the
 * second avatars, builds the teams from the user list, and loads avatars and names. Then it adds
 * one text per set on each row through addScoreView. Calling it again rebuilds the score rows
 * rather than appending.
 */
package com.ixbetia.tennis.feature.match_recording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.tennis.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FontManager;
import unnamed.MatchTeam;
import unnamed.MatchTeamsBuilder;
import unnamed.DensityUtil;
import unnamed.AvatarLoader;

public class MatchUserScoreView extends RelativeLayout {

  ImageView hostPlayer1; //主队第一个运动员头像
  ImageView hostPlayer2; //主队第二个运动员头像，主队是单打的话隐藏

  LinearLayout hostScoreLayout; //主队比分

  ImageView opponentPlayer1; //客队第一个运动员头像
  ImageView opponentPlayer2; //客队第二个运动员头像，客队是单打的话隐藏

  LinearLayout opponentScoreLayout; //客队比分

  TextView hostNameText; //主队名字
  TextView opponentNameText; //客队名字

  private Context context;

  public MatchUserScoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    View view = View.inflate(context, R.layout.match_user_and_score, null);
    hostPlayer1 = (ImageView) view.findViewById(R.id.iv_host_play1);
    hostPlayer2 = (ImageView) view.findViewById(R.id.iv_host_play2);
    hostScoreLayout = (LinearLayout) view.findViewById(R.id.layout_host_score);
    opponentPlayer1 = (ImageView) view.findViewById(R.id.iv_opponent_play1);
    opponentPlayer2 = (ImageView) view.findViewById(R.id.iv_opponent_play2);
    opponentScoreLayout = (LinearLayout) view.findViewById(R.id.layout_opponent_score);
    hostNameText = (TextView) view.findViewById(R.id.tv_host_name);
    opponentNameText = (TextView) view.findViewById(R.id.tv_opponent_name);
    addView(view);
  }

  public void setMatchData(int sportType, List<MatchUser> users, List<Set> sets) {

    hostScoreLayout.removeAllViews();
    opponentScoreLayout.removeAllViews();

    // Only the singles and doubles values change visibility; any other sport type leaves the
    // second avatars as they were.
    if (sportType == GameMatchType.SINGLE_MATCH.getValue()) {
      hostPlayer2.setVisibility(GONE);
      opponentPlayer2.setVisibility(GONE);
    } else if (sportType == GameMatchType.DOUBLE_MATCH.getValue()) {
      hostPlayer2.setVisibility(VISIBLE);
      opponentPlayer2.setVisibility(VISIBLE);
    }

    // first feeds the host avatars and name, second the opponent's.
    Pair<MatchTeam, MatchTeam> matchTeamPair = MatchTeamsBuilder.buildTeams(users, sportType, false);

    if (sportType == GameMatchType.SINGLE_MATCH.getValue()) {
      //单打，只有两个人，一人一队
      AvatarLoader.loadAvatar(context, hostPlayer1, matchTeamPair.first.getPlayer1Avatar(), matchTeamPair.first.getPlayer1Rating());
      AvatarLoader.loadAvatar(context, opponentPlayer1, matchTeamPair.second.getPlayer1Avatar(), matchTeamPair.second.getPlayer1Rating());
    } else {
      AvatarLoader.loadAvatar(context, hostPlayer1, matchTeamPair.first.getPlayer1Avatar(), matchTeamPair.first.getPlayer1Rating());
      AvatarLoader.loadAvatar(context, opponentPlayer1, matchTeamPair.second.getPlayer1Avatar(),
          matchTeamPair.second.getPlayer1Rating());

      AvatarLoader.loadAvatar(context, hostPlayer2, matchTeamPair.first.getPlayer2Avatar(), matchTeamPair.first.getPlayer2Rating());
      AvatarLoader.loadAvatar(context, opponentPlayer2, matchTeamPair.second.getPlayer2Avatar(),
          matchTeamPair.second.getPlayer2Rating());
    }

    hostNameText.setText(matchTeamPair.first.getDisplayName());
    opponentNameText.setText(matchTeamPair.second.getDisplayName());

    if (sets != null && sets.size() > 0) {
      Map<Integer, Boolean> hostSetWon = new HashMap<>();
      Map<Integer, Boolean> opponentSetWon = new HashMap<>();
      // With sets 6-4, 3-6 and 7-5, the first two sets add white texts, with the host 6 and the
      // opponent 6 marked won. The last set's 7 and 5 are green. A tie counts as an opponent win,
      // because hostWonSet needs a strictly higher host score.
      for (int i = 0; i < sets.size(); ++i) {
        Set set = sets.get(i);
        if (set != null) {
          int hostScore = set.getHostScore();
          int opponentScore = set.getGuestScore();
          boolean hostWonSet = hostScore > opponentScore;
          hostSetWon.put(hostScore, hostWonSet);
          opponentSetWon.put(opponentScore, !hostWonSet);

          // lastSet comes from the index, so if the last entry is null no text turns green.
          boolean lastSet = (i == sets.size() - 1);
          addScoreView(hostScoreLayout, String.valueOf(hostScore), hostWonSet, lastSet);
          addScoreView(opponentScoreLayout, String.valueOf(opponentScore), !hostWonSet, lastSet);
        }
      }
    } else {
      // With null or empty sets, each row shows a single "-" that is neither won nor last.
      addScoreView(hostScoreLayout, "-", false, false);
      addScoreView(opponentScoreLayout, "-", false, false);
    }
  }

  //每一局比分，每一局分开显示
  private void addScoreView(LinearLayout scoreLayout, String score, boolean isWon, boolean lastSet) {
    // Each score is a freshly inflated text, 24 dp wide with a 14 dp left margin. Both rows always
    // get the same number of texts, so their columns line up.
    TextView scoreText = (TextView) View.inflate(context, R.layout.item_score_textview, null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.width = DensityUtil.dpToPx(context, 24);
    layoutParams.setMargins(DensityUtil.dpToPx(context, 14), 0, 0, 0);
    scoreText.setLayoutParams(layoutParams);
    if (lastSet) {
      scoreText.setTextColor(context.getResources().getColor(R.color.green));
    } else {
      scoreText.setTextColor(context.getResources().getColor(R.color.white));
    }
    scoreText.setText(score);

    // Only won sets before the last get typeface 23; both sides of the last set use 25, whoever
    // won it.
    if (isWon && !lastSet) {
      scoreText.setTypeface(FontManager.getInstance().getTypeface(context, 23));
    } else {
      scoreText.setTypeface(FontManager.getInstance().getTypeface(context, 25));
    }
    scoreLayout.addView(scoreText);
  }
}
