/*
 * Loads the current user's match history for one match type into a paged list and mirrors remote
 * matches into local storage. setRefreshing asks for a first-page reload and setEmptyState for the
 * next page, and each passes its argument on as the local flag. A local load maps stored matches
 * into list items, replaces the held items and uses their count to decide whether more pages may
 * exist. A remote load fetches every match, saves the matches, their match users and their users
 * on the io thread, and then reloads the first local page.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.tennis.feature.history.model.MatchHisItemViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MatchHistoryPresenter
    extends RxBasePresenter<ListContract.ListView<MatchHisItemViewModel>>
    implements ListContract.ListPresenterApi<MatchHisItemViewModel> {

  private static final String TAG = MatchHistoryPresenter.class.getSimpleName();

  private final int matchType;
  /**
   * Server id of the user signed in when the presenter was built, cast to int; later account
   * changes do not reach this presenter.
   */
  private final int userId;
  /**
   * Page index, advanced only by a load-more that fills its limit.
   */
  private int page;
  private final MatchRepository matchRepository;
  private final ProfileApi userRepository;

  private List<MatchHisItemViewModel> viewModels;

  public MatchHistoryPresenter(ListContract.ListView<MatchHisItemViewModel> listView,
      int matchType) {
    super(listView);

    this.matchRepository = new MatchRepository();
    this.userRepository = new ProfileApi();
    this.viewModels = new ArrayList<>();

    this.matchType = matchType;
    userId = (int) UserSession.getInstance().getCurrentUser().getSId();
  }

  @Override public void setRefreshing(boolean local) {
    loadMatches(local, false);
  }

  @Override public void setEmptyState(boolean loadMore) {
    loadMatches(loadMore, true);
  }

  @Override public List<MatchHisItemViewModel> getItems() {
    return viewModels;
  }

  private void loadMatches(boolean local, boolean loadMore) {
    int page = loadMore ? (this.page + 1) : this.page;
    // Both branches compute (page + 1) * 20: with page 0 stored, a load-more gives page 1 and
    // limit 40, and a reload gives page 0 and limit 20.
    int limit = (loadMore ? page + 1 : page + 1) * 20;

    Logger.debug(TAG, "isLocal=%b, loadMore=%b, page=%d, limit=%d", local, loadMore, page, limit);

    if (local) {
      addSubscription(matchRepository.observeMatches(userId, limit, matchType, true)
          .map(new Func1<List<Match>, List<MatchHisItemViewModel>>() {
            @Override public List<MatchHisItemViewModel> call(List<Match> matches) {
              return mapMatches(matches);
            }

            private List<MatchHisItemViewModel> mapMatches(List<Match> matches) {
              return HistoryItemFactory.createMatchItems(matches);
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<MatchHisItemViewModel>>() {
            @Override public void call(List<MatchHisItemViewModel> viewModels) {
              showMatches(viewModels);
            }

            private void showMatches(List<MatchHisItemViewModel> viewModels) {
              MatchHistoryPresenter.this.viewModels.clear();
              MatchHistoryPresenter.this.viewModels.addAll(viewModels);

              view.showItems(viewModels);

              // Compares against the requested limit; the counter only moves when a
              // load-more returned a full set.
              if (MatchHistoryPresenter.this.viewModels.size() >= limit) {
                Logger.debug(TAG, "viewModels.size=%d large enough, may have next page",
                    MatchHistoryPresenter.this.viewModels.size());

                view.setLoading(true);

                // Example: from page 0, a load-more with limit 40 that returns 40 items sets the
                // page to 1; 35 items leave it at 0 and turn loading off.
                if (loadMore) {
                  MatchHistoryPresenter.this.page++;
                }
              } else {
                Logger.debug(TAG, "viewModels.size=%d not large enough, have no more data",
                    MatchHistoryPresenter.this.viewModels.size());
                view.setLoading(false);
              }
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              handleError(throwable);
            }

            private void handleError(Throwable throwable) {
              throwable.printStackTrace();
            }
          }));
    } else {
      // No limit is applied to the remote request, so each remote load brings the whole match list
      // for this user and type.
      addSubscription(matchRepository.observeMatches(userId, Integer.MAX_VALUE, matchType, false)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .doOnNext(new Action1<List<Match>>() {
            @Override public void call(List<Match> matches) {
              persistMatches(matches);
            }

            private void persistMatches(List<Match> matches) {
              saveMatches(matches);
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<Match>>() {
            @Override public void call(List<Match> matches) {
              refreshAfterSave(matches);
            }

            private void refreshAfterSave(List<Match> matches) {
              setRefreshing(true);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              handleError(throwable);
            }

            private void handleError(Throwable throwable) {
              throwable.printStackTrace();
              // Falls back to the local source so the view is refreshed even when the remote fails.
              setRefreshing(true);
            }
          }));
    }
  }

  private void saveMatches(List<Match> matches) {
    if (matches == null || matches.size() == 0) {
      return;
    }

    // Both partitions are taken before any write, so a match stored by the first loop is not also
    // treated as existing.
    List<Match> newMatches = filterMatches(matches, true);
    List<Match> existingMatches = filterMatches(matches, false);

    Logger.debug(TAG, "saveMatches, original size=%d, new size=%d", matches.size(),
        newMatches.size());

    for (Match newMatch : newMatches) {
      matchRepository.updateMatch(newMatch);
    }

    for (Match existMatch : existingMatches) {
      // Copies the local row id from the stored match onto the fetched one before saving it.
      existMatch.set_id(matchRepository.getMatchById(existMatch.getSId()).get_id());
      matchRepository.saveMatch(existMatch);
    }

    // Match users are saved after the matches because saveMatchUsers looks up each user's stored
    // match. If that lookup found nothing, get_id would throw NullPointerException.
    saveMatchUsers(collectMatchUsers(matches));
    saveUsers(collectUsers(matches));
  }

  private void saveUsers(List<User> users) {
    for (User user : users) {
      // Users are collected once per match appearance, so this per-user lookup is the only
      // duplicate check.
      if (userRepository.getUser(Long.valueOf(user.getSId())) == null) {
        userRepository.saveUser(user);
      }
    }
  }

  private List<User> collectUsers(List<Match> matches) {
    List<User> users = new ArrayList<>();
    for (Match match : matches) {
      List<MatchUser> matchUsers = match.getMatchUsers();

      for (MatchUser matchUser : matchUsers) {
        users.add(matchUser.getUser());
      }
    }

    return users;
  }

  @NonNull private List<MatchUser> collectMatchUsers(List<Match> matches) {
    List<MatchUser> allMatchUsers = new ArrayList<>();

    for (Match match : matches) {
      allMatchUsers.addAll(match.getMatchUsers());
    }

    return allMatchUsers;
  }

  /**
   * True keeps matches that have no stored row for their server id, and false keeps those that
   * have one. Each item costs one repository lookup.
   */
  private List<Match> filterMatches(List<Match> matches, boolean fromNewToOld) {
    List<Match> matchesToSave = new ArrayList<>();

    for (Match item : matches) {
      if (fromNewToOld) {
        if (matchRepository.getMatchById(item.getSId()) == null) {
          matchesToSave.add(item);
        }
      } else {
        if (matchRepository.getMatchById(item.getSId()) != null) {
          matchesToSave.add(item);
        }
      }
    }

    return matchesToSave;
  }

  private void saveMatchUsers(List<MatchUser> matchUsers) {
    for (MatchUser matchUser : matchUsers) {
      // A pair of user id and server match id that is already stored is skipped. A new pair gets
      // the local id of its stored match.
      if (matchRepository.getMatchUser(matchUser.getUserId(), matchUser.getSMatchId()) == null) {
        matchUser.setLMatchId(matchRepository.getMatchById(matchUser.getSMatchId()).get_id());
        matchRepository.saveMatchUser(matchUser);
      }
    }
  }
}
