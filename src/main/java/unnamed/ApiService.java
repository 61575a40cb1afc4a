/*
 * Retrofit turns each annotated method into an HTTP call. The relative path is resolved against
 * the base URL that ApiServiceFactory supplies, and each @Body object is serialized by that
 * factory's converter. An Observable return makes the call cold: nothing is sent until
 * subscription, and every subscription sends the request again. The two sensor uploads return a
 * plain Call instead, which the caller must execute or enqueue itself. Request and response
 * classes are shared between endpoints, so editing one of them changes what several calls send or
 * read.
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
import com.ixbetia.loginsystem.response.UpdateAvatarResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app server's REST calls, built by ApiServiceFactory against the configured host. Every call
 * but the three reads without arguments posts its request as a JSON body; replies are JSON with a
 * status field, and a call without a valid session cookie is answered 401.
 */
public interface ApiService {

    /**
     * Replies with RacketListResponse, a different type from the UserRacketListResponse of the
     * user's own list below, so the two lists cannot be parsed interchangeably.
     */
    @POST("api/rackets/by_maker")
    Observable<RacketListResponse> getRacketsByMakerId(@Body GetRacketsByMakerIdRequest req);

    /**
     * GET with no body or query, so which user's rackets come back depends only on the session the
     * request carries.
     */
    @GET("api/user_rackets/list")
    Observable<UserRacketListResponse> getUserRackets();

    /**
     * Both add calls, by QR and direct, reply with AddUserRacketResponse, so callers can handle
     * their results the same way.
     */
    @POST("api/user_rackets/add_by_qr")
    Observable<AddUserRacketResponse> addUserRacketByQr(@Body AddUserRacketByQRRequest req);

    @POST("api/user_rackets/add")
    Observable<AddUserRacketResponse> addUserRacket(@Body AddUserRacketRequest req);

    /**
     * Removal takes the shared CommonUserRacketRequest, while set_current below has its own
     * request class.
     */
    @POST("api/user_rackets/remove")
    Observable<CommonResponse> removeUserRacket(@Body CommonUserRacketRequest req);

    @POST("api/user_rackets/set_current")
    Observable<CommonResponse> setCurrentRacket(@Body SetCurrentRacketRequest req);

    @POST("api/users/search")
    Observable<SearchUsersResponse> searchUsers(@Body SearchUsersRequest req);

    /**
     * Typed as Object, so Gson yields its generic structures (a LinkedTreeMap for a JSON object)
     * and the caller must read fields by key.
     */
    @POST("api/videos/get")
    Observable<Object> getVideoAction(@Body CommonVideoActionRequest req);

    @POST("api/matches/list")
    Observable<UserMatchesResponse> getUserMatches(@Body UserMatchRequest req);

    @GET("api/performance/recent")
    Observable<RecentPerformanceResponse> getRecentPerformance();

    @POST("api/videos/post")
    Observable<PostVideoResponse> postVideo(@Body PostVideoRequest req);

    @POST("api/user/update")
    Observable<UpdateUserResponse> updateUser(@Body UpdateUserRequest req);

    @POST("api/feedback")
    Observable<CommonResponse> sendFeedback(@Body FeedbackRequest req);

    /**
     * Call<Void> rather than Observable: nothing is sent until execute() or enqueue() is called,
     * and any reply body is discarded.
     */
    @POST("api/sensor/device_info")
    Call<Void> uploadSensorDeviceInfo(@Body SensorDeviceInfoRequest req);

    /**
     * Same pattern as device_info. A Call runs only once, so a retry needs clone().
     */
    @POST("api/sensor/error_log")
    Call<Void> uploadSensorErrorLog(@Body SensorErrorLogRequest req);

    /**
     * Reading reports still uses POST, because the query travels in the JSON body rather than the
     * URL.
     */
    @POST("api/daily_reports/query")
    Observable<DailyReportResponse> downloadDailyReport(@Body DownloadDailyReportRequestBody req);

    @POST("api/daily_reports/upload")
    Observable<UploadDailySuccessResponse> uploadDailyReport(@Body UploadDailyReportRequestBody req);

