/*
 * Gives the app one shared entry point to the backend API. Each API method either passes a request
 * the caller built straight to the Retrofit ApiService, or first wraps plain ids in a small
 * request object and then calls it. The ApiService is read from ApiServiceFactory when this
 * singleton is first created, so ApiServiceFactory.createService must already have run by then.
 * All methods but the two sensor uploads return an RxJava Observable for the caller to subscribe
 * to; those two enqueue the call themselves and return nothing. No response is inspected, cached
 * or retried here.
 */
package unnamed;

import com.ixbetia.baseapp.hardware.SensorDeviceInfoRequest;
import com.ixbetia.baseapp.hardware.SensorErrorLogRequest;
import com.ixbetia.baseapp.net.request.AddUserRacketByQRRequest;
import com.ixbetia.baseapp.net.request.AddUserRacketRequest;
import com.ixbetia.baseapp.net.request.AddUserRacketResponse;
import com.ixbetia.baseapp.net.request.CommonMatchActionRequest;
import com.ixbetia.baseapp.net.request.CommonUserRacketRequest;
import com.ixbetia.baseapp.net.request.CommonVideoActionRequest;
import com.ixbetia.baseapp.net.request.DownloadDailyReportRequestBody;
import com.ixbetia.baseapp.net.request.FeedbackRequest;
import com.ixbetia.baseapp.net.request.GetRacketsByMakerIdRequest;
import com.ixbetia.baseapp.net.request.PostVideoRequest;
import com.ixbetia.baseapp.net.request.QueryStrokeStatsRequest;
import com.ixbetia.baseapp.net.request.RemoveSessionRequest;
import com.ixbetia.baseapp.net.request.RemoveSwingsRequest;
import com.ixbetia.baseapp.net.request.SearchUsersRequest;
import com.ixbetia.baseapp.net.request.ServeSessionRequest;
import com.ixbetia.baseapp.net.request.SessionDetailRequest;
import com.ixbetia.baseapp.net.request.SessionsRequest;
import com.ixbetia.baseapp.net.request.SetCurrentRacketRequest;
import com.ixbetia.baseapp.net.request.SwingsRequest;
import com.ixbetia.baseapp.net.request.SwingsResponse;
import com.ixbetia.baseapp.net.request.UpdateCoverImageRequest;
import com.ixbetia.baseapp.net.request.UpdateSessionNameRequest;
import com.ixbetia.baseapp.net.request.UpdateSwingNameRequest;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.request.UploadDailyReportRequestBody;
import com.ixbetia.baseapp.net.request.UploadMatchReportRequest;
import com.ixbetia.baseapp.net.request.UploadPlaySessionRequest;
import com.ixbetia.baseapp.net.request.UploadSwingDogsRequest;
import com.ixbetia.baseapp.net.request.UploadSwingsRequest;
import com.ixbetia.baseapp.net.request.UploadSwingsResponse;
import com.ixbetia.baseapp.net.request.UploadTrainSessionRequest;
import com.ixbetia.baseapp.net.request.UserMatchRequest;
import com.ixbetia.baseapp.net.request.UserRacketListResponse;
import com.ixbetia.baseapp.net.request.UserSettingRequest;
import com.ixbetia.baseapp.net.request.ZeppEndMatchRequest;
import com.ixbetia.baseapp.net.request.ZeppStartMatchRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;
import com.ixbetia.baseapp.net.response.CommonResponse;
import com.ixbetia.baseapp.net.response.DailyReportResponse;
import com.ixbetia.baseapp.net.response.PostVideoResponse;
import com.ixbetia.baseapp.net.response.ProfileResponse;
import com.ixbetia.baseapp.net.response.QueryStrokeStatsResponse;
import com.ixbetia.baseapp.net.response.RacketListResponse;
import com.ixbetia.baseapp.net.response.RecentPerformanceResponse;
import com.ixbetia.baseapp.net.response.SearchUsersResponse;
import com.ixbetia.baseapp.net.response.ServeSessionsResponse;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;
import com.ixbetia.baseapp.net.response.SessionsResponse;
import com.ixbetia.baseapp.net.response.TrainSessionsSummaryResponse;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.baseapp.net.response.UploadDailySuccessResponse;
import com.ixbetia.baseapp.net.response.UploadPlaySessionResponse;
import com.ixbetia.baseapp.net.response.UserMatchesResponse;
import com.ixbetia.baseapp.net.response.UserSettingResponse;
import com.ixbetia.baseapp.net.response.ZeppStartMatchResponse;
import com.ixbetia.baseapp.net.response.ZeppUploadMatchReportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;

