/*
 * Reply listing rackets as the Racket type from the database entity package; the list may be null.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.dbentity.Racket;
import java.util.List;

public class RacketListResponse extends BaseResponse {

    private List<Racket> rackets;

    public List<Racket> getRackets() {
        return rackets;
    }
}
