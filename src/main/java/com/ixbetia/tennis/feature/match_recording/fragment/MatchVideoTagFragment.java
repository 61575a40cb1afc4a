/*
 * Lets the user tag a recorded clip with one scoring event chosen from ten buttons: ace, double
 * fault, winner, forced error or unforced error, each for the host or the opponent. newInstance
 * puts the clip id into the arguments, and onAttach keeps the hosting recording activity.
 * onViewCreated then loads the clip from the activity's recorder, binds each button to its event
 * type, highlights the saved event and fills both player panels. A tap only changes the pending
 * taggedEventId, where 0 means no tag. Nothing is written until onClickClose stores the tag and
 * the tagged team's user ids, posts VideoTaggedEvent and asks the activity to hide this fragment.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.ScoreEventType;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match.view.TagButton;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.VideoTaggedEvent;
import unnamed.MatchSetupManager;
import de.greenrobot.event.EventBus;

public class MatchVideoTagFragment extends BaseFragment implements TagButton.OnTagClickListener {

  /**
   * Set in onAttach; the cast means attaching to any activity other than MatchRecordingActivity
   * throws ClassCastException.
   */
  private MatchRecordingActivity recordingActivity;

  @BindView(R.id.user_view_01)
  MatchUserView mMatchUserView01;

  @BindView(R.id.user_view_02)
  MatchUserView mMatchUserView02;

  @BindView(R.id.host_ace)
  TagButton mHostAce;

  @BindView(R.id.opponent_ace)
  TagButton mOpponentAce;

  @BindView(R.id.host_double_fault)
  TagButton mHostDoubleFault;

  @BindView(R.id.opponent_double_fault)
  TagButton mOpponentDoubleFault;

  @BindView(R.id.host_winner)
  TagButton mHostWinner;

  @BindView(R.id.opponent_winner)
  TagButton mOpponentWinner;

  @BindView(R.id.host_forced_error)
  TagButton mHostForcedError;

  @BindView(R.id.opponent_forced_error)
  TagButton mOpponentForcedError;

  @BindView(R.id.host_unforced_error)
  TagButton mHostUnforcedError;

  @BindView(R.id.opponent_unforced_error)
  TagButton mOpponentUnforcedError;

  private long videoId;

  private Video video;
  /**
   * The pending tag, either 0 for none or one ScoreEventType's value; it reaches the Video only in
   * onClickClose.
   */
  private int taggedEventId;
  /**
   * Holds all ten buttons, used both to highlight the saved tag and to reset the other buttons
   * when one is tapped.
   */
  private ArrayList<TagButton> tagButtons;

  /**
   * Read once when the fragment object is constructed, so a match type changed later is not seen
   * by refreshUserViews.
   */
  private int matchType = MatchSetupManager.getInstance().getMatchType();
  private String label1 = "";
  private String label2 = "";
  private String label3 = "";
  private String label4 = "";

  /**
   * The id travels in the arguments Bundle, so it is still there when Android recreates the
   * fragment.
   */
  public static MatchVideoTagFragment newInstance(long videoId) {
    MatchVideoTagFragment fragment = new MatchVideoTagFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("video_id", videoId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the XML layout params of the root are not resolved against
    // container.
    View view = inflater.inflate(R.layout.fragment_match_video_tag, null);
    return view;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    recordingActivity = (MatchRecordingActivity) activity;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Relies on onAttach having already run, which the fragment lifecycle guarantees before
    // onViewCreated.
    videoId = getArguments().getLong("video_id");
    video = recordingActivity.getMatchRecorder().getVideo(videoId);

    // Each bind pairs a button with its event type and registers this fragment as the button's
    // click listener.
    mHostAce.bind(ScoreEventType.HOST_ACE, this);
    mOpponentAce.bind(ScoreEventType.OPPONENT_ACE, this);
    mHostDoubleFault.bind(ScoreEventType.HOST_DOUBLE_FAULT, this);
    mOpponentDoubleFault.bind(ScoreEventType.OPPONENT_DOUBLE_FAULT, this);
    mHostWinner.bind(ScoreEventType.HOST_WINNER, this);
    mOpponentWinner.bind(ScoreEventType.OPPONENT_WINNER, this);
    mHostForcedError.bind(ScoreEventType.HOST_FORCED_ERROR, this);
    mOpponentForcedError.bind(ScoreEventType.OPPONENT_FORCED_ERROR, this);
    mHostUnforcedError.bind(ScoreEventType.HOST_UNFORCED_ERROR, this);
    mOpponentUnforcedError.bind(ScoreEventType.OPPONENT_UNFORCED_ERROR, this);

    taggedEventId = video.getTaggedEventId();

    tagButtons = new ArrayList<>();
    tagButtons.add(mHostAce);
    tagButtons.add(mOpponentAce);
    tagButtons.add(mHostDoubleFault);
    tagButtons.add(mOpponentDoubleFault);
    tagButtons.add(mHostWinner);
    tagButtons.add(mOpponentWinner);
    tagButtons.add(mHostForcedError);
    tagButtons.add(mOpponentForcedError);
    tagButtons.add(mHostUnforcedError);
    tagButtons.add(mOpponentUnforcedError);


    // For example, a clip saved with HOST_WINNER's value highlights only mHostWinner, while a
    // stored value that matches no button highlights nothing.
    if (taggedEventId != 0) {
      for (int i = 0; i < tagButtons.size(); i++) {
        TagButton tagButton = tagButtons.get(i);

        if (tagButton.getType().getValue() == taggedEventId) {
          tagButton.setHighlighted();
        }
      }
    }

    refreshUserViews();
  }

  /**
   * 刷新User的头像跟名字
   */
  public void refreshUserViews() {
    // Setup positions 1 and 2 fill the first panel and positions 3 and 4 fill the second.
    mMatchUserView01.setPlayers(matchType,
            MatchSetupManager.getInstance().getAvatarByPosition(1),
            MatchSetupManager.getInstance().getAvatarByPosition(2),
            MatchSetupManager.getInstance().getFullNameByPosition(1),
            MatchSetupManager.getInstance().getFullNameByPosition(2));
    mMatchUserView02.setPlayers(matchType,
            MatchSetupManager.getInstance().getAvatarByPosition(3),
            MatchSetupManager.getInstance().getAvatarByPosition(4),
            MatchSetupManager.getInstance().getFullNameByPosition(3),
            MatchSetupManager.getInstance().getFullNameByPosition(4));

  }

  @Override
  public void onTagClick(TagButton tagButton, ScoreEventType type, boolean isHighlighted) {
    // Resetting every button except the tapped one leaves at most that button in a highlighted
    // state, which matches the single taggedEventId.
    for (TagButton button : tagButtons) {
      if (button != tagButton) {
        button.setNormal();
      }
    }

    // When the callback reports the button as highlighted, the tag is cleared to 0; otherwise it
    // becomes this type's value.
    if (isHighlighted) {
      taggedEventId = 0;
    } else {
      taggedEventId = type.getValue();
    }
  }

  @OnClick(R.id.iv_close)
  public void onClickClose() {
    // Stored even when the tag is 0, so deselecting every button removes a previously saved tag.
    video.setTaggedEventId(taggedEventId);

    List<Long> players = null;
    // Host events link the first team's user ids to the clip and any other nonzero event links the
    // second team's; when the tag is 0, players stays null and no users are saved.
    if (taggedEventId == ScoreEventType.HOST_ACE.getValue()
            || taggedEventId == ScoreEventType.HOST_DOUBLE_FAULT.getValue()
            || taggedEventId == ScoreEventType.HOST_WINNER.getValue()
            || taggedEventId == ScoreEventType.HOST_FORCED_ERROR.getValue()
            || taggedEventId == ScoreEventType.HOST_UNFORCED_ERROR.getValue()) {
      players = MatchSetupManager.getInstance().getFirstTeamUserIds();
    } else if (taggedEventId != 0) {
      players = MatchSetupManager.getInstance().getSecondTeamUserIds();
    }

    if (players != null) {
      recordingActivity.getMatchRecorder().saveVideoUsers(players, video.get_id());
      video.resetTaggedUsers();
    }

    // Runs in every case, so a cleared tag is persisted too.
    recordingActivity.getMatchRecorder().updateVideo(video);

    // Posted only after updateVideo has been called for the changed clip.
    EventBus.getDefault().post(new VideoTaggedEvent());

    recordingActivity.hideVideoTag();
  }
}
