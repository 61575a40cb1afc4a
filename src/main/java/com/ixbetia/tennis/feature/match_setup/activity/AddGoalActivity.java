/*
 * Hosts a two-step goal picker: a category fragment at index 0 and an item fragment at index 1,
 * switched by showFragment. onCreate shows the category step, builds a GoalSettingPresenterImpl
 * and starts loading goals on an IO thread. Each loaded GoalsEntity is written into the instance
 * returned by GoalManager.getInstance(). When the load ends, successfully or not, the item
 * fragment is told to reload if it is the one showing. Each fragment is created once through
 * reflection, cached, and afterwards hidden or shown rather than replaced, so it keeps its state.
 */
package com.ixbetia.tennis.feature.match_setup.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.net.response.GoalsEntity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.fragment.AddGoalCategoryFragment;
import com.ixbetia.tennis.feature.match_setup.fragment.AddGoalItemFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.GoalManager;
import unnamed.GoalSettingPresenterImpl;

public class AddGoalActivity extends BaseActivity {
    /**
     * -1 means no fragment has been shown yet; showFragment then skips the hide step and the
     * animation.
     */
    private int currentIndex = -1;
    /**
     * Keyed by index into fragmentClasses, and filled only as each step is first shown.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    GoalSettingPresenterImpl goalManager;
    /**
     * The array order defines the indices that showFragment and the cache use.
     */
    private Class[] fragmentClasses = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensormanager);
        ButterKnife.bind(this);
        fragmentClasses = new Class[] { AddGoalCategoryFragment.class, AddGoalItemFragment.class };
        showCategoryFragment();
        goalManager = new GoalSettingPresenterImpl();
        loadGoals();
    }

    private void loadGoals() {
        // The work runs on Schedulers.io() and the callbacks are delivered on the main thread, so
        // touching fragments and showing a Toast in them is done on the UI thread.
        goalManager.loadGoals().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override public void onCompleted() {
                // If the item step is not the one showing, nothing is refreshed here.
                if (currentIndex == 1 && fragmentCache.containsKey(1)) {
                    ((AddGoalItemFragment) fragmentCache.get(1)).reloadGoals();
                }
            }

            @Override public void onError(Throwable e) {
                Log.e("AddGoalActivity", "Could not load goals", e);
                Toast.makeText(AddGoalActivity.this, "Could not load goals", Toast.LENGTH_SHORT).show();
                // The error path also reloads the item step, so it shows whatever GoalManager
                // holds after the failed load.
                if (currentIndex == 1 && fragmentCache.containsKey(1)) {
                    ((AddGoalItemFragment) fragmentCache.get(1)).reloadGoals();
                }
            }

            @Override public void onNext(Object o) {
                // The Subscriber is raw, so items arrive as Object; any item that is not a
                // GoalsEntity throws ClassCastException here.
                cacheGoals((GoalsEntity)o);
            }

            public void cacheGoals(GoalsEntity entity) {
                GoalManager.getInstance().fillFromEntity(entity);
            }
        });
    }

    public void showCategoryFragment() {
        Bundle args = new Bundle();
        showFragment(0, args);
    }

    /**
     * The Bundle only reaches a newly created fragment; afterwards setType carries the type. For
     * example, a first call with type 3 creates the fragment with arguments type=3 and also calls
     * setType(3), and a later call with type 5 discards the Bundle and calls setType(5).
     */
    public void showItemFragment(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        showFragment(1, extras);

        if (fragmentCache.containsKey(1)) {
            AddGoalItemFragment f = (AddGoalItemFragment) fragmentCache.get(1);
            f.setType(type);
        }
    }

    public GoalSettingPresenterImpl getGoalManager() {
        return goalManager;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, null);
    }
    /**
     * Calling this for the step already showing does nothing, so no duplicate transaction is
     * built.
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
                // Reflection needs a public no-argument constructor; if creation fails, the
                // exception is printed and no fragment is added.
                Fragment tmp = (Fragment) fragmentClasses[index].newInstance();
                if (args != null) {
                    tmp.setArguments(args);
                }
                fragmentCache.put(index, tmp);
                // The fragment is tagged with its simple class name inside R.id.container.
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

        currentIndex = index;
    }
}
