/*
 * Shows a bottom sheet with one wheel picker for height, weight or stroke type, and passes the
 * chosen item and its index to WheelValueListener on Done. A setup method fills the wheel, moves
 * it to the current value and seeds selectedValue and selectedIndex. The wheel's selection
 * callback then keeps those two in step as the user scrolls. If the wheel is never moved, Done
 * reports the starting item; cancel closes without a callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.List;

public class WheelPickerDialog extends Dialog{
  private final View contentView;
  private final TextView titleView;
  private final ImageView cancelButton;
  private final WheelPicker valuePicker;
  private final TextView doneButton;
  /**
   * Last chosen index and item, set by a setup method and by the wheel callback and read only on
   * Done.
   */
  int selectedIndex;
  Object selectedValue;
  private WheelValueListener listener;
  private HeightDataSource heightModel;
  private WeightDataSource weightModel;
  /**
   * Found by the same id as valuePicker, so both refer to the same wheel.
   */
  private WheelPicker wheelPicker;

  public WheelPickerDialog(Context context) {
    super(context, R.style.select_dialog);
    // 获取Dialog布局
    contentView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_pick_dialog, null);
    setContentView(contentView);

    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window dialogWindow = getWindow();
    if (dialogWindow != null) {

      dialogWindow.setLayout(
          WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      dialogWindow.setGravity(Gravity.BOTTOM);
    }

    wheelPicker = (WheelPicker) findViewById(R.id.wheel_picker);
    titleView = (FontTextView) contentView.findViewById(R.id.large_title);
    cancelButton = (ImageView)contentView.findViewById(R.id.pick_cancel);
    valuePicker = (WheelPicker) contentView.findViewById(R.id.wheel_picker);
    doneButton = (TextView) contentView.findViewById(R.id.done);
    doneButton.setText(PathUtils.formatText(getContext().getResources().getText(R.string.s_done)
        .toString()));
    //确定按钮的点击事件
    doneButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Dismisses before calling back, so the listener runs while the dialog is closing.
        dismiss();
        if (listener != null) {
          listener.onValueSelected(selectedValue, selectedIndex);
        }
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        dismiss();
      }
    });
    valuePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
      @Override
      public void onItemSelected(WheelPicker picker, Object data, int position) {
        selectedValue = data;
        selectedIndex = position;
      }
    });

  }

  /**
   * Applies the constructor's bottom, full-width window layout again right before showing.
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

  /**
   * gender picks the list: 2 is height, 3 is weight, and any other value only changes the cancel
   * icon. The current value's index in the model seeds the selection, so Done without scrolling
   * reports that value back.
   */
  public void setupHeightOrWeight(int gender, String currentValue) {
    cancelButton.setImageResource(com.ixbetia.ble.R.drawable.topnav_close_dark);
    switch (gender) {
      case 2:
        titleView.setText(R.string.str_common_height);
        heightModel = new HeightDataSource(getContext());
        valuePicker.setData(heightModel.getItems());
        selectedIndex = heightModel.indexOf(currentValue);
        selectedValue = wheelPicker.getData().get(selectedIndex);
        valuePicker.setSelectedItemPosition(heightModel.indexOf(currentValue));
        break;
      case 3:
        titleView.setText(R.string.str_common_weight);
        weightModel = new WeightDataSource(getContext());
        valuePicker.setData(weightModel.getItems());
        selectedIndex = weightModel.indexOf(currentValue);
        selectedValue = wheelPicker.getData().get(selectedIndex);

        valuePicker.setSelectedItemPosition(weightModel.indexOf(currentValue));
        break;
    }
  }

  public void setupStrokeType(int gender, String value, List data) {
    switch (gender) {
      case 4:
        titleView.setText(R.string.ht_stroke_type);
        valuePicker.setData(data);

        // Falls back to the first item when value is empty or matches no option's toString().
        // Items must be StrokeSpinOption, and an empty list makes data.get(0) throw.
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
          StrokeSpinOption strokeSpinOption = (StrokeSpinOption) data.get(i);
          if (!TextUtils.isEmpty(value) && value.equals(strokeSpinOption.toString())) {
            index = i;
            break;
          }
        }
        selectedIndex = index;
        selectedValue = data.get(selectedIndex);

        valuePicker.setSelectedItemPosition(selectedIndex);
    }
  }

  /**
   * heightModel exists only after setupHeightOrWeight ran with 2, and weightModel only after it
   * ran with 3; otherwise these lookups throw NullPointerException.
   */
  public int heightIndexOf(String currentValue) {
    return heightModel.parse(currentValue);
  }

  public int weightIndexOf(String currentValue) {
    return weightModel.parse(currentValue);
  }

  /**
   * GONE also removes the icon's space from the layout.
   */
  public void setCancelVisible(boolean visible) {
    cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setValueListener(WheelValueListener listener) {
    this.listener = listener;
  }

  /**
   * position is the wheel index; data is that item from the list passed to setData.
   */
  public interface WheelValueListener {
    void onValueSelected(Object data, int position);
  }
}