public class ApiRepository {
    private final String tag = getClass().getSimpleName();
    /**
     * Captured once in the constructor. If a later createService call replaces the factory's
     * service, this field does not see it, so an existing repository keeps sending through the
     * proxy it was built with.
     */
    private ApiService api;
    private static ApiRepository instance;

    private ApiRepository() {
        // If createService has not run yet, the factory returns null here, and every API method
        // below then throws a NullPointerException when it dereferences api.
        api = ApiServiceFactory.getInstance().getService();
    }

    /**
     * Creates the repository lazily on the first call and returns that same instance afterwards,
     * so the service reference is fixed at the moment of this first call.
     */
    public static ApiRepository getInstance() {
        if (instance == null) {
            instance = new ApiRepository();
        }
        return instance;
    }

    /**
     * 根据maker_id获取球拍列表
     */
    public Observable<RacketListResponse> getRackets() {
        // The maker id is always 1 here; callers have no way to ask for the rackets of a different
        // maker through this method.
        GetRacketsByMakerIdRequest req = new GetRacketsByMakerIdRequest();
        req.setMaker_id(1);
        return api.getRacketsByMakerId(req);
    }

    /**
     * 获取用户的球拍列表
     */
    public Observable<UserRacketListResponse> getUserRackets() {
        return api.getUserRackets();
    }

    /**
     * 使用二维码添加球拍
     */
    public Observable<AddUserRacketResponse> addRacketByQr(String sn) {
        // The scanned serial number is forwarded exactly as given; no format or null check happens
        // before the request is built.
        AddUserRacketByQRRequest req = new AddUserRacketByQRRequest();
        req.setSerial_number(sn);
        return api.addUserRacketByQr(req);
    }

    /**
     * 添加球拍
     */
    public Observable<AddUserRacketResponse> addRacket(long racketId, int mountType) {
        // Both values are copied into the request without validation; mountType is sent as the raw
        // int the caller passes.
        AddUserRacketRequest req = new AddUserRacketRequest();
        req.setRacket_id(racketId);
        req.setMount_type(mountType);
        return api.addUserRacket(req);
    }

    public Observable<CommonResponse> removeUserRacket(long userRacketId) {
        // This takes the id of a user-racket entry, the same kind of id setCurrentRacket uses,
        // rather than the racket id that addRacket sends.
        CommonUserRacketRequest req = new CommonUserRacketRequest();
        req.setUser_racket_id(userRacketId);
        return api.removeUserRacket(req);
    }

    /**
     * 设置当前球拍
     */
    public Observable<CommonResponse> setCurrentRacket(long userRacketId, int sportType) {
        // Uses the same user-racket id as removeUserRacket. The sport type is sent unchanged.
        SetCurrentRacketRequest req = new SetCurrentRacketRequest();
        req.setUser_racket_id(userRacketId);
        req.setSport_type(sportType);
        return api.setCurrentRacket(req);
    }

    /**
     * 搜索用户
     */
    public Observable<SearchUsersResponse> searchUsers(SearchUsersRequest req) {
        // The caller builds the whole search request; this method adds nothing to it and returns
        // the service's Observable unchanged.
        return api.searchUsers(req);
    }

