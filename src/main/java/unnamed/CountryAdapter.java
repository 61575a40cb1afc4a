/*
 * Binds each Country in the given list to a row showing its flag, name and check mark, and keeps
 * the current selection inside the adapter. A tap makes that country the selection, redraws every
 * row so only it shows the check, then reports it to the listener if one is set.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.country.Country;
import com.ixbetia.tennis.R;

import java.io.File;
import java.util.List;

/**
 * Country list rows: flag, name and a check mark on the selected country; a tap reports the
 * country to the listener.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

    private final List<Country> countries;
    private Country selected;
    private OnCountrySelectedListener listener;

    public CountryAdapter(List<Country> countries, Country selected) {
        this.countries = countries;
        this.selected = selected;
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Country country = countries.get(position);
        holder.name.setText(country.getName());
        String flag = country.getFlagPath();
        // A null path or a file that does not exist clears the image, so a recycled row does not
        // keep the previous country's flag.
        if (flag != null && new File(flag).exists()) {
            holder.flag.setImageURI(Uri.fromFile(new File(flag)));
        } else {
            holder.flag.setImageDrawable(null);
        }
        // Matching uses Country.equals, and with a null selection no row shows the check;
        // INVISIBLE rather than GONE keeps the check's space in the row.
        holder.check.setVisibility(country.equals(selected) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = country;
                // A full refresh is needed because the row that was checked before must lose its
                // mark as well as the tapped one gaining it.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCountrySelected(country);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            flag = (ImageView) itemView.findViewById(R.id.iv_country_flag);
            name = (TextView) itemView.findViewById(R.id.tv_country_name);
            check = (ImageView) itemView.findViewById(R.id.iv_country_selected);
        }
    }
}
