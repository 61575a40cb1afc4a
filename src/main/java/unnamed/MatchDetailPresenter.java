/*
 * Reads one match from a MatchRepository and hands it to the view, registering itself with the
 * view when built; start and stop do nothing.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

public class MatchDetailPresenter implements MatchSaveContract.Presenter {

    private MatchSaveContract.View view;
    private MatchRepository repository;

    public MatchDetailPresenter(MatchSaveContract.View view) {
        repository = new MatchRepository();
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void refresh(boolean forceRefresh, long matchId) {
        // forceRefresh is not used, and the lookup runs on the calling thread; a null result goes
        // to the view as is.
        Match match = repository.getMatch(matchId);
        this.view.showMatch(match);
    }

}
