/*
 * Shows a feedback form: the user types text, and the submit button hands that text to a share
 * presenter, which reports back through the ShareView callbacks below to show or hide a loading
 * dialog, show a message, or close the page on success. ButterKnife.bind in onCreate fills the
 * view fields and wires the click handlers, so every setup step that touches a view must run after
 * it. The presenter is created once per activity, started in onResume and stopped in onPause, so
 * its work follows the page's time in the foreground.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.ShareAndProfileContracts;
import unnamed.SharePresenterImpl;
import unnamed.ToastUtil;

/**
 * A feed back page
 */
public class FeedbackActivity extends BaseActivity implements ShareAndProfileContracts.ShareView {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;

    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;

    @BindView(R.id.et_feedback)
    FontEditText mEtFeedback;

    @BindView(R.id.btn_submit)
    FontTextView mBtnSubmit;

    /**
     * Created in onCreate with this activity as its view; onSubmit relies on it existing before
     * any click can arrive.
     */
    ShareAndProfileContracts.SharePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must come before setupTopBar and addFeedbackTextWatcher, which use bound fields that
        // stay null until this call.
        ButterKnife.bind(this);

        mPresenter = new SharePresenterImpl(this);

        setupTopBar();
        addFeedbackTextWatcher();

        setupPlaceholder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    private void setupPlaceholder() {
    }

    private void addFeedbackTextWatcher(){
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button follows the text: typing "a" enables it, and
                // deleting back to an empty field disables it again.
                updateSubmitEnabled(hasFeedbackText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateSubmitEnabled(boolean enable){
        mBtnSubmit.setEnabled(enable);
    }

    private void setupTopBar() {
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(R.string.str_feedback_title);

        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mIvTopBarLeft.setVisibility(View.VISIBLE);

        mTvTopBarRight.setVisibility(View.GONE);
    }

    private boolean hasFeedbackText(){
        // TextUtils.isEmpty checks only for null or zero length, so whitespace such as "  " counts
        // as feedback and enables submit.
        return !TextUtils.isEmpty(mEtFeedback.getText().toString());
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View v) {
        // Sends the raw, untrimmed text, with this activity as the callback target.
        mPresenter.share(mEtFeedback.getText().toString(), this);
    }

    /**
     * The presenter is assigned in onCreate, so this callback ignores the argument it receives.
     */
    @Override
    public void setPresenter(ShareAndProfileContracts.SharePresenter presenter) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onShareSucceeded() {
        // A successful share closes the page.
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg, null);
    }
}
