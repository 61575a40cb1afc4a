/*
 * Reply whose performance field reuses the goals bean layout, one value per stroke and metric.
 */
package com.ixbetia.baseapp.net.response;

public class RecentPerformanceResponse extends BaseResponse {

    private GoalsEntity performance;

    public GoalsEntity getPerformance() {
        return performance;
    }
}
