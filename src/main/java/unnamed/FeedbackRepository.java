/*
 * Packs a feedback message together with the device id, bundle id and sport type into a
 * FeedbackRequest, sends it through ApiRepository and returns the server's common response as an
 * observable.
 */
package unnamed;

import com.ixbetia.baseapp.net.request.FeedbackRequest;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;

public class FeedbackRepository implements FeedbackSource {
  @Override
  public Observable<CommonResponse> submitFeedback(String content, String deviceId, String bundleId,
      String sportType) {
    FeedbackRequest feedbackRequest = new FeedbackRequest();
    feedbackRequest.setBundle_id(bundleId);
    feedbackRequest.setDevice_identifier(deviceId);
    feedbackRequest.setSport_type(sportType);
    feedbackRequest.setFeedback(content);

    return ApiRepository.getInstance().sendFeedback(feedbackRequest);
  }
}