    /**
     * The response type is plain Object, so Gson yields generic maps and lists instead of a model
     * class, and subscribers must pick the fields out themselves.
     */
    public Observable<Object> getVideoAction(long videoId) {
        CommonVideoActionRequest req = new CommonVideoActionRequest();
        req.setVideo_id(videoId);
        return api.getVideoAction(req);
    }

    /**
     * 获取用户的比赛
     */
    public Observable<UserMatchesResponse> getUserMatches(UserMatchRequest req) {
        // Like searchUsers, this forwards a caller-built request, so paging or filter values are
        // whatever the caller set on it.
        return api.getUserMatches(req);
    }

    /**
     * 获取最近的表现
     */
    public Observable<RecentPerformanceResponse> getRecentPerformance() {
        // Like getUserRackets, getProfile and getTrainSessionsSummary, this takes no caller input;
        // the ApiService method is invoked with no arguments.
        return api.getRecentPerformance();
    }

    /**
     * 上传视频
     */
    public Observable<PostVideoResponse> postVideo(PostVideoRequest req) {
        return api.postVideo(req);
    }

    /**
     * 更新用户信息
     */
    public Observable<UpdateUserResponse> updateUser(UpdateUserRequest req) {
        return api.updateUser(req);
    }

    /**
     * 提交反馈
     */
    public Observable<CommonResponse> sendFeedback(FeedbackRequest req) {
        return api.sendFeedback(req);
    }

