/*
 * Request that sends a list of StrokeStatsModel queries in one call; the list is null until set.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.remote.StrokeStatsModel;

import java.util.List;

public class QueryStrokeStatsRequest extends BaseRequest {

    private List<StrokeStatsModel> queries;

    public List<StrokeStatsModel> getQueries() {
        return queries;
    }

    public void setQueries(List<StrokeStatsModel> queries) {
        this.queries = queries;
    }
}
