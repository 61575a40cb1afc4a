// Stand-in for the app's own extension of zxing-android-embedded's CaptureManager (3.5.0 has no
// result callback): besides the library's single decode that returns the result and finishes the
// activity, it can hand each scan to a callback as the library's result Intent and keep the screen;
// the next scan is armed again on onResume.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.ResultPoint;

import java.util.List;

public class CallbackCaptureManager extends CaptureManager {

    public interface ResultCallback {
        void onResult(Intent result);
    }

    public enum DecodeType {
        /** The library's behaviour: return the result to the caller and finish. */
        SINGLE,
        /** Deliver each scan to the callback and stay on the screen. */
        CONTINUOUS
    }

    private final DecoratedBarcodeView barcodeView;
    private ResultCallback callback;

    public CallbackCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.barcodeView = barcodeView;
    }

    public void decode(ResultCallback callback, DecodeType type) {
        if (type == DecodeType.SINGLE) {
            this.callback = null;
            decode();
        } else {
            this.callback = callback;
            arm();
        }
    }

    private void arm() {
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (callback != null) {
                    callback.onResult(resultIntent(result, null));
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            arm();
        }
    }
}
