/*
 * Base for the login screens. onCreate picks up the shared navigator and the subclass's navigation
 * type. onCreateView supplies a full-screen sliding frame whose first child is a background image,
 * and styleView later fills that image and sets the frame color. Subclasses add their own content
 * on top and use navigateTo, the loading dialog and popAllBackStack. The inner ResponseSubscriber
 * routes replies to onSuccess or onHttpFail and errors to a shared error message, hiding the
 * loading dialog on each of these paths.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbetia.loginsystem.activity.LoginActivity;
import com.ixbetia.loginsystem.response.BaseResponse;
import com.ixbetia.loginsystem.view.SlidingFrameLayout;
import com.ixbetia.tennis.R;

import rx.Subscriber;

public class BaseLoginFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();

    protected int navType;

    private LoadingDialog progressDialog;
    private FragmentNavigation navigator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so calling navigateTo before onCreate would use a null navigator.
        navigator = createNavigator();
        navType = getNavType();
    }

    protected FragmentNavigation createNavigator() {
        return FragmentNavigationImpl.getInstance(getFragmentManager());
    }

    public LoginActivity getLoginActivity() {
        return (LoginActivity) getActivity();
    }

    // 2 selects the horizontal slide animations in FragmentNavigator
    public int getNavType() {
        return 2;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        SlidingFrameLayout frameLayout = new SlidingFrameLayout(getActivity());
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        // styleView finds this image as child 0, so subclasses must add their views after calling
        // super.
        frameLayout.addView(imageView, DensityUtil.getScreenWidth(getActivity()), DensityUtil.getScreenHeight(getActivity()));
        return frameLayout;
    }

    protected void styleView(View rootView) {
        SlidingFrameLayout frameLayout = (SlidingFrameLayout) rootView;
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.head_black_bg));
        imageView.setImageResource(R.drawable.onboarding_bg_texture_dark);
    }

    /**
     * The dialog is built once per fragment and then reused. Its message is hidden, and neither
     * back nor an outside touch dismisses it, so it stays up until hideLoading runs.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.getMessageView().setVisibility(View.GONE);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    protected void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void navigateTo(Class<? extends BaseLoginFragment> cls) {
        navigator.navigateTo(cls);
    }

    public void navigateTo(Class<? extends BaseLoginFragment> cls, Bundle args) {
        navigator.navigateTo(cls, args);
    }

    /**
     * Reads the count once and pops that many times; popBackStack only queues each pop, so the
     * count would not shrink during the loop anyway.
     */
    public void popAllBackStack() {
        int count = getFragmentManager().getBackStackEntryCount();
        while (count-- > 0) {
            getFragmentManager().popBackStack();
        }
    }

    public abstract class ResponseSubscriber<T extends BaseResponse> extends Subscriber<T> {

        private Context context;

        {
            // This instance initializer runs when the subscriber is constructed, so it fixes the
            // activity used for error messages at that moment rather than when an error arrives.
            context = getActivity();
        }

        @Override
        public void onNext(T t) {
            handleResponse(t);
        }

        @Override
        public void onCompleted() {
            onFinish();
        }

        @Override
        public void onError(Throwable e) {
            ErrorHandler.handleError(context, e, R.string.str_net_error_hint, R.string.str_retry_later);
            hideLoading();
            onRequestError(e);
        }

        protected abstract void onSuccess(T t);

        /**
         * Status 200 goes to onSuccess and any other status to onHttpFail; the dialog is hidden
         * first either way.
         */
        public void handleResponse(T response) {
            hideLoading();
            if (response.getStatus() == Constants.STATUS_CODE_200) {
                onSuccess(response);
            } else {
                onHttpFail(response, response.getStatus());
            }
        }

        protected void onFinish() {

        }

        protected void onRequestError(Throwable e) {

        }

        /**
         * The default failure path logs and toasts the server's message; SignInSubscriber replaces
         * it.
         */
        protected void onHttpFail(T response, int status) {
            Logger.error(TAG, "onHttpFail, status=%s, msg=%s", status, response.getMessage());
            ToastUtil.show(getActivity(), response.getMessage(), null);
        }
    }
}
