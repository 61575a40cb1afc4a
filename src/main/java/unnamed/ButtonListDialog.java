/*
 * Shows a dialog anchored to the bottom of the screen, built from a title and a given number of
 * tappable text rows in a LinearLayout, plus a cancel button that dismisses it. The count
 * constructor puts the title at child index 0, then adds a 1 dp divider followed by a row for each
 * item, and gives the last row a rounded-bottom background. Rows are kept in itemViews in creation
 * order, so the setItem methods take the index used at creation, and setTitleStyle finds the title
 * by reading child 0.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixbetia.baseapp.R;
import com.ixbetia.fonts.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ButtonListDialog extends Dialog {
    public static final int defaultTextColor = R.color.common_blue;
    private LinearLayout topLayout;
    private Button cancelButton;
    private List<FontTextView> itemViews;
    private int itemCount;
    private int textColor;

    public ButtonListDialog(Context context) {
        super(context, R.style.common_more_dialog);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_title_button_list_dialog, null);
        topLayout = (LinearLayout) rootView.findViewById(R.id.ll_top);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonListDialog.this.dismiss();
            }
        });
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        if (win != null) {
            // Width match_parent (-1) and height wrap_content (-2); gravity 80 is Gravity.BOTTOM,
            // so the sheet spans the screen width at the bottom. Tapping outside it or pressing
            // back also dismisses it.
            win.setLayout(-1, -2);
            win.setGravity(80);
        }
    }

    /**
     * Only this constructor creates itemViews and the rows; with the one-argument constructor the
     * setItem methods have no list to index.
     */
    public ButtonListDialog(Context context, int count) {
        this(context);
        this.itemCount = count;
        this.itemViews = new ArrayList<>();
        this.textColor = context.getResources().getColor(defaultTextColor);
        this.addTitleView();
        this.addItems();
    }

    /**
     * Inserted at index 0, so it stays the first child while rows are appended after it; it has 15
     * dp margins above and below, and gravity 17 centres the text.
     */
    private void addTitleView() {
        FontTextView titleView = new FontTextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        titleView.setGravity(17);
        lp.gravity = 17;
        lp.setMargins(
            0,
            DensityUtil.dpToPx(getContext(), 15.0F),
            0,
            DensityUtil.dpToPx(getContext(), 15.0F)
        );
        titleView.setLayoutParams(lp);
        this.topLayout.addView(titleView, 0);
    }

    /**
     * Example with count 3: the children become title, divider, row0, divider, row1, divider,
     * row2, and only row2 gets the rounded selector. A zero or negative count adds nothing.
     */
    private void addItems() {
        if (this.itemCount > 0) {
            for (int i = 0; i < this.itemCount; i++) {
                this.addDivider();
                this.addItem(i == this.itemCount - 1);
            }
        }
    }

    private void addDivider() {
        View divider = new View(this.getContext());
        divider.setBackgroundColor(
            this.getContext().getResources().getColor(R.color.grey_black_alpha_20)
        );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            -1,
            DensityUtil.dpToPx(this.getContext(), 1.0F)
        );
        divider.setLayoutParams(lp);
        this.topLayout.addView(divider);
    }

    private void addItem(boolean isLast) {
        Resources resources = this.getContext().getResources();
        FontTextView itemView = new FontTextView(this.getContext());
        itemView.setGravity(17);
        int pressedColor = -772212488;
        // Rows other than the last use a state drawable from white to the pressed colour. The last
        // row uses a drawable resource, so its bottom corners match the dialog. Every row gets 15
        // dp of padding top and bottom and the text colour chosen in the constructor.
        Drawable drawable = ColorUtil.createStateDrawable(
            resources.getColor(R.color.white),
            pressedColor,
            0
        );
        if (isLast) {
            itemView.setBackground(
                this.getContext().getResources().getDrawable(R.drawable.button_bottom_round_corner_white_bg_selector)
            );
        } else {
            itemView.setBackground(drawable);
        }
        itemView.setPadding(
            0,
            DensityUtil.dpToPx(this.getContext(), 15.0F),
            0,
            DensityUtil.dpToPx(this.getContext(), 15.0F)
        );
        itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        itemView.setTextColor(this.textColor);
        this.itemViews.add(itemView);
        this.topLayout.addView(itemView);
    }

    /**
     * The index follows creation order and must be below the row count; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public void setItemText(int index, String text) {
        FontTextView v = this.itemViews.get(index);
        v.setText(text);
    }

    public void setItemTextSize(int index, float size) {
        FontTextView v = this.itemViews.get(index);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in pixels, not sp.
        v.setTextSize(0, size);
    }

    public void setItemOnClickListener(int index, View.OnClickListener listener) {
        FontTextView v = this.itemViews.get(index);
        v.setOnClickListener(listener);
    }

    public void setCancelTextSize(float size) {
        this.cancelButton.setTextSize(0, size);
    }

    public void setTitleStyle(
        int bgColor,
        int textColor,
        float textSize,
        String text,
        Typeface typeface
    ) {
        // The cast assumes child 0 is the title added by the count constructor.
        FontTextView titleView = (FontTextView) this.topLayout.getChildAt(0);
        if (titleView != null) {
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
            }
            titleView.setText(text);
            // A zero colour, a zero size or a null typeface leaves that part of the title's style
            // unchanged.
            if (bgColor != 0) {
                titleView.setBackgroundColor(bgColor);
            }
            if (textColor != 0) {
                titleView.setTextColor(textColor);
            }
            if (textSize != 0.0F) {
                titleView.setTextSize(0, textSize);
            }
            if (typeface != null) {
                titleView.setTypeface(typeface);
            }
        }
    }
}
