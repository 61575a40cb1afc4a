/*
 * Combines a locally computed profile with a server profile into one view model for display.
 */
package unnamed;

import com.ixbetia.baseapp.data.remote.Profile;
import com.ixbetia.tennis.feature.home.model.ProfileViewModel;

public class ProfileMerger {
    private static final ProfileMerger INSTANCE = new ProfileMerger();

    private ProfileMerger() {

    }

    /**
     * Writes into remote: totals are summed, e.g. 10 remote and 3 local sessions give 13. Averages
     * and best values are taken from local only. A null argument throws NullPointerException.
     */
    public static ProfileViewModel merge(Profile local, Profile remote) {
        remote.setTotal_strokes(remote.getTotal_strokes() + local.getTotal_strokes());
        remote.setTotal_sessions(remote.getTotal_sessions() + local.getTotal_sessions());
        remote.setTotal_matches(remote.getTotal_matches() + local.getTotal_matches());
        remote.setTotal_play_time(remote.getTotal_play_time() + local.getTotal_play_time());
        remote.setAvg_serve_speed(local.getAvg_serve_speed());
        remote.setAvg_session_duration(local.getAvg_session_duration());
        remote.setFastest_serve_speed(local.getFastest_serve_speed());
        remote.setLongest_play_session(local.getLongest_play_session());
        return new ProfileViewModel(remote);
    }

}
