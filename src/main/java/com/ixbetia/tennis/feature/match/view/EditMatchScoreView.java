/*
 * Shows match scores as a horizontal row of 48 dp columns, each holding a host field above a guest
 * field, and lets the user edit them. setupScores adds the columns, from existing sets or as blank
 * placeholders for the match type. setEditMode(true) pads the columns up to the type's count,
 * enables the fields and moves focus to the first empty one. setEditMode(false) drops columns
 * where both fields are empty and locks the rest. onFocusChange and an editor-action listener
 * connect the fields so that "Next" jumps to the next empty field. getScores turns the filled
 * columns into a string.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.fonts.FontEditText;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.ScoreFormatter;
import unnamed.SetScore;
import unnamed.DensityUtil;

public class EditMatchScoreView extends LinearLayout implements View.OnFocusChangeListener {

    /**
     * Holds the fields as a flat list of pairs: index 2k is the host field and 2k+1 the guest
     * field of column k, which is rowViews.get(k). Every add and remove keeps both lists in step.
     */
    private List<FontEditText> scoreEditTexts = new ArrayList();
    private List<View> rowViews = new ArrayList<>();
    private boolean editMode = false;
    private OnScoreEnteredListener listener;
    /**
     * A field holding this placeholder, or containing it anywhere, counts as having no score.
     */
    private final String emptyScoreText = "-";
    private int matchType;
    /**
     * True when the match has exactly one set scored 0-0. Focus then starts at the first field
     * instead of searching for an empty one.
     */
    private boolean singleEmptySet;

    public EditMatchScoreView(Context context) {
        this(context, null);
    }

    public EditMatchScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditMatchScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Columns are appended; the method does not remove rows or fields that already exist. For
     * example, two sets of 6-4 and 3-6 produce two columns with the texts "6","4" and "3","6".
     */
    public void setupScores(List<Set> sets, int matchType, OnScoreEnteredListener listener) {
        this.matchType = matchType;
        this.listener = listener;
        singleEmptySet = false;
        if (sets != null) {
            // This check runs only when sets is non-null, so passing null always leaves
            // singleEmptySet false.
            if (sets.size() == 1 && sets.get(0).getHostScore() == 0 && sets.get(0).getGuestScore() == 0) {
                singleEmptySet = true;
            }

            for (int i = 0; i < sets.size(); i++) {
                View row = inflate(getContext(), R.layout.item_finish_match_score, null);
                row.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 48f), LayoutParams.MATCH_PARENT));
                FontEditText etHostScore = (FontEditText) row.findViewById(R.id.et_host);
                FontEditText etOpponentScore = (FontEditText) row.findViewById(R.id.et_opponent);
                etHostScore.setText(String.valueOf(sets.get(i).getHostScore()));
                scoreEditTexts.add(etHostScore);

                etOpponentScore.setText(String.valueOf(sets.get(i).getGuestScore()));
                scoreEditTexts.add(etOpponentScore);

                addView(row);
                rowViews.add(row);
            }
        } else {
            // match type 2 has three set columns, match type 1 five
            int rows = matchType == 2 ? 3 : (matchType == 1 ? 5 : 0);
            for (int i = 0; i < rows; i++) {
                View row = inflate(getContext(), R.layout.item_finish_match_score, null);
                FontEditText etHostScore = (FontEditText) row.findViewById(R.id.et_host);
                FontEditText etOpponentScore = (FontEditText) row.findViewById(R.id.et_opponent);
                row.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 48f), LayoutParams.MATCH_PARENT));
                etHostScore.setText(emptyScoreText);
                scoreEditTexts.add(etHostScore);
                etOpponentScore.setText(emptyScoreText);
                scoreEditTexts.add(etOpponentScore);

                addView(row);
                rowViews.add(row);
            }
        }

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            int rows = 0;
            if (matchType == 2) {
                // The padding is the target count minus the existing columns. For example, type 1
                // with two sets (4 fields) adds 5 - 2 = 3 columns. If there are already more
                // columns than the target, the count is negative and the loop adds nothing.
                rows = 3 - scoreEditTexts.size() / 2;
            } else if (matchType == 1) {
                rows = 5 - scoreEditTexts.size() / 2;
            }
            if (rows != 0) {
                for (int i = 0; i < rows; i++) {
                    View row = inflate(getContext(), R.layout.item_finish_match_score, null);
                    FontEditText etHostScore = (FontEditText) row.findViewById(R.id.et_host);
                    FontEditText etOpponentScore = (FontEditText) row.findViewById(R.id.et_opponent);
                    row.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 48f), LayoutParams.MATCH_PARENT));
                    etHostScore.setText("-");
                    scoreEditTexts.add(etHostScore);
                    etOpponentScore.setText("-");
                    scoreEditTexts.add(etOpponentScore);

                    addView(row);
                    rowViews.add(row);
                }
            }
            for (int i = 0; i < scoreEditTexts.size(); i++) {
                final EditText etScore = scoreEditTexts.get(i);
                // Each field's view id is set to its current list index, so setNextFocusForwardId
                // can refer to fields by position. The ids are set again every time edit mode
                // starts, after any rows have been removed.
                etScore.setId(i);
                etScore.setOnFocusChangeListener(this);
            }
            enableInputs();
            focusFirstEmpty();
        } else {
            exitEditMode();
            hideKeyboard();
        }
    }

    /**
     * Rows to remove are collected first and removed afterwards, so the pair index i still matches
     * rowViews.get(i) while scanning. A column is kept if either field holds a valid score; for
     * example, "7" over "-" stays and keeps its "-".
     */
    private void exitEditMode() {
        List<FontEditText> toDelete = new ArrayList<>();
        List<View> vToDelete = new ArrayList<>();
        for (int i = 0; i < scoreEditTexts.size() / 2; i++) {
            EditText etHostScore = scoreEditTexts.get(i * 2);
            EditText etOpponentScore = scoreEditTexts.get(i * 2 + 1);
            if (!isValidScore(etHostScore) && !isValidScore(etOpponentScore)) {
                vToDelete.add(rowViews.get(i));
                toDelete.add((FontEditText) etHostScore);

                toDelete.add((FontEditText) etOpponentScore);
            }
        }
        scoreEditTexts.removeAll(toDelete);
        for (int i = 0; i < vToDelete.size(); i++) {
            removeView(vToDelete.get(i));
        }
        rowViews.removeAll(vToDelete);
        for (EditText score : scoreEditTexts) {
            // The surviving fields are normalized, restyled and disabled, which also clears focus
            // from them.
            score.setText(normalizeScore(score.getText().toString()));
            score.setBackgroundResource(R.drawable.shape_white_edittext);
            score.setTextColor(getContext().getResources().getColor(R.color.head_black_bg));
            score.clearFocus();
            score.setEnabled(false);
        }
    }

    /**
     * The pattern only matches zeros followed by one nonzero digit. For example, "007" becomes
     * "7", while "00", "010" and "12" stay unchanged. Empty text becomes the "-" placeholder.
     */
    private String normalizeScore(String score) {
        if (TextUtils.isEmpty(score)) {
            score = emptyScoreText;
        } else if (Pattern.compile("^(0+)[1-9]$").matcher(score).matches()) {
            score = score.replaceAll("^(0+)", "");
        }
        return score;
    }

    private void enableInputs() {
        for (FontEditText score : scoreEditTexts) {
            score.setBackgroundResource(R.drawable.rounded_white_edittext);
            score.setTextColor(getContext().getResources().getColor(R.color.head_black_bg));
            score.setEnabled(true);
        }
    }

    /**
     * scoreEditTexts must be non-empty here, because get(focus) is called without a check. If no
     * field is empty, focus stays 0 and next stays 1. For example, with fields "6","4","-","-",
     * focus is 2 and next is 3.
     */
    private void focusFirstEmpty() {
        int next = 1;
        int focus = 0;
        if (!singleEmptySet) {
            int i;
            for (i = 0; i < scoreEditTexts.size(); i++) {
                EditText score = scoreEditTexts.get(i);
                if (TextUtils.isEmpty(score.getText().toString().trim()) || emptyScoreText.equals(score.getText().toString())) {
                    focus = i;
                    break;
                }
            }
            for (i = focus + 1; i < scoreEditTexts.size(); i++) {
                EditText score = scoreEditTexts.get(i);
                if (TextUtils.isEmpty(score.getText().toString().trim()) || emptyScoreText.equals(score.getText().toString())) {
                    next = i;
                    break;
                }
            }
        }
        final FontEditText etScore = scoreEditTexts.get(focus);
        etScore.setFocusable(true);
        etScore.requestFocus();
        simulateTouch(etScore);
        // Only a field that is not last gets "Next" pointing at the next empty field. The last
        // field gets "Done".
        if (focus < scoreEditTexts.size() - 1) {
            etScore.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            etScore.setNextFocusForwardId(scoreEditTexts.get(next).getId());
        } else if (focus == scoreEditTexts.size() - 1) {
            etScore.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // This listener goes only on the field focused here. It is replaced each time this method
        // runs for a field.
        etScore.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On "Next" with an empty field, the listener reports false and returns true,
                // which consumes the action so focus stays put. With a value, it reports true,
                // re-enables the inputs and refocuses the first empty field, then returns false so
                // the default action also runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (TextUtils.isEmpty(v.getText().toString().trim()) || emptyScoreText.equals(v.getText().toString())) {
                        if (listener != null) {
                            listener.onScoreEntered(false);
                        }
                        return true;
                    } else {
                        if (listener != null) {
                            listener.onScoreEntered(true);
                        }
                    }
                    enableInputs();
                    focusFirstEmpty();
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    private boolean isValidScore(EditText scoreEditText) {
        // Blank text, or any text containing "-", is invalid. For example, "-3" and "  " are
        // invalid and "6" is valid.
        return !TextUtils.isEmpty(scoreEditText.getText().toString().trim()) && !scoreEditText.getText().toString().contains(emptyScoreText);
    }

    private void simulateTouch(final View target) {
        // Sends a synthetic ACTION_UP at (0,0) to the field 500 ms after the focus request, on the
        // main thread; errors are only printed.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                target.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    private void hideKeyboard() {
        // The keyboard is hidden only when the input method reports itself active, and this view's
        // window token is used for that.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean tmpsoftapan = imm.isActive();
        if (tmpsoftapan == true) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Outside edit mode, focus changes do nothing, so the fields keep their locked style.
        if (!editMode) return;

        EditText scoreEditText = (EditText) v;

        // If the view is not in the list, the search falls back to index 0.
        int i = 0;
        while (i < scoreEditTexts.size()) {
            if (scoreEditText == scoreEditTexts.get(i)) {
                break;
            }
            i++;
        }
        if (i >= scoreEditTexts.size()) {
            i = 0;
        }

        int j = i + 1;

        while (j < scoreEditTexts.size()) {
            EditText score = scoreEditTexts.get(j);
            if (TextUtils.isEmpty(score.getText().toString().trim()) || emptyScoreText.equals(score.getText().toString())) {
                break;
            }
            j++;
        }
        // no empty input after this one: wrap to the first
        if (j >= scoreEditTexts.size()) {
            j = 0;
        }
        // When the field is not last it always gets "Next", even if the search wrapped to 0.
        // "Done" is reached only for the last field.
        if (i < scoreEditTexts.size() - 1) {
            scoreEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            scoreEditText.setNextFocusForwardId(scoreEditTexts.get(j).getId());
        } else if (i == scoreEditTexts.size() - 1 || j == 0) {
            scoreEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        String score = scoreEditText.getText().toString();
        // On focus, the field is highlighted and a "-" placeholder is cleared so typing starts
        // fresh; otherwise the cursor goes to the end of the text. On focus loss the normal style
        // comes back and blank text is shown as "-" again.
        if (hasFocus) {
            scoreEditText.setBackgroundResource(R.drawable.rounded_gray_edittext);
            scoreEditText.setTextColor(getContext().getResources().getColor(R.color.white));
            if (emptyScoreText.equals(score)) {
                scoreEditText.setText("");
            } else {
                scoreEditText.setSelection(score.length());
            }
        } else {
            scoreEditText.setBackgroundResource(R.drawable.rounded_white_edittext);
            scoreEditText.setTextColor(getContext().getResources().getColor(R.color.head_black_bg));
            if (TextUtils.isEmpty(score) || emptyScoreText.equals(score)) {
                scoreEditText.setText(emptyScoreText);
            }
        }
    }

    /**
     * Only columns with both fields valid are passed to ScoreFormatter. For example, columns 6-4,
     * 7-"-" and "-"-"-" give a single SetScore with host "6" and guest "4".
     */
    public String getScores() {
        List<SetScore> sets = new ArrayList<>();
        for (int i = 0; i < scoreEditTexts.size() / 2; i++) {
            EditText etHostScore = scoreEditTexts.get(i * 2);
            EditText etOpponentScore = scoreEditTexts.get(i * 2 + 1);
            if (isValidScore(etHostScore) && isValidScore(etOpponentScore)) {
                SetScore set = new SetScore();
                set.setHostScore(etHostScore.getText().toString().trim());
                set.setGuestScore(etOpponentScore.getText().toString().trim());
                sets.add(set);
            }
        }
        return ScoreFormatter.format(sets);
    }


    /**
     * The value is true when "Next" was pressed on a field that had a score, and false when that
     * field was blank or "-".
     */
    public interface OnScoreEnteredListener {
        void onScoreEntered(boolean finished);
    }
}
