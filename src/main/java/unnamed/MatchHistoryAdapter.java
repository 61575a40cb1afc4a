/*
 * Binds match history rows for BaseListAdapter. Each non-null MatchHisItemViewModel is drawn with
 * style 1, which fills the game image, a singles-or-doubles label, a month-day date and the
 * players-and-score view. Null entries get style 0 and are left unbound. The constructor passes
 * the items, the layout map and the header and footer views straight to the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.game_history.view.GameUserAndScoreView;
import com.ixbetia.tennis.feature.history.model.MatchHisItemViewModel;

import java.util.List;
import java.util.Map;

public class MatchHistoryAdapter extends BaseListAdapter<MatchHisItemViewModel> {
    public MatchHistoryAdapter(Context context,
                               List<MatchHisItemViewModel> items,
                               Map<Integer, Integer> layouts,
                               Map<Integer, View> headFoots) {
        super(context, items, layouts, headFoots);
    }

    @Override
    protected int getItemViewType(MatchHisItemViewModel item, int position) {
        // Null items get type 0, which bindViewHolder ignores; every other item is type 1.
        return item == null ? 0 : 1;
    }


    @Override
    protected void bindViewHolder(int style,
                            final ViewHolder holder,
                            final MatchHisItemViewModel item
    ) {

        // Style 1 is the only case handled, so a style 0 row from a null item falls through the
        // switch untouched.
        switch (style) {

            case 1: {
                ImageView gameImageView = (ImageView) holder.getView(R.id.iv_gameImage);
                FontTextView gameType = (FontTextView) holder.getView(R.id.tv_gameName);
                FontTextView matchTime = (FontTextView) holder.getView(R.id.tv_month);
                GameUserAndScoreView userAndScoreView = (GameUserAndScoreView) holder.getView(R.id.view_user_score);
                ImageView tagImg = (ImageView) holder.getView(R.id.iv_match_status_tag);
                FontTextView tagLabel = (FontTextView) holder.getView(R.id.tv_match_status_tag);

                // With no thumbnail the image is cleared, so the view shows no picture left from
                // an earlier bind.
                if (!TextUtils.isEmpty(item.getThumbnail())) {
                    ImageLoader.loadImage(context, gameImageView, item.getThumbnail(), false);
                } else {
                    gameImageView.setImageDrawable(null);
                }

                // Only the exact SINGLE_MATCH value shows the singles label; any other game type
                // value, including unknown ones, shows the doubles label.
                gameType.setText(item.getGameType() == GameMatchType.SINGLE_MATCH.getValue() ?
                        R.string.g_single :
                        R.string.g_double);
                matchTime.setText(DateUtil.formatMonthDay(item.getCreateGameTime()));
                userAndScoreView.setData(item.getGameType(),
                        item.getMatchUsers(),
                        item.getGameScore(),
                        item.getMatchStatus());


                // Both status tag views are hidden on every bind, whatever the match status is.
                tagImg.setVisibility(View.GONE);
                tagLabel.setVisibility(View.GONE);
            }

            break;

        }


    }

}