    /**
     * 上传硬件信息
     */
    public void uploadSensorDeviceInfo(SensorDeviceInfoRequest req) {
        // Fire-and-forget: enqueue runs the call asynchronously on OkHttp's dispatcher, and both
        // callbacks are empty, so neither an error status nor a network failure reaches the
        // caller.
        api.uploadSensorDeviceInfo(req).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * 上传硬件错误日志
     */
    public void uploadSensorErrorLog(SensorErrorLogRequest req) {
        // Same pattern as uploadSensorDeviceInfo: the outcome is dropped whichever callback fires,
        // so callers cannot tell whether the log arrived.
        api.uploadSensorErrorLog(req).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {}

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * 下载日常报告
     */
    public Observable<DailyReportResponse> downloadDailyReport(DownloadDailyReportRequestBody req) {
        // Unlike the two sensor uploads, this returns the Observable, so the request runs only
        // when someone subscribes, and the caller sees both the parsed response and any error.
        return api.downloadDailyReport(req);
    }

    /**
     * 上传日常报告
     */
    public Observable<UploadDailySuccessResponse> uploadDailyReport(UploadDailyReportRequestBody body)
    {
        return api.uploadDailyReport(body);
    }

    /**
     * 开始比赛
     */
    public Observable<ZeppStartMatchResponse> startMatch(ZeppStartMatchRequest req) {
        // startMatch and endMatch are separate calls; this class does not track whether a match is
        // running, so pairing them, or using cancelMatch instead, is left to the caller.
        return api.startMatch(req);
    }

    /**
     * 结束比赛
     */
    public Observable<CommonResponse> endMatch(ZeppEndMatchRequest req) {
        return api.endMatch(req);
    }

    /**
     * 上传挥拍
     */
    public Observable<UploadSwingsResponse> uploadSwings(UploadSwingsRequest req) {
        // uploadSwings gets an UploadSwingsResponse back, while uploadSwingDogs below sends its
        // own request type and gets only a CommonResponse.
        return api.uploadSwings(req);
    }

    public Observable<CommonResponse> uploadSwingDogs(UploadSwingDogsRequest req) {
        return api.uploadSwingDogs(req);
    }

    /**
     * 获取挥拍
     */
    public Observable<SwingsResponse> getSwings(SwingsRequest req) {
        return api.getSwings(req);
    }

    /**
     * 获取发球记录
     */
    public Observable<ServeSessionsResponse> getServeSessions(ServeSessionRequest req) {
        // Serve records come from their own request and response types, separate from getSessions
        // and getSwings.
        return api.getServeSessions(req);
    }

    /**
     * 上传打球记录
     */
    public Observable<UploadPlaySessionResponse> uploadPlaySession(UploadPlaySessionRequest req) {
        return api.uploadPlaySession(req);
    }

    /**
     * 上传训练记录
     */
    public Observable<CommonResponse> uploadTrainSession(UploadTrainSessionRequest req) {
        return api.uploadTrainSession(req);
    }

    /**
     * 删除挥拍
     */
    public Observable<BaseResponse> removeSwings(RemoveSwingsRequest req) {
        // The delete and rename calls (removeSwings, removeSession, updateSwingName,
        // updateSessionName) are typed to BaseResponse, while most other write calls here use
        // CommonResponse; subscribers must expect the matching type.
        return api.removeSwings(req);
    }

    /**
     * 删除记录
     */
    public Observable<BaseResponse> removeSession(RemoveSessionRequest req) {
        return api.removeSession(req);
    }

    /**
     * 查询记录
     */
    public Observable<SessionsResponse> getSessions(SessionsRequest req) {
        // getSessions and getSessionDetail take different request types and return different
        // models; nothing here carries a session from the first call into the second.
        return api.getSessions(req);
    }

    /**
     * 查询记录的详情
     */
    public Observable<SessionDetailResponse> getSessionDetail(SessionDetailRequest req) {
        return api.getSessionDetail(req);
    }

    /**
     * 获取Profile
     */
    public Observable<ProfileResponse> getProfile() {
        return api.getProfile();
    }

    /**
     * 更新挥拍的名称
     */
    public Observable<BaseResponse> updateSwingName(UpdateSwingNameRequest req) {
        return api.updateSwingName(req);
    }

    /**
     * 更新记录名称
     */
    public Observable<BaseResponse> updateSessionName(UpdateSessionNameRequest req) {
        return api.updateSessionName(req);
    }

    /**
     * 获取训练记录的概述
     */
    public Observable<TrainSessionsSummaryResponse> getTrainSessionsSummary() {
        return api.getTrainSessionsSummary();
    }

    /**
     * 查询挥拍统计
     */
    public Observable<QueryStrokeStatsResponse> queryStrokeStats(QueryStrokeStatsRequest req) {
        // The stats query is built entirely by the caller; nothing here adds defaults.
        return api.queryStrokeStats(req);
    }

    /**
     * 上传比赛报告
     */
    public Observable<ZeppUploadMatchReportResponse> uploadMatchReport(UploadMatchReportRequest req) {
        // uploadMatchReport and getMatchReport share the ZeppUploadMatchReportResponse model, so
        // code reading a fetched report can treat it like an upload result.
        return api.uploadMatchReport(req);
    }

    /**
     * 更新封面图片
     */
    public Observable<CommonResponse> updateCoverImage(UpdateCoverImageRequest req) {
        // Cover image and user settings updates each return their own response model, passed back
        // without inspection.
        return api.updateCoverImage(req);
    }

    /**
     * 设置用户配置
     */
    public Observable<UserSettingResponse> updateUserSetting(UserSettingRequest req) {
        return api.updateUserSetting(req);
    }

    /**
     * 获取比赛报告
     */
    public Observable<ZeppUploadMatchReportResponse> getMatchReport(long matchId) {
        // getMatchReport and cancelMatch both wrap a bare match id in the same
        // CommonMatchActionRequest; only the ApiService method they call differs.
        CommonMatchActionRequest req = new CommonMatchActionRequest();
        req.setMatch_id(matchId);
        return api.getMatchReport(req);
    }

    public Observable<CommonResponse> cancelMatch(long matchId) {
        CommonMatchActionRequest req = new CommonMatchActionRequest();
        req.setMatch_id(matchId);
        return api.cancelMatch(req);
    }
}
