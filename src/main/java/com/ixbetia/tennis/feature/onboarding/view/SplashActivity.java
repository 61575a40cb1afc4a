/*
 * Shows the splash image, records the app-open event and runs start-up initialisation on a
 * background AsyncTask. Only when that task completes does it check location and storage
 * permissions; a denial closes the screen. Once permissions are in place, it records the version
 * code and, after a one-second timer, routes to login, main or sensor connection from the stored
 * cookie, current user and sensor-connected flag. A sign-in result coming back with request code 1
 * logs the user in and routes on.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.country.Country;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.app.ZeppApplication;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

import unnamed.AnalyticsEvents;
import unnamed.AppConfig;
import unnamed.FileUtils;
import unnamed.ExerciseManager;
import unnamed.MediaFiles;
import unnamed.Navigator;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.PreferenceStore;
import unnamed.ResourceChecksums;
import unnamed.AppInfoHelper;
import unnamed.SignInUserParser;
import unnamed.UserSession;

/**
 * Slpash页
 */
public class SplashActivity extends BaseActivity {

  @BindView(R.id.iv_splash) ImageView mIvSplash;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    ButterKnife.bind(this);

    mIvSplash.setImageResource(AppConfig.getInstance().getTextColor());

    AnalyticsEvents.trackAppOpened();

    // Everything after initialisation is chained from onPostExecute, so permissions and routing
    // never start before the background work is done.
    initAppInBackground();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  private void startAppFlow() {
    checkVersionUpgrade();
    navigateAfterDelay();
  }

  private void checkVersionUpgrade() {
    int oldVersionCode =
        PreferenceStore.getInstance().getInt(R.string.pref_version_code, -1);
    // A stored code of -1 means no version code was ever saved; in that case any user still in the
    // session is logged out. Any other value that is not 18 is left as it is.
    if (oldVersionCode != 18) {
      switch (oldVersionCode) {
        case -1:
          //用户重新登录
          if (UserSession.getInstance().getCurrentUser() != null) {
            UserSession.getInstance().logout();
          }
          break;

        default:
          break;
      }
    }

    // Writing 18 unconditionally means that, on later launches, the check above finds 18 and does
    // nothing.
    PreferenceStore.getInstance().putInt(R.string.pref_version_code, 18);
  }

  private void navigateAfterDelay() {
    // In RxJava 1, Observable.timer emits once after one second on the default computation
    // scheduler, and routeOnStart runs from there.
    Observable.timer(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Long>() {
          @Override
          public void call(Long moment) {
            routeOnStart(moment);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // A timer error is only printed, and no routing happens in that case.
            throwable.printStackTrace();
          }
        });
  }

  private void routeOnStart(Long aLong) {
    String cookie = PreferenceStore.getInstance().getString(R.string.pref_zepp_cookie);
    User user = UserSession.getInstance().getCurrentUser();
    boolean isSensorConnected =
        PreferenceStore.getInstance().getBoolean(R.string.pref_is_connected_sensor, false);

    // With no cookie or no user, login opens with request code 65536 and the splash stays open;
    // otherwise main or sensor connection opens and the splash finishes.
    if (TextUtils.isEmpty(cookie) || user == null) {
      Navigator.openLogin(this, 65536);
    } else {
      if (isSensorConnected) {
        Navigator.openMain(this, 1);
      } else {
        Navigator.openConnectSensor(this);
      }

      finish();
    }
  }

  private void checkPermissions() {
    PermissionHelper permissionHelper = PermissionHelper.getInstance(SplashActivity.this);

    String[] perms = { Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE };

    // If any of the three permissions is missing, the request callback takes over; a grant
    // continues to startAppFlow and a denial closes the activity.
    if (!permissionHelper.hasPermissions(SplashActivity.this, perms)) {
      permissionHelper.requestPermissions(SplashActivity.this,
          new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() {
              startAppFlow();
            }

            @Override public void onDenied(PermissionDenied denied) {
              finish();
            }
          }, perms);
      return;
    }

    startAppFlow();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 1 is processed; every other result simply finishes
    // the activity.
    if (resultCode == RESULT_OK && requestCode == 1) {

      String signInRespStr =
          (String) data.getSerializableExtra("sign_in_resp_str");

      String cookie =
          (String) data.getSerializableExtra("return_arg_cookie");

      // Casting the Serializable extras to boolean and int unboxes them, so both extras have to be
      // present.
      boolean isRegister = (boolean) data.getSerializableExtra("return_arg_is_register");

      int mFromWhere =(int)data.getSerializableExtra("return_arg_login_origin");
      User user = SignInUserParser.parseSignInUser(signInRespStr);
      user.setLoginFromType(mFromWhere);

      UserSession.getInstance().login(user, cookie);

      // A new registration goes on to sensor connection; an existing account opens main with
      // argument 2.
      goAfterSignIn(isRegister);

      finish();
    } else {
      finish();
    }
  }

  private void initAppInBackground() {
    new AsyncTask<Void, Integer, Integer>() {
      @Override protected Integer doInBackground(Void... voids) {
        // The first-use time is written only while the stored value is negative, so once it has
        // been saved, later launches keep it.
        if (PreferenceStore.getInstance().getLong(R.string.pref_first_use_app_time)
            < 0) {
          PreferenceStore.getInstance()
              .putLong(R.string.pref_first_use_app_time, System.currentTimeMillis());
        }

        // The return values of these calls are discarded here.
        AppInfoHelper.getChannel(getApplicationContext());

        AppInfoHelper.getBuildVersion(getApplicationContext());

        ZeppApplication.getUserAgent();

        FileUtils.configure(getApplicationContext(),
            ResourceChecksums.getChecksums(),
            MediaFiles.getCopyerDir(getApplicationContext()));

        Country.initFlagPath(getApplicationContext());

        ExerciseManager.getInstance().reload();

        // The result 0 is passed on to onInitDone, which ignores it.
        return 0;
      }

      @Override protected void onPostExecute(Integer integer) {
        onInitDone(integer);
      }

      private void onInitDone(Integer result) {
        checkPermissions();
      }
    }.execute();
  }

  protected void goAfterSignIn(boolean isRegister) {
    if (isRegister) {
      Navigator.openConnectSensor(this);
    } else {
      Navigator.openMain(this, 2);
    }
  }
}
