/*
 * Runs the sign-in screen where a user picks Facebook, WeChat or account sign-in, and returns the
 * result to the calling activity. Facebook sign-in stays disabled until the privacy checkbox is
 * ticked; togglePrivacyAgreement flips the check and drives setLoginButtonsEnabled. Social
 * sign-ins get a token or auth code, send it through AccountManager on the io scheduler, and
 * handle the response on the main thread. A status of 200 stores the response and login type in
 * AppConfig, and finishWithResult packs AppConfig values into the result Intent. Account sign-in
 * pushes fragments, and a back-stack listener shows or disables the option buttons as fragments
 * come and go.
 */
package com.ixbetia.loginsystem.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.fragment.CreateAccountLandingFragment;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.tennis.R;

import java.util.Arrays;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.Constants;
import unnamed.LoginFragment;
import unnamed.FragmentNavigationImpl;
import unnamed.AppConfig;
import unnamed.SpannableUtils;
import unnamed.LoadingDialog;
import unnamed.WeChatAuthCallback;
import unnamed.BitmapLoader;
import unnamed.BlurHelper;
import unnamed.WebPageLauncher;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.ColorUtil;
import unnamed.ToastUtil;

public class LoginActivity extends Activity {
    private static final String TAG = LoginActivity.class.getSimpleName();

    FontTextView facebookLoginButton;
    FontTextView accountLoginButton;
    private FontTextView wechatLoginButton;
    private CallbackManager callbackManager;
    private LoadingDialog progressDialog;
    private RelativeLayout wechatLoginLayout;
    private RelativeLayout facebookLoginLayout;
    private ImageView backgroundImage;
    private FontTextView loginTipText;
    private FontTextView loginTipLinkText;
    private RelativeLayout containerLayout;
    private FontTextView privacyTipText;
    private ImageView agreePrivacyCheck;
    private ImageView facebookIcon;
    private FrameLayout loginContainer;
    private RelativeLayout loginRootContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Any registered app callback is told of a logout as soon as this screen opens, before any
        // view is bound.
        if (AppConfig.getInstance().getCallback() != null) {
            AppConfig.getInstance().getCallback().onLogout();
        }

        // Must run first: listenBackStack, loadBackground and setLoginButtonsEnabled all use the
        // view fields that bindViews assigns.
        bindViews();
        listenBackStack();
        loadBackground();

