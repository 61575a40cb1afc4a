/*
 * Presenter for the share screen. share posts the given image path through ProfileRequestManager,
 * together with a device id, the package name and a fixed app id, off the main thread, and reports
 * the outcome to the view. Requests live in a CompositeSubscription created by start and cancelled
 * by stop, so start must come before share.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.net.response.CommonResponse;
import com.ixbetia.tennis.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SharePresenterImpl implements ShareAndProfileContracts.SharePresenter {

    private final ProfileApi dataSource;
    ShareAndProfileContracts.ShareView view;
    private final ProfileRequestManager shareApi;
    private CompositeSubscription subscriptions;

    public SharePresenterImpl(ShareAndProfileContracts.ShareView view) {
        dataSource = new ProfileApi();
        shareApi = new ProfileRequestManager();
        this.view = view;
    }

    @Override
    public void start() {

        if (subscriptions == null)
            subscriptions = new CompositeSubscription();
    }

    @Override
    public void stop() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        // Nulling after unsubscribe lets the next start create a new composite, because an
        // unsubscribed one cannot take new work.
        subscriptions = null;
    }

    @Override
    public void share(String imagePath, Context context) {
        view.showLoading();
        // DeviceIdentifier derives the device id from the context and this fixed name.
        String deviceName = "RacketApp";
        String deviceId = DeviceIdentifier.getDeviceId(context, deviceName);
        String pkg = context.getPackageName();
        String appId = String.valueOf(3);
        subscriptions.add(shareApi.submitProfile(imagePath, deviceId, pkg, appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResponse>() {
                    @Override
                    public void call(CommonResponse commonResponse) {
                        // Any non-200 status shows the server message, and the loading view is
                        // hidden after either branch.
                        if (commonResponse.getStatus() == Constants.STATUS_CODE_200) {
                            view.onShareSucceeded();
                        } else {
                            view.showMessage(commonResponse.getMessage());
                        }
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // The view must also be a Context for this cast to succeed.
                        ErrorHandler.handleError((Context) view, throwable, R.string.str_net_error_hint, R.string.str_retry_later);
                    }
                }));

    }
}
