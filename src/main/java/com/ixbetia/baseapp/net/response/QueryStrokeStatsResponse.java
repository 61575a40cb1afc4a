package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.StrokeStatsModel;
import java.util.List;

/**
 * One result per query of the request, in the same order.
 */
public class QueryStrokeStatsResponse extends BaseResponse {

    private List<StrokeStatsModel> results;

    public List<StrokeStatsModel> getResults() {
        return results;
    }
}
