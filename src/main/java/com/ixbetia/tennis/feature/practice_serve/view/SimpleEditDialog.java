/*
 * Builds a dialog whose content is a single-line EditText. setup fills the title, message,
 * starting text and both buttons. The save listener can be set before or after setup, because it
 * is read only when save is tapped.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import unnamed.DialogBuilder;

/**
 * Edits one line of text (a name): cancel closes; save closes and hands the trimmed text to the
 * listener.
 */
public class SimpleEditDialog extends DialogBuilder {

    private final EditText editText;
    private OnSaveListener onSaveListener;

    public SimpleEditDialog(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        setContentView(editText);
    }

    public void setup(String title, String desc, String text, String negativeText, String positiveText) {
        setTitle(title);
        setMessage(desc);
        editText.setText(text);
        // Puts the cursor after the last character, e.g. at 4 for "Anna", so typing appends to the
        // text.
        editText.setSelection(editText.getText().length());
        setButton(getNegativeButtonView(), negativeText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setButton(getPositiveButtonView(), positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports. Leading and trailing spaces are trimmed, so "
                // Anna " arrives as "Anna" and a blank entry as an empty string.
                dismiss();
                if (onSaveListener != null) {
                    onSaveListener.onSave(editText.getText().toString().trim());
                }
            }
        });
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public interface OnSaveListener {
        void onSave(String value);
    }
}