    /**
     * Start has its own response type. End, cancel, cover image and feedback all reply with the
     * generic CommonResponse.
     */
    @POST("api/matches/start")
    Observable<ZeppStartMatchResponse> startMatch(@Body ZeppStartMatchRequest req);

    @POST("api/matches/end")
    Observable<CommonResponse> endMatch(@Body ZeppEndMatchRequest req);

    /**
     * The plain upload returns UploadSwingsResponse, while the logged variant below only gets
     * CommonResponse.
     */
    @POST("api/swings/upload")
    Observable<UploadSwingsResponse> uploadSwings(@Body UploadSwingsRequest req);

    @POST("api/swings/upload_logged")
    Observable<CommonResponse> uploadSwingDogs(@Body UploadSwingDogsRequest req);

    @POST("api/swings/list")
    Observable<SwingsResponse> getSwings(@Body SwingsRequest req);

    @POST("api/serve_sessions/list")
    Observable<ServeSessionsResponse> getServeSessions(@Body ServeSessionRequest req);

    /**
     * Play sessions get a typed reply; train session uploads below get CommonResponse.
     */
    @POST("api/sessions/upload_play")
    Observable<UploadPlaySessionResponse> uploadPlaySession(@Body UploadPlaySessionRequest req);

    @POST("api/sessions/upload_train")
    Observable<CommonResponse> uploadTrainSession(@Body UploadTrainSessionRequest req);

    /**
     * Removals and renames of swings and sessions reply with BaseResponse rather than
     * CommonResponse, so their results are read through a different type.
     */
    @POST("api/swings/remove")
    Observable<BaseResponse> removeSwings(@Body RemoveSwingsRequest req);

    @POST("api/sessions/remove")
    Observable<BaseResponse> removeSession(@Body RemoveSessionRequest req);

    @POST("api/sessions/list")
    Observable<SessionsResponse> getSessions(@Body SessionsRequest req);

    @POST("api/sessions/detail")
    Observable<SessionDetailResponse> getSessionDetail(@Body SessionDetailRequest req);

    /**
     * One of the three GET reads; like the others it has no parameters and relies on the session
     * for whose data it returns.
     */
    @GET("api/profile")
    Observable<ProfileResponse> getProfile();

    @POST("api/swings/rename")
    Observable<BaseResponse> updateSwingName(@Body UpdateSwingNameRequest req);

    @POST("api/sessions/rename")
    Observable<BaseResponse> updateSessionName(@Body UpdateSessionNameRequest req);

    @GET("api/sessions/train_summary")
    Observable<TrainSessionsSummaryResponse> getTrainSessionsSummary();

    @POST("api/stroke_stats/query")
    Observable<QueryStrokeStatsResponse> queryStrokeStats(@Body QueryStrokeStatsRequest req);

    /**
     * Uploading a report and fetching one share a response type, so a fetched report parses into
     * the same fields as an upload reply.
     */
    @POST("api/matches/upload_report")
    Observable<ZeppUploadMatchReportResponse> uploadMatchReport(@Body UploadMatchReportRequest req);

    @POST("api/matches/cover_image")
    Observable<CommonResponse> updateCoverImage(@Body UpdateCoverImageRequest req);

    @POST("api/user/settings")
    Observable<UserSettingResponse> updateUserSetting(@Body UserSettingRequest req);

    @POST("api/matches/report")
    Observable<ZeppUploadMatchReportResponse> getMatchReport(@Body CommonMatchActionRequest req);

    /**
     * Takes the same CommonMatchActionRequest as getMatchReport, so one request object can serve
     * both calls.
     */
    @POST("api/matches/cancel")
    Observable<CommonResponse> cancelMatch(@Body CommonMatchActionRequest req);

    /**
     * The body is the picture itself; the reply carries the new avatar URL.
     */
    @POST("api/user/avatar")
    Observable<UpdateAvatarResponse> updateAvatar(@Header("X-Auth-Token") String authToken,
            @Header("X-Device-Identifier") String deviceId, @Body RequestBody image);
}
