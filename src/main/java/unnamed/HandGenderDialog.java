/*
 * Shows a bottom sheet where the user picks one of two options, handedness or gender, and passes
 * the pick to HandGenderListener when Done is tapped. The constructor inflates the layout and
 * wires Done. setGenderAndValue then chooses the mode and binds the option view, and showAtBottom
 * displays the sheet. Done reads the stored mode again, so setGenderAndValue must run first; with
 * the default mode 0 the dialog just closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.onboarding.view.HandGenderView;

public class HandGenderDialog extends Dialog {

  View contentView;

  TextView titleView;

  HandGenderView handGenderView;

  /**
   * Mode set by setGenderAndValue: 1 is handedness, 2 is gender, and any other value means Done
   * reports nothing.
   */
  int gender;

  TextView doneView;

  Context context;

  HandGenderListener listener;

  public HandGenderDialog(Context context) {
    super(context, R.style.select_dialog);
    this.context = context;
    initViews(context);
  }

  private void initViews(Context context) {
    contentView = LayoutInflater.from(context).inflate(R.layout.layout_hand_gender, null);
    setContentView(contentView);
    titleView = (TextView)contentView.findViewById(R.id.large_title);
    handGenderView = (HandGenderView)contentView.findViewById(R.id.hand_gender_view);
    doneView = (TextView)contentView.findViewById(R.id.done);
    doneView.setText(
        PathUtils.formatText(getContext().getResources().getString(R.string.s_done)));
    doneView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The current pick is read from the option view when Done is tapped; this dialog keeps no
        // copy of it.
        int value = handGenderView.getValue();
        if (gender == 1) {
          if (listener != null) {
            listener.onSelect(gender, value);
          }
        } else if (gender == 2) {
          if (listener != null) {
            listener.onSelect(gender, value);
          }
        }
        // Dismisses in every mode, even when no listener is set.
        dismiss();
      }
    });
  }

  /**
   * value goes to the option view as the starting pick. For example (1, v) shows the handedness
   * title with left and right images, and (2, v) shows male and female. Any other mode only turns
   * on all caps for the title.
   */
  public void setGenderAndValue(int gender, int value) {
    this.gender = gender;
    titleView.setAllCaps(true);
    if (gender == 1) {
      titleView.setText(R.string.str_common_handed);
      handGenderView.bind("", R.drawable.hand_left_selected,
          PathUtils.formatText(getContext().getString(com.ixbetia.ble.R.string.str_common_left)),
          R.drawable.hand_right_unselected,
          PathUtils.formatText(getContext().getString(com.ixbetia.ble.R.string.str_common_right)), gender, value);
    } else if (gender == 2) {
      titleView.setText(R.string.str_common_gender);
      handGenderView.bind("", R.drawable.male_selected,
          PathUtils.formatText(getContext().getString(com.ixbetia.ble.R.string.str_common_male)),
          R.drawable.female_unselected,
          PathUtils.formatText(getContext().getString(com.ixbetia.ble.R.string.str_common_female)), gender, value);
    }
  }

  /**
   * The window layout is applied just before show(): bottom gravity, full width and height fitted
   * to content. Back or a touch outside closes it.
   */
  public void showAtBottom() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    onWindowAttributesChanged(params);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    show();
  }

  public void setListener(HandGenderListener listener) {
    this.listener = listener;
  }

  public interface HandGenderListener {
    void onSelect(int gender, int value);
  }
}
