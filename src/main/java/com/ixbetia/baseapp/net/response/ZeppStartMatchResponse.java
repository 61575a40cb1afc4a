/*
 * Reply to starting a match that returns the match as the shared match bean.
 */
package com.ixbetia.baseapp.net.response;

public class ZeppStartMatchResponse extends BaseResponse {

    private ZeppUploadMatchReportResponse.MatchBean match;

    public ZeppUploadMatchReportResponse.MatchBean getMatch() {
        return match;
    }
}
