/*
 * Lets the user pick a racket mount type from a list and hands the choice to the presenter in a
 * way that depends on the "from_where" extra the activity was started with. The presenter then
 * answers through the view callbacks at the end of the class, which either finish with a result
 * or, in onboarding, move on to profile completion. The presenter is subscribed in onResume and
 * unsubscribed in onPause, so it is only active while the screen is in the foreground.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.Logger;
import unnamed.MountTypeAdapter;
import unnamed.Navigator;
import unnamed.RacketSettingPresenterImpl;
import unnamed.RacketSettingContract;
import unnamed.RecyclerAdapter;
import unnamed.UserSession;

public class SelectMountActivity extends BaseActivity implements RacketSettingContract.RacketSettingView {


  public static int FROM_SENSOR = 1;// 连接传感器时，从传感器过来的。
  public static int FROM_RACKET = 2;// 从球拍中过来的。
  public static int FROM_USER_RACKET = 3;// 从User racket中过来的。
  public static int FROM_ONBOARDING = 4;// 从onbording中过来设置等待含有球拍信息

  @BindView(R.id.iv_top_bar_left)
  ImageView mIvTopBarLeft;
  @BindView(R.id.tv_top_bar_title)
  FontTextView mTvTopBarTitle;
  @BindView(R.id.tv_top_bar_right)
  FontTextView mTvTopBarRight;
  @BindView(R.id.rv_mount)
  RecyclerView mRvMount;
  private int fromWhere;

  private int mountType;
  private long userRacketId;
  private long racketId;
  private User user;
  private RacketSettingPresenterImpl presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_mount);
    Intent intent = getIntent();
    if (intent != null) {
      // A missing "from_where" extra falls back to FROM_RACKET and the other extras fall back to
      // 0; with no intent at all, fromWhere stays 0, which matches none of the constants, so a tap
      // on a row dispatches nothing.
      fromWhere = intent.getIntExtra("from_where", FROM_RACKET);
      racketId = intent.getLongExtra("racket_id", 0);
      mountType = intent.getIntExtra("mount_type", 0);
      userRacketId = intent.getLongExtra("user_racket_id", 0);
    }
    // Binding has to come before setupTopBar and setupMountList, because both of them touch the
    // bound views.
    unbinder = ButterKnife.bind(this);
    user = UserSession.getInstance().getCurrentUser();

    // The presenter is created before the list is built, because setupMountList asks it for the
    // items through buildMountItems(mountType).
    presenter = new RacketSettingPresenterImpl(this, user);
    setupTopBar();
    setupMountList();

    // This relies on a current user being present, since only the sensor flow reads that user's
    // sensor address.
    connectSensor();

  }

  @Override protected void onResume() {
    super.onResume();
    presenter.subscribe();
  }

  @Override protected void onPause() {
    super.onPause();
    presenter.unsubscribe();
  }

  private void connectSensor() {
    if (fromWhere == FROM_SENSOR) {
      presenter.setSensorAddress(user.getSensorAddress());
    }
  }

  private void setupMountList() {
    MountTypeAdapter mountTypeAdapter =
        new MountTypeAdapter(this, presenter.buildMountItems(mountType),
            R.layout.layout_select_mount);

    mountTypeAdapter.setItemListener(new RecyclerAdapter.ItemListener() {
      @Override public void onItemClick(View view, int position) {
        // The tapped row's radio image is marked selected before the position is turned into a
        // mount type by the adapter.
        ImageView ivRadioMount = (ImageView) view.findViewById(R.id.iv_mount_radio);
        ivRadioMount.setSelected(true);
        int type = MountTypeAdapter.toMountType(position);

        // Sensor and onboarding flows save straight away, the racket flow loads racket data for
        // the chosen type, and the user-racket flow updates the existing user racket by its id.
        if (fromWhere == FROM_SENSOR || fromWhere == FROM_ONBOARDING) {
          presenter.setMountType(type);
          presenter.saveChanges();
        } else if (fromWhere == FROM_RACKET) {
          presenter.loadRacket(racketId, type);
        } else if (fromWhere == FROM_USER_RACKET) {
          presenter.updateRacket(userRacketId, type);
        }
      }
    });
    mRvMount.setAdapter(mountTypeAdapter);
    mRvMount.setLayoutManager(new LinearLayoutManager(this));
  }

  private void setupTopBar() {
    mTvTopBarTitle.setVisibility(View.VISIBLE);
    mTvTopBarTitle.setText(R.string.s_select_mount_type);
    mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
    mIvTopBarLeft.setVisibility(View.VISIBLE);
    mTvTopBarRight.setText(R.string.str_common_skip);
    // The skip text is set but kept hidden, so this screen never offers a skip action.
    mTvTopBarRight.setVisibility(View.GONE);

    // In onboarding the back arrow is hidden, and together with onBackPressed below this keeps the
    // user on this screen until a mount type is chosen.
    if (FROM_ONBOARDING == fromWhere) {
      mIvTopBarLeft.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.iv_top_bar_left) public void onBackClick(View view) {
    finish();
  }

  @Override public void showLoading() {
    showLoadingDialog();
  }

  @Override public void hideLoading() {
    hideLoadingDialog();
  }

  /**
   * The system back key is ignored during onboarding and behaves normally in every other flow.
   */
  @Override public void onBackPressed() {
    if (FROM_ONBOARDING != fromWhere) {
      super.onBackPressed();
    }
  }

  @Override public void onRacketLoadFailed() {

  }

  @Override public void onUpdateFailed() {

  }

  @Override public void onSaveSuccess() {

    // In onboarding, a successful save opens profile completion; every other flow returns result
    // code 100033 with no data.
    if (fromWhere == FROM_ONBOARDING) {
      Navigator.openCompleteProfileIfValid(this, user, 1);
      finish();
    } else {
      setResult(100033);
      finish();
    }
  }

  @Override public void onSaveFailed() {
    Logger.d(TAG, "vUpdateFail");
  }

  @Override public void showRacket(UserRacket mUserRacket) {
    // In the sensor flow, the loaded user racket's id is passed to the presenter and the screen
    // stays open; otherwise the racket id is returned with result code 100032.
    if (fromWhere == FROM_SENSOR) {
      presenter.setRacketId(mUserRacket.getUser_racket_id());
    } else {
      Intent intent = new Intent();
      intent.putExtra("racket_id", mUserRacket.getRacket_id());
      setResult(100032, intent);
      finish();
    }
  }

  /**
   * Returns the chosen mount type to the caller under "mount_type" with result code 100032.
   */
  @Override public void showMountType(int mountType) {
    Intent intent = new Intent();
    intent.putExtra("mount_type", mountType);
    setResult(100032, intent);
    finish();
  }

  @Override public void setPresenter(RacketSettingContract.RacketSettingPresenter presenter) {

  }
}
