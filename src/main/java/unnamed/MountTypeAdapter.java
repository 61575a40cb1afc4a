/*
 * Binds mount-type rows (image, name and radio state) for a list, and maps a row position to a
 * mount-type code.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.tennis.R;

import java.util.List;

public class MountTypeAdapter extends SingleLayoutListAdapter<MountTypeAdapter.MountItem> {

  public MountTypeAdapter(Context context, List<MountItem> data, int itemLayout) {
    super(context, data, itemLayout);
  }

  @Override public void convert(ViewHolder holder, MountItem model) {
    holder.setImageResource(R.id.iv_mount, model.imageRes);
    holder.setText(R.id.tv_mount_name, context.getString(model.nameRes));
    holder.getView(R.id.iv_mount_radio).setSelected(model.selected);
  }

  public static class MountItem{
    int imageRes;
    int nameRes;
    boolean selected;

    public MountItem(int image, int name, boolean selected) {
      this.imageRes = image;
      this.nameRes = name;
      this.selected = selected;
    }
  }

  /**
   * Positions 0, 1 and 2 give codes 1, 2 and 3, the same row order that
   * RacketSettingPresenterImpl.buildMountItems builds. Any other position gives -1.
   */
  public static int toMountType(int position) {
    switch (position) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
    }
    return -1;
  }
}
