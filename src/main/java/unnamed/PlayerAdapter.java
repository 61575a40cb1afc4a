/*
 * Shows one row per player in the list. Each row shows the player's name and passes the avatar url
 * and the name to AvatarLoader. Binding fixes the row's player in its click handler. A tap passes
 * that player to the listener if one is set at tap time. setData swaps the whole list and redraws
 * every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.baseapp.net.response.SearchUserBean;
import com.ixbetia.tennis.R;

import java.util.List;

/**
 * Player rows (avatar and name) of the player picker; a tap reports the player.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.Holder> {

    private final Context context;
    /**
     * May be null, which getItemCount treats as no rows.
     */
    private List<SearchUserBean> players;
    private OnItemClickListener listener;

    public PlayerAdapter(Context context, List<SearchUserBean> players) {
        this.context = context;
        this.players = players;
    }

    /**
     * Keeps the caller's list rather than a copy, and redraws all rows instead of only the changed
     * ones.
     */
    public void setData(List<SearchUserBean> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_select_player, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured by the click handler, so a tap reports the player bound to this row; rebinding
        // the row sets a new handler.
        final SearchUserBean player = players.get(position);
        holder.name.setText(player.getName());
        AvatarLoader.loadAvatar(context, holder.avatar, player.getAvatar_url(), player.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, so one set after binding still gets
                // the tap.
                if (listener != null) {
                    listener.onItemClick(player);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return players == null ? 0 : players.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SearchUserBean user);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // These ids must exist in item_select_player, or the fields are null and binding
            // throws.
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
