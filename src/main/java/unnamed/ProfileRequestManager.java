/*
 * Passes the four profile fields unchanged to a FeedbackRepository's submitFeedback and returns
 * its response Observable; nothing is checked or stored here.
 */
package unnamed;

import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;

public class ProfileRequestManager {

    private final FeedbackSource service = new FeedbackRepository();

    public Observable<CommonResponse> submitProfile(String feedback,
                                                    String level,
                                                    String gender,
                                                    String year) {
        return service.submitFeedback(feedback, level, gender, year);
    }
}
