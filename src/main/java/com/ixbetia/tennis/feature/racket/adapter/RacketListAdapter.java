/*
 * Lists RacketData items as rows that show the model name, each row inflated from
 * item_racketlist_item. Tapping a row's name passes that row's item to the itemClickListener
 * inherited from ItemAdapter.
 */
package com.ixbetia.tennis.feature.racket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.racket.viewmodule.RacketData;

import java.util.List;

import unnamed.ItemAdapter;

/**
 * Racket list adapter
 */
public class RacketListAdapter extends ItemAdapter<RacketData> {

    /**
     * Overwritten on every bind, so it holds the most recently bound holder, not any particular
     * row; here it is read only inside onBindViewHolder.
     */
    private RacketInfoViewHolder currentHolder = null;

    public RacketListAdapter(Context context, List<RacketData> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_racketlist_item, parent, false);
        return new RacketInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RacketData data = items.get(position);
        currentHolder = (RacketInfoViewHolder) holder;
        currentHolder.tvRacketItemModelName.setText(data.getModel_name());

        // Replaced on each bind, so recycled rows report the item they now show; the inherited
        // itemClickListener must be set before a tap.
        currentHolder.tvRacketItemModelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    class RacketInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_racket_item_model_name)
        FontTextView tvRacketItemModelName;

        RacketInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
