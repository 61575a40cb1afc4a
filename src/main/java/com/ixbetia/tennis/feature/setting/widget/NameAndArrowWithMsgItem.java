package com.ixbetia.tennis.feature.setting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixbetia.baseapp.view.CommonItemView;
import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.FontManager;
import unnamed.DensityUtil;

/**
 * The type Name and arrow with message item.
 */
public class NameAndArrowWithMsgItem extends CommonItemView {

	private FontEditText	msgEditText;
	private ImageView		arrowImage;
	private LinearLayout	rightLayout;

	/**
	 * Set only by setMsgText, so typing does not change it; getMsg keeps returning null after
	 * setMsgText(null) until a non-null text is set.
	 */
	private boolean	isMsgNull;
	/**
	 * Field initializers run after the superclass constructor returns and before init(), so
	 * createEditText already sees these colors.
	 */
	private int		hintColor		= getResources().getColor(R.color.grey_black_6_alpha_40);										//hint color
	private int		textColor		= getResources().getColor(R.color.grey_black_6);										//text color
	/**
	 * Both styles go to FontManager.getTypeface in updateTextColor; while they are equal, empty
	 * and filled text differ only in color.
	 */
	private int		emptyTypefaceStyle	= 8;
	private int		filledTypefaceStyle	= 8;

	private FontTextView	titleText;

	/**
	 * Instantiates a new Name and arrow with message item.
	 *
	 * @param context the context
	 */
	public NameAndArrowWithMsgItem(Context context) {
		super(context);
		init();
	}

	/**
	 * Instantiates a new Name and arrow with message item.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public NameAndArrowWithMsgItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Instantiates a new Name and arrow with message item.
	 *
	 * @param context  the context
	 * @param attrs    the attrs
	 * @param defStyle the def style
	 */
	public NameAndArrowWithMsgItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The arrow and edit text must exist before getRightLayout adds them to rightLayout, so both
	 * create calls come first.
	 */
	private void init() {
		createArrowImage();

		createEditText();

		int padding = DensityUtil.dpToPx(getContext(), 14.0F);
		this.setPadding(padding, 0, padding, 0);

		getRlLeftPlaceholder().addView(getLeftTextView());
		getRlRightPlaceholder().addView(getRightLayout());

		this.setBackgroundResource(R.color.white);

	}

	private FontTextView getLeftTextView() {
		this.titleText = new FontTextView(getContext());
		titleText.setTextAppearance(getContext(), R.style.ListItemLargeTitle);
		titleText.setTypeface(FontManager.getInstance().getTypeface(this.getContext(), 5));
		// The base class title is read once here; later changes go through setTitle.
		titleText.setText(title);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		// a long title wraps and leaves a third of the row to the value and arrow
		titleText.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
		return titleText;
	}

	private LinearLayout getRightLayout() {
		this.rightLayout = new LinearLayout(this.getContext());
		this.rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Full parent height lets CENTER_VERTICAL align the text and arrow with the middle of the
		// item.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.rightLayout.setLayoutParams(lp);
		this.rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.rightLayout.addView(msgEditText);
		this.rightLayout.addView(arrowImage);
		return rightLayout;
	}

	@NonNull
	private ImageView createArrowImage() {
		arrowImage = new ImageView(getContext());
		arrowImage.setImageResource(R.drawable.listitem_enterarrow);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		arrowImage.setLayoutParams(lp);
		return arrowImage;
	}

