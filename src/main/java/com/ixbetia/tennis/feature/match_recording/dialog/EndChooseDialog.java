/*
 * Builds a modal chooser with four buttons (end game, end set, end match and cancel) and forwards
 * each tap to one EndChooseListener. The constructor inflates the layout, binds the button fields
 * through ButterKnife and wires the click handlers. setListener may be called before or after
 * that, because each handler reads the listener field only when the tap happens. A tap never
 * dismisses the dialog here.
 */
package com.ixbetia.tennis.feature.match_recording.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;

public class EndChooseDialog extends Dialog {

    private Context context;

    @BindView(R.id.dialog_view)
    LinearLayout mDialogView;

    @BindView(R.id.btn_end_game)
    FontButton mBtnEndGame;

    @BindView(R.id.btn_end_set)
    FontButton mBtnEndSet;

    @BindView(R.id.btn_end_match)
    FontButton mBtnEndMatch;

    @BindView(R.id.btn_cancel)
    FontButton mBtnCancel;

    /**
     * Null until setListener is called; while it is null, every button tap is ignored.
     */
    private EndChooseListener listener;

    public EndChooseDialog(Context context) {
        super(context, R.style.head_end_match_dialog_style);
        this.context=context;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_end_choose, null);
        // Binding has to come before any use of the fields below, which stay null until this call.
        ButterKnife.bind(this, v);

        mDialogView.setGravity(Gravity.CENTER);
        setContentView(v);

        // The back key cancels the dialog, but a touch outside the window does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        mBtnEndGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEndGameClicked();
                }
            }
        });

        mBtnEndSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEndSetClicked();
                }
            }
        });

        mBtnEndMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEndMatchClicked();
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked();
                }
            }
        });
    }

    public void setListener(EndChooseListener listener) {
        this.listener = listener;
    }

    /**
     * One method per button with no arguments, so the caller tells the choices apart only by which
     * method runs.
     */
    public interface EndChooseListener {
        void onEndGameClicked();

        void onEndSetClicked();

        void onEndMatchClicked();

        void onCancelClicked();
    }
}
