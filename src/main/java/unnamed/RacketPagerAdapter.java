/*
 * Feeds a ViewPager one inflated page per UserRacket in the list, each loading its centre image
 * from a URL built from the racket's image id. getItemPosition answers POSITION_NONE for every
 * page, so each notifyDataSetChanged makes the pager destroy and rebuild all its current pages.
 * After setRackets, the caller must call notifyDataSetChanged for the pages to show the new list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.List;

public class RacketPagerAdapter extends PagerAdapter {
    private final static String TAG = RacketPagerAdapter.class.getSimpleName();

    private Context context;

    private List<UserRacket> racketList = new ArrayList<UserRacket>();

    /**
     * Holds the holder of the most recently instantiated page. This need not be the visible page,
     * since the pager also builds neighbouring pages.
     */
    private RacketViewHolder currentHolder = null;

    public RacketPagerAdapter(Context context, List<UserRacket> rackets) {
        super();
        this.context = context;
        this.racketList = rackets;
    }

    public List<UserRacket> getRackets() {
        return racketList;
    }

    /**
     * The list is replaced by reference, and no change notification is sent from here.
     */
    public void setRackets(List<UserRacket> racketList){
        this.racketList = racketList;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return racketList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a page matches its key only
        // by identity.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_user_rackets, null);
        currentHolder = new RacketViewHolder(view);
        container.addView(view);

        // The position must lie within the current list, or get throws.
        UserRacket racket = racketList.get(position);
        bindRacket(currentHolder, racket);
        return view;
    }

    private void bindRacket(RacketViewHolder holder, UserRacket racket) {
        String image_id = racket.getImage_id();
        // generic rackets have no image to load
        if (!"Generic".equalsIgnoreCase(racket.getModel_name())) {
            String url = String.format("%s%s.png", "https://images.example/rackets/", image_id);
            ImageLoader.loadImageSized(context, holder.imageView, url, R.drawable.racket_0_1, false);
        }
    }

    class RacketViewHolder {
        ImageView imageView;

        public RacketViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.iv_racket_center);
        }
    }
}
