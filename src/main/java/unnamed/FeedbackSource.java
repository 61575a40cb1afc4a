package unnamed;

import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;

/**
 * Contract for submitting feedback within this data layer.
 */
public interface FeedbackSource {

    Observable<CommonResponse> submitFeedback(String feedbackName, String feedbackEmail, String feedbackContent, String appVersion);
}
