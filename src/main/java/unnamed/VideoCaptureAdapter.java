/*
 * Backs a list of captured clips. Each row shows the clip thumbnail, a marker when the item is
 * selected, and a title, and a tap hands the item to the listener. Rows are recycled through a
 * ViewHolder stored as the view's tag. The title depends on the manual-capture flag in
 * MatchSetupManager, which is read again on every bind.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.tennis.R;

import java.util.List;

public class VideoCaptureAdapter extends BaseAdapter {


    private OnVideoClickListener listener;
    private static final String TAG = VideoCaptureAdapter.class.getSimpleName();

    public VideoCaptureAdapter(Context context, List<RallyResult> videos, OnVideoClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
     * refresh.
     */
    public void setVideos(List<RallyResult> videos) {
        this.videos = videos;
    }

    public interface OnVideoClickListener {
        void onVideoClick(RallyResult video);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    /**
     * Uses the row position as the id, so an item's id changes when it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;
    private List<RallyResult> videos;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no view to reuse; later binds find the holder created
            // here through the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.video_capture_item, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        final RallyResult video = videos.get(position);

        // Both branches set visibility because a recycled row may still show the previous item's
        // state.
        if (video.selected) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        holder.background.setImageURI(Uri.parse(video.thumbPath));

        boolean manualCapture = MatchSetupManager.getInstance().isManualCapture();
        if (manualCapture) {
            Integer eventId = video.eventId;
            String playerNames = video.playerNames;

            // A null or zero event id falls back to the numbered label, so the row at position 0
            // reads as point 1.
            if (eventId == null || eventId == 0) {
                holder.title.setText(context.getString(R.string.ht_var_point, String.valueOf(position + 1)));
            } else {
                // An id with no listed type gives an empty name. Tagged player names are appended
                // after an "@".
                String eventName = ScoreEventHelper.getEventName(eventId);
                if (!TextUtils.isEmpty(playerNames)) {
                    eventName = eventName + "@" + playerNames;
                }
                holder.title.setText(eventName);
            }
        } else {
            holder.title.setText(context.getString(R.string.ht_var_point, String.valueOf(position + 1)));
        }

        // A new listener is set on each bind, so a tap reports the item now at this position
        // rather than the one the row first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick(video);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {

        public RelativeLayout itemView;
        public ImageView background;
        public TextView title;
        public LinearLayout statusView;

        public ViewHolder(View itemView) {
            this.itemView = (RelativeLayout) itemView.findViewById(R.id.item_view);
            this.background = (ImageView) itemView.findViewById(R.id.iv_bg);
            this.title = (TextView) itemView.findViewById(com.ixbetia.ble.R.id.tv_title);
            this.statusView = (LinearLayout) itemView.findViewById(R.id.capture_play_status_view);
        }
    }

}