        // Overrides the Facebook background that bindViews just set, so Facebook sign-in starts
        // greyed out until the privacy box is checked.
        setLoginButtonsEnabled(false);
    }

    /**
     * Only the Facebook layout, its label and its icon change here; the WeChat and account buttons
     * keep their own state. Enabled restores the Facebook blue selector and white text; disabled
     * uses the disabled shape, 20% white text and the inactive icon.
     */
    private void setLoginButtonsEnabled(boolean enabled) {
        facebookLoginLayout.setEnabled(enabled);
        facebookLoginButton.setEnabled(enabled);

        if (enabled) {
            facebookLoginLayout.setBackground(AppConfig.getInstance()
                    .createTintSelector(this, R.color.blue_facebook, 0, R.color.blue_facebook));
            facebookLoginButton.setTextColor(getResources().getColor(com.ixbetia.ble.R.color.white));
            facebookIcon.setImageResource(R.drawable.socail_fb);
        } else {
            facebookLoginLayout.setBackgroundResource(R.drawable.shape_button_disable_rect_edge);
            facebookLoginButton.setTextColor(getResources().getColor(R.color.white_alpha_20));
            facebookIcon.setImageResource(R.drawable.socail_fb_inactive);
        }
    }

    /**
     * Decodes and blurs the background off the main thread, then swaps it into backgroundImage on
     * the main thread; failures are only printed, leaving the unblurred image that bindViews set.
     */
    protected void loadBackground() {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Loads the same value that bindViews passes to setImageResource, so the blurred
                // image replaces the plain one once it is ready.
                Bitmap src = BitmapLoader.load(LoginActivity.this, AppConfig.getInstance().getTextColor());
                Bitmap blurred = BlurHelper.blur(LoginActivity.this, src);
                subscriber.onNext(blurred);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                backgroundImage.setImageBitmap(bitmap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // Lays a grey-black tint at 0.8 alpha over the container so text stays readable over the
        // background image.
        containerLayout.setBackgroundColor(ColorUtil.withAlpha(getResources().getColor(com.ixbetia.ble.R.color.grey_black), 0.8f));
    }

    private void listenBackStack() {
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = getFragmentManager().getBackStackEntryCount();
                Logger.d(TAG, "onBackStackChanged: cnt=%d", count);

                // A count of zero means no pushed fragment covers the screen; any other count
                // disables the three buttons so they cannot start a sign-in from under the
                // fragment.
                boolean visible = count == 0;
                // With false this call does nothing, because showLoginOptions acts only when
                // visible is true.
                showLoginOptions(visible);

                facebookLoginButton.setEnabled(visible);
                wechatLoginButton.setEnabled(visible);
                accountLoginButton.setEnabled(visible);
            }
        });
    }

    /**
     * When visible is true, shows the account button and exactly one social layout: WeChat when
     * isWechatInstalled reports it, otherwise Facebook. The WeChat and Facebook layouts are never
     * shown together.
     */
    public void showLoginOptions(boolean visible) {
        if (visible) {
            accountLoginButton.setVisibility(View.VISIBLE);
            boolean wxInstalled = isWechatInstalled();
            if (wxInstalled) {
                wechatLoginLayout.setVisibility(View.VISIBLE);
                facebookLoginLayout.setVisibility(View.GONE);
            } else {
                wechatLoginLayout.setVisibility(View.GONE);
                facebookLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks the social option again each time the screen returns to the foreground.
        showLoginOptions(true);
    }

    private void bindViews() {
        wechatLoginButton = (FontTextView) findViewById(R.id.btn_login_by_wechat);
        facebookLoginButton = (FontTextView) findViewById(R.id.btn_login_by_facebook);
        wechatLoginLayout = (RelativeLayout) findViewById(R.id.rl_login_by_wechat);
        facebookLoginLayout = (RelativeLayout) findViewById(R.id.rl_login_by_facebook);
        accountLoginButton = (FontTextView) findViewById(R.id.btn_login_by_account);
        loginContainer = (FrameLayout) findViewById(R.id.container_login);
        loginRootContainer = (RelativeLayout) findViewById(R.id.container_login_root);
        backgroundImage = (ImageView) findViewById(R.id.iv_login_bg);
        loginTipText = (FontTextView) findViewById(R.id.tv_login_tip);
        loginTipLinkText = (FontTextView) findViewById(R.id.tv_login_tip_link);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        privacyTipText = (FontTextView) findViewById(R.id.tv_privacy_tip);
        agreePrivacyCheck = (ImageView) findViewById(R.id.iv_agree_privacy);
        facebookIcon = (ImageView) findViewById(R.id.iv_fb_icon);

        facebookLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFacebookLogin();
            }
        });

        wechatLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWechatLogin();
            }
        });

        accountLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account sign-in and the tip link below both push a fragment, which fires the
                // back-stack listener and disables the option buttons.
                FragmentNavigationImpl.getInstance(getFragmentManager()).navigateTo(CreateAccountLandingFragment.class);
            }
        });

        loginTipLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigationImpl.getInstance(getFragmentManager()).navigateTo(LoginFragment.class);
            }
        });


        // The tip text comes from the application context's resources, not the activity's.
        loginTipText.setText(ZPApplication.getAppContext().getResources().getString(R.string.ht_already_have_head_account));

        backgroundImage.setImageResource(AppConfig.getInstance().getTextColor());
        // The account button is tinted with the configured accent color; the WeChat and Facebook
        // layouts use fixed brand colors.
        accountLoginButton.setBackground(AppConfig.getInstance()
                .createTintSelector(this, AppConfig.getInstance().getAccentColor(), 0, AppConfig.getInstance().getAccentColor()));
        wechatLoginLayout.setBackground(AppConfig.getInstance()
                .createTintSelector(this, R.color.green_wechat, 0, R.color.green_wechat));
        facebookLoginLayout.setBackground(AppConfig.getInstance()
                .createTintSelector(this, R.color.blue_facebook, 0, R.color.blue_facebook));

        privacyTipText.setLinksClickable(true);
        // LinkMovementMethod is needed for the ClickableSpans in the privacy text to receive taps.
        privacyTipText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTipText.setText(buildPrivacySpannable());

        agreePrivacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePrivacyAgreement();
            }
        });
    }

    /**
     * The view's selected flag is the only record of consent; each call flips it, swaps the
     * checkbox image and enables or disables Facebook sign-in to match.
     */
    private void togglePrivacyAgreement() {
        if (agreePrivacyCheck.isSelected()) {
            agreePrivacyCheck.setImageResource(R.drawable.checkbox_unchecked);
            agreePrivacyCheck.setSelected(false);
        } else {
            agreePrivacyCheck.setImageResource(R.drawable.checkbox_checked);
            agreePrivacyCheck.setSelected(true);
        }

        setLoginButtonsEnabled(agreePrivacyCheck.isSelected());
    }

    @NonNull
    private SpannableString buildPrivacySpannable() {
        // Builds the privacy line from two strings and two spans via SpannableUtils; both spans
        // draw in 60% white.
        final SpannableString sp = SpannableUtils.createSpannable(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // No underline on this span, and tapping it toggles the checkbox just as
                        // tapping the check image does.
                        ds.setColor(getResources().getColor(R.color.white_alpha_60));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        togglePrivacyAgreement();
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.white_alpha_60));
                        // This span is underlined and opens the terms page in a web view.
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        String url = getString(com.ixbetia.ble.R.string.head_terms_web_url);
                        WebPageLauncher.open(LoginActivity.this, url);
                    }
                },
                ZPApplication.getAppContext().getResources().getString(R.string.ht_login_privacy_policy_checkbox_Android),
                ZPApplication.getAppContext().getResources().getString(R.string.ht_privacy_policy)
        );
        return sp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager exists only after a Facebook sign-in has started without a cached token;
        // forwarding the result to it is what makes LoginManager call the FacebookCallback.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isWechatInstalled() {
        // TODO: 使用微信的demo检测微信又没有安装？
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs when the activity and its fragment manager go away, matching the
        // getInstance(getFragmentManager()) calls in the click handlers.
        FragmentNavigationImpl.reset();
    }

    /**
     * Sets RESULT_OK with the stored sign-in response and AppConfig values under fixed extra keys,
     * then closes the screen; callers must have stored the response with setSignInResp first, or
     * getSignInResp() is read before it is set.
     */
    public void finishWithResult(boolean isRegistration) {
        Intent intent = new Intent();
        intent.putExtra("sign_in_resp_str", AppConfig.getInstance().getSignInResp().getSignInResp());
        intent.putExtra("return_arg_cookie", AppConfig.getInstance().getAccountId());
        intent.putExtra("return_arg_is_register", isRegistration);
        intent.putExtra("return_arg_login_origin", AppConfig.getInstance().getLoginType());
        intent.putExtra("return_arg_email", AppConfig.getInstance().getSessionKey());
        setResult(Activity.RESULT_OK, intent);
        finish();
        Logger.i(TAG, "finishWithResult");
    }

    public void saveCredentials(String email, String pwd) {

    }

    /**
     * 开始facebook登陆流程。
     */
    private void startFacebookLogin() {
        // A cached Facebook token with non-empty text skips the Facebook dialog and goes straight
        // to the server sign-in.
        AccessToken tks = AccessToken.getCurrentAccessToken();
        if (tks != null && !TextUtils.isEmpty(tks.getToken())) {
            Logger.i(TAG, "currentAccessToken.getToken() exists");
            loginWithFacebookToken(tks.getToken());
            return;
        }

        // The callback manager and its callback are created once and reused on later taps, so one
        // callback stays registered.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    String token = loginResult.getAccessToken().getToken();
                    System.out.println("facebook login onSuccess");
                    loginWithFacebookToken(token);
                }

                @Override
                public void onCancel() {
                    System.out.println("facebook login onCancel");
                }

                @Override
                public void onError(FacebookException e) {
                    System.out.println("facebook login onError msg=" + e.getMessage());
                }
            });
        }
        // Opens the Facebook login flow; the outcome comes back through onActivityResult to the
        // callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
    }

    private void loginWithFacebookToken(String token) {
        // Network work runs on io; the first subscribeOn nearest the source decides that. The
        // second subscribeOn, below doOnSubscribe, makes the loading dialog show on the main
        // thread, and results are delivered there too.
        AccountManager.getInstance().signInWithFacebook(AppConfig.getInstance().getSportType(), token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignInRespWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog and print the trace; the screen stays open
                        // with no message.
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SignInRespWrapper resp) {
                        dismissLoadingDialog();
                        if (resp.getStatus() == Constants.STATUS_CODE_200) {
                            AppConfig.getInstance().setSignInResp(resp);
                            // login origin: Facebook
                            AppConfig.getInstance().setLoginType(3);
                            // The preference defaults to true and is set false right after, so the
                            // first successful Facebook sign-in on this install reports
                            // isRegistration true and every later one false.
                            boolean isFirstInFb = PreferenceStore.getInstance().getBoolean(
                                    R.string.pref_fb_account_first_in, true);
                            PreferenceStore.getInstance().putBoolean(R.string.pref_fb_account_first_in, false);
                            finishWithResult(isFirstInFb);
                        } else {
                            // Any status other than 200 keeps the user here with a generic error
                            // toast.
                            ToastUtil.show(LoginActivity.this, getString(R.string.map_something_wrong), null);
                        }
                    }
                });
    }

    private void startWechatLogin() {
        // Shown before the WeChat auth request; the callback closes it for every errCode, success
        // or failure.
        showLoadingDialog();

        WeChatAuthCallback cb = new WeChatAuthCallback() {
            @Override
            public void onAuthResult(int errCode, String authCode) {
                String msg = String.format(Locale.getDefault(), "IWeChatRespListener errCode=%d", errCode);
                System.out.println(msg);
                // Only errCode 0 carries a usable auth code; any other code ends the flow without
                // a server sign-in.
                if (errCode == 0) {
                    loginWithWechatCode(authCode);
                }
                dismissLoadingDialog();
            }
        };
        AccountManager.getInstance().requestWeChatAuth(cb);
    }

    private void loginWithWechatCode(String authCode) {
        // Same scheduler layout as loginWithFacebookToken: io for the request, main thread for the
        // dialog and the results.
        AccountManager.getInstance().signInWithWeChat(AppConfig.getInstance().getSportType(), authCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignInRespWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SignInRespWrapper resp) {
                        dismissLoadingDialog();
                        if (resp.getStatus() == Constants.STATUS_CODE_200) {
                            AppConfig.getInstance().setSignInResp(resp);
                            // login origin: WeChat
                            AppConfig.getInstance().setLoginType(4);
                            // WeChat sign-ins always report isRegistration false, unlike the
                            // Facebook first-time check.
                            finishWithResult(false);
                        } else {
                            ToastUtil.show(LoginActivity.this, getString(R.string.map_something_wrong), null);
                        }
                    }
                });
    }

    /**
     * The dialog is built once and reused; it cannot be cancelled by back or outside taps, so it
     * stays until a dismiss call. The isShowing check lets repeated calls overlap without showing
     * it twice.
     */
    protected void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.getMessageView().setVisibility(View.GONE);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        // Safe to call before any dialog exists and when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
