/*
 * Scans a racket's QR or Data Matrix code with the camera, takes an identifier from it and asks
 * the presenter to look the racket up. A racket_model_id extra instead triggers a lookup by id on
 * each onResume. The presenter answers through showRacketAdded, showError or showNetworkError,
 * which switch the screen to a failure state or post a message to resultHandler after one second.
 * The handler either just finishes, when the screen was opened from AddRacketFragment, or opens
 * UserRacketActivity with the added id or code. Close and back remove any pending messages first,
 * so no navigation happens after leaving.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CallbackCaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.MaskViewfinderView;
import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.fragment.AddRacketFragment;
import com.ixbetia.tennis.R;

import unnamed.BasePresenter;
import unnamed.DialogUtils;
import unnamed.LoadingDialog;
import unnamed.RacketAddContract;
import unnamed.RacketAddPresenter;
import unnamed.RacketNavigator;

public class AddRacketEntryActivity extends BaseActivity implements RacketAddContract.RacketAddView {

    private static final String TAG = AddRacketEntryActivity.class.getSimpleName();
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView mDecoratedBarcodeView;
    @BindView(R.id.zxing_viewfinder_view)
    MaskViewfinderView zxingViewFinderView;
    @BindView(R.id.iv_scan_tip)
    ImageView mIvScanTip;
    @BindView(R.id.tv_choose_manually)
    FontTextView mTvChoose;
    @BindView(R.id.iv_complete_mark)
    ImageView mIvCompleteMark;
    @BindView(R.id.tv_download_complete)
    FontTextView mTvDownloadComplete;
    @BindView(R.id.tv_scan_tip)
    FontTextView mTvScanTip;
    @BindView(R.id.btn_try_again)
    FontButton mBtnTryAgain;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private RacketAddContract.RacketAddActions presenter;
    /**
     * Holds only the latest loading dialog, and is set to null once hideLoadingDialog dismisses
     * it.
     */
    protected LoadingDialog progressDialog;
    private String fromWhere;

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity. what 1 carries a racket id in arg1, and what 2 carries a code under
     * "qrCode" in the data bundle. Any other what opens UserRacketActivity with no extra.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(AddRacketEntryActivity.this, UserRacketActivity.class);

            // When opened from AddRacketFragment, the message content is ignored and the screen
            // just closes.
            if (isFromAddRacket()) {
                AddRacketEntryActivity.this.finish();
            } else {
                switch (msg.what) {
                    case 1:
                        intent.putExtra("addedRacketId", msg.arg1);
                        break;
                    case 2:
                        // A missing or empty code leaves the extra off, so UserRacketActivity
                        // starts without one.
                        String qrCode = msg.getData().getString("qrCode");
                        if (!TextUtils.isEmpty(qrCode)) {
                            intent.putExtra("addedRacketQrCode", qrCode);
                        }
                        break;
                }

                AddRacketEntryActivity.this.startActivity(intent);
                AddRacketEntryActivity.this.finish();
            }
        }
    };

    private boolean isFromAddRacket() {
        // fromWhere comes from the "from_where" extra read in initScanner; null or empty counts as
        // not coming from AddRacketFragment.
        return !TextUtils.isEmpty(fromWhere) && fromWhere.equals(AddRacketFragment.TAG);
    }

    /**
     * Drives the camera scanner; this activity forwards its onResume, onPause, onDestroy,
     * onSaveInstanceState and permission result to it.
     */
    private CallbackCaptureManager captureManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_racket_entry);
        ButterKnife.bind(this);
        presenter = new RacketAddPresenter(this);
        initScanner(savedInstanceState);
    }

    private void initScanner(Bundle savedInstanceState) {
        mTvChoose.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        captureManager = new CallbackCaptureManager(this, mDecoratedBarcodeView);
        Intent intent = this.getIntent();
        // Read before decoding starts, because the result handler and the close actions consult
        // fromWhere.
        fromWhere = intent.getStringExtra("from_where");
        captureManager.initializeFromIntent(intent, savedInstanceState);
        captureManager.decode(new CallbackCaptureManager.ResultCallback() {

            @Override
            public void onResult(Intent result) {
                // The scan intent is parsed as an activity result with REQUEST_CODE and RESULT_OK,
                // so parseActivityResult returns an IntentResult that holds contents and format.
                IntentResult scanQRResult = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, RESULT_OK, result);
                String qrCode = scanQRResult.getContents();
                if (qrCode != null) {
                    if ("QR_CODE".equals(scanQRResult.getFormatName())) {
                        // For QR codes only the text after the last slash is kept, so "a/b/123"
                        // yields "123". Text without a slash, or with a single trailing slash such
                        // as "abc/", splits into one part and stays whole.
                        String[] qrCodeStr = scanQRResult.getContents().split("/");
                        if (qrCodeStr != null && qrCodeStr.length > 1) {
                            qrCode = qrCodeStr[qrCodeStr.length - 1];
                        }
                    } else if ("DATA_MATRIX".equals(scanQRResult.getFormatName())) {
                        // Data Matrix codes may start with a group separator character
                        if (qrCode.startsWith("\u001D") && qrCode.length() >= 1) {
                            qrCode = qrCode.substring(1, qrCode.length());
                        }
                    }

                    // A Data Matrix code holding only the separator becomes empty above and is not
                    // queried. Formats other than QR_CODE and DATA_MATRIX are queried with their
                    // raw contents.
                    if (!TextUtils.isEmpty(qrCode)) {
                        // Entering the loading state first swaps the tip text and hides the
                        // manual-choice link before the query starts.
                        showLoadingDialog();
                        presenter.queryRacketByQr(false, qrCode);
                    }
                }
            }
        }, CallbackCaptureManager.DecodeType.CONTINUOUS);
    }

    @OnClick(R.id.iv_close) public void onClickIvClose() {
        // Dropping pending result messages stops the delayed handler from opening another screen
        // after this one closes.
        resultHandler.removeCallbacksAndMessages(null);
        if (!isFromAddRacket()) {
            RacketNavigator.startUserRacketActivity(this);
        }
        finish();
    }

    @OnClick(R.id.tv_choose_manually) public void onClickTvChoose() {
        RacketNavigator.startRacketListActivity(this, fromWhere);
        finish();
    }

    @Override
    public void onBackPressed() {
        resultHandler.removeCallbacksAndMessages(null);
        if (!isFromAddRacket()) {
            RacketNavigator.startUserRacketActivity(this);
        }
        finish();
    }

    @Override public int getPageId() {
        return PAGE_SLIDE;
    }

    /**
     * Resumes the scanner and restores the scanning UI that showLoadingDialog, hideLoadingDialog
     * and showDownloadFailed changed, including the default mask color.
     */
    @OnClick(R.id.btn_try_again) public void onClickBtnTryAgain() {
        captureManager.onResume();
        mIvScanTip.setVisibility(View.VISIBLE);
        mTvChoose.setVisibility(View.VISIBLE);
        mIvCompleteMark.setVisibility(View.GONE);
        mTvScanTip.setText(getResources().getString(R.string.ht_qr_add));
        mTvDownloadComplete.setVisibility(View.GONE);
        zxingViewFinderView.setMaskColor(getResources().getColor(R.color.zxing_result_view));
        zxingViewFinderView.invalidate();
        mBtnTryAgain.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
        // Read on every resume, so while the extra is present the lookup by id repeats each time
        // the activity returns to the foreground; -1 means no id was passed. The cast to int keeps
        // only the low 32 bits, so larger ids wrap.
        long model_id = getIntent().getLongExtra("racket_model_id", -1);
        if (model_id != -1) {
            showLoadingDialog();
            presenter.queryRacketById(false, (int) model_id);
        }

        captureManager.onResume();
    }

    /**
     * Visibility of the mark and message is left to hideLoadingDialog, which shows them only if it
     * dismissed a showing dialog.
     */
    private void showDownloadFailed() {
        mBtnTryAgain.setVisibility(View.VISIBLE);
        mTvChoose.setVisibility(View.GONE);
        mTvDownloadComplete.setText(R.string.ht_failed_to_download_tip);
        mIvCompleteMark.setImageResource(R.drawable.failedmark_large);
    }

    private void showDownloadSuccess() {
        mBtnTryAgain.setVisibility(View.GONE);
        mTvChoose.setVisibility(View.GONE);
        mTvDownloadComplete.setText(R.string.ht_download_complete);
        mIvCompleteMark.setImageResource(R.drawable.completedmark_large);
    }

    @Override public void showLoadingDialog() {
        // A dialog already on screen is dismissed before the reference is replaced, so at most one
        // is tracked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils.showLoadingDialog(this);
        mTvScanTip.setText(getResources().getString(R.string.ht_download_racquet));
        mIvScanTip.setVisibility(View.GONE);
        mTvChoose.setVisibility(View.GONE);
    }

    @Override public void hideLoadingDialog() {
        // The mark and message become visible only when a showing dialog is actually dismissed; a
        // repeated call does nothing, because progressDialog is then null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            mIvCompleteMark.setVisibility(View.VISIBLE);
            mTvDownloadComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the barcode view once the permission answer has reached the capture manager.
        mDecoratedBarcodeView.resume();
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {

    }

    @Override public void showRacketAdded(int racket_id) {
        hideLoadingDialog();
        // -1 signals failure. Any other id schedules message what 1 with the id in arg1, which the
        // handler acts on one second later.
        if (racket_id == -1) {
            showDownloadFailed();
        } else {
            Message msg = Message.obtain();
            msg.arg1 = racket_id;
            msg.what = 1;
            resultHandler.sendMessageDelayed(msg, 1000L);
        }
    }

    @Override public void showError(String qrCode) {
        hideLoadingDialog();
        // An empty code or "error_qr" means failure. Any other code is treated as success: the
        // mask turns green and message what 2, carrying the code, is posted with a one-second
        // delay.
        if (TextUtils.isEmpty(qrCode) || qrCode.equals("error_qr")) {
            showDownloadFailed();
        } else {
            showDownloadSuccess();
            zxingViewFinderView.setMaskColor(getResources().getColor(R.color.zxing_result_view_green));
            zxingViewFinderView.invalidate();
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putString("qrCode", qrCode);
            msg.setData(data);
            msg.what = 2;
            resultHandler.sendMessageDelayed(msg, 1000L);
        }
    }

    @Override public void showNetworkError() {
        hideLoadingDialog();
        showDownloadFailed();
    }
}
