/*
 * Binds a list of Video rows, loading for each non-null entry a large image whose path is built
 * from the video's client creation time; null entries become empty rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.R;

import java.util.List;
import java.util.Map;

public class TrainVideoAdapter extends BaseListAdapter<Video> {

    public TrainVideoAdapter(Context context, List<Video> dataList,
            Map<Integer, Integer> viewTypeWithViewResId,
            Map<Integer, View> viewTypeWithView) {
        super(context, dataList, viewTypeWithViewResId, viewTypeWithView);
    }

    @Override
    protected void bindViewHolder(final int type, final ViewHolder holder,
            final Video data) {

        // view type 1 is a data item
        if (type == 1) {
            // The path is derived only from the client creation time, so two videos sharing that
            // time get the same image.
            String path = VideoPaths.getLargeImagePath(context, data.getClientCreatedTime());
            ImageView iv = (ImageView) holder.getView(R.id.iv_video);
            ImageLoader.loadImageWithTarget(context, iv, path, false);
        }
    }

    @Override
    protected int getItemViewType(Video data, int position) {
        // 0: empty item, 1: data item
        if (data == null) {
            return 0;
        } else {
            return 1;
        }
    }
}
