package unnamed;

import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.ble.data.ConnState;

/**
 * One player slot of the match being set up: the stored MatchUser, the names and avatar shown for
 * it and the connection state of its sensor.
 */
public class MatchPlayer {
    public final MatchUser user;
    public final MatchUser matchUser;
    public ConnState state;
    public String displayName;
    public String firstName;
    public String lastName;
    public String avatar;

    public MatchPlayer(MatchUser user) {
        this.user = user;
        this.matchUser = user;
    }

    public String getSensorAddress() {
        return user.getSensorAddress();
    }
}