	private FontEditText createEditText() {
		msgEditText = new FontEditText(getContext());
		msgEditText.setEnabled(true);
		// weighted, so a long value narrows (and scrolls) rather than push the arrow off the row
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		msgEditText.setLayoutParams(params);
		msgEditText.setTextAppearance(getContext(), R.style.ListItemCurrentStatusRegular);
		// Leaves a 5dp gap between the text and the arrow.
		msgEditText.setPadding(0, 0, DensityUtil.dpToPx(getContext(), 5.0F), 0);
		msgEditText.setBackgroundColor(getResources().getColor(R.color.transprent));
		msgEditText.setHintTextColor(hintColor);
		msgEditText.setHint(hint);
		msgEditText.setLines(1);
		msgEditText.setMaxLines(1);
		msgEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		msgEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The hint shows only while the field is empty, so it never sits behind typed
				// text.
				if (TextUtils.isEmpty(s)) {
					msgEditText.setHint(hint);
				} else {
					msgEditText.setHint("");
				}
				// Color and typeface follow every edit, not only setMsgText.
				updateTextColor(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		return msgEditText;
	}

	/**
	 * Sets title.
	 *
	 * @param title the title
	 */
	public void setTitle(String title) {
		this.titleText.setText(title);
	}

	/**
	 * Sets title drawable.
	 *
	 * @param resId the res id
	 */
	public void setTitleDrawable(int resId) {
		Drawable drawable = this.getResources().getDrawable(resId);
		// setCompoundDrawables draws with the bounds as given, so the icon is sized here to a 31dp
		// square.
		drawable.setBounds(0, 0, DensityUtil.dpToPx(getContext(), 31.0F), DensityUtil.dpToPx(getContext(), 31.0F));
		titleText.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Sets title drawable padding.
	 *
	 * @param drawablePadding the drawable padding
	 */
	public void setTitleDrawablePadding(int drawablePadding) {
		titleText.setCompoundDrawablePadding(drawablePadding);
	}

	/**
	 * 设置msg内容
	 *
	 * @param msgText msg text
	 */
	public void setMsgText(String msgText) {
		// Recorded separately because setText(null) leaves an empty field, so getMsg can tell null
		// from "".
		isMsgNull = msgText == null;

		msgEditText.setText(msgText);
		updateTextColor(msgText);
	}

	/**
	 * Sets hint.
	 *
	 * @param hint the hint
	 */
	public void setHint(String hint) {
		this.hint = hint;
		msgEditText.setHint(this.hint);
	}

	/**
	 * Get msg string.
	 *
	 * @return the string
	 */
	public String getMsg() {
		// Returns null only after setMsgText(null); otherwise the trimmed text, e.g. "  ab " gives
		// "ab".
		if (isMsgNull) {
			return null;
		} else {
			return msgEditText.getText().toString().trim();
		}
	}

	/**
	 * Both null and "" count as empty and get hintColor.
	 */
	private void updateTextColor(String text) {
		if (TextUtils.isEmpty(text)) {
			msgEditText.setTextColor(hintColor);
			msgEditText.setTypeface(FontManager.getInstance().getTypeface(getContext(), emptyTypefaceStyle));
		} else {
			msgEditText.setTextColor(textColor);
			msgEditText.setTypeface(FontManager.getInstance().getTypeface(getContext(), filledTypefaceStyle));
		}
	}

	/**
	 * Sets colors.
	 *
	 * @param hintColor the hint color
	 * @param textColor the text color
	 */
	public void setColors(int hintColor, int textColor) {
		this.hintColor = hintColor;
		this.textColor = textColor;
		// The text is trimmed first, so whitespace-only text gets the hint color here, while
		// onTextChanged gives it textColor.
		updateTextColor(msgEditText.getText().toString().trim());
	}

	/**
	 * Sets arrow visibility.
	 *
	 * @param visibility the visibility
	 */
	public void setArrowVisibility(int visibility) {
		this.arrowImage.setVisibility(visibility);
	}

	/**
	 * 设置是否允许编辑
	 */
	public void setIsEdit(boolean isAllowEdit) {
		// When editing is off, the field cannot take focus and its clicks go to this item's own
		// click listener. Passing true later makes it focusable again but keeps any forwarder set
		// earlier.
		this.msgEditText.setFocusable(isAllowEdit);
		this.msgEditText.setFocusableInTouchMode(isAllowEdit);
		if (!isAllowEdit) {
			msgEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callOnClick();
				}
			});
		}
	}

	/**
	 * Sets msg visibility.
	 *
	 * @param visibility the visibility
	 */
	public void setMsgVisibility(int visibility) {
		this.msgEditText.setVisibility(visibility);
	}

	/**
	 * Gets edit text.
	 *
	 * @return the edit text
	 */
	public EditText getEditText() {
		return msgEditText;
	}
}
