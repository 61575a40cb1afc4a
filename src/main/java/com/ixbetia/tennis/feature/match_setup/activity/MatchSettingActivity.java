/*
 * Runs three match-setup screens in the container frame: match settings at index 0, winning at
 * index 1 and goal setting at index 2. The public show methods each map to one index. Fragments
 * are switched with the same cached hide/show scheme as AddGoalActivity. The activity also owns a
 * GoalSettingPresenterImpl and exposes it through getGoalManager.
 */
package com.ixbetia.tennis.feature.match_setup.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.fragment.MatchGoalSettingFragment;
import com.ixbetia.tennis.feature.match_setup.fragment.MatchSettingFragment;
import com.ixbetia.tennis.feature.match_setup.fragment.MatchWinningFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.GoalSettingPresenterImpl;

public class MatchSettingActivity extends BaseActivity {
    private int currentIndex = -1;
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    private Class[] fragmentClasses = null;
    @BindView(R.id.container) FrameLayout mContainer;
    private GoalSettingPresenterImpl goalManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_setting);
        ButterKnife.bind(this);
        // The order here fixes the indices that showMatchSetting, showWinning and showGoalSetting
        // pass to showFragment.
        fragmentClasses = new Class[] { MatchSettingFragment.class, MatchWinningFragment.class, MatchGoalSettingFragment.class };
        showMatchSetting();
        goalManager = new GoalSettingPresenterImpl();
    }

    /**
     * Returns null if called before onCreate has assigned the presenter.
     */
    public GoalSettingPresenterImpl getGoalManager() {
        return goalManager;
    }

    public void showMatchSetting() {
        Bundle args = new Bundle();
        // Each show method passes a new, empty Bundle, which is attached only if this call creates
        // the fragment.
        showFragment(0, args);
    }

    public void showWinning() {
        Bundle args = new Bundle();
        showFragment(1, args);
    }

    public void showGoalSetting() {
        Bundle args = new Bundle();
        showFragment(2, args);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, null);
    }
    /**
     * For example, going from 2 to 0 hides the goal-setting fragment, shows the cached settings
     * fragment if it exists, and uses the back animation because 0 < 2.
     */
    public void showFragment(int index, Bundle args) {
        if (currentIndex == index) {
            return;
        }

        FragmentManager man = getFragmentManager();
        FragmentTransaction tran = man.beginTransaction();

        try {
            if (currentIndex != -1) {
                // 100010 when moving forward, 100011 when moving back
                setTransactionAnimation(tran, index > currentIndex ? ANIM_FORWARD : ANIM_BACK);
                tran.hide(fragmentCache.get(currentIndex));
            }

            if (!fragmentCache.containsKey(index)) {
                // The first visit to an index creates its fragment through its no-argument
                // constructor; later visits reuse the cached instance and keep its state.
                Fragment tmp = (Fragment) fragmentClasses[index].newInstance();
                if (args != null) {
                    tmp.setArguments(args);
                }
                fragmentCache.put(index, tmp);
                tran.add(R.id.container, tmp, tmp.getClass().getSimpleName());
                tran.commit();
            } else {
                tran.show(fragmentCache.get(index));
                tran.commit();
            }

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Updated after the transaction is committed; the next call uses it to pick which fragment
        // to hide and which animation to play.
        currentIndex = index;
    }
}
