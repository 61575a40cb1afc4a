/*
 * Shows a list of CommonSelectDialogData items as one button per row, inflated from the layout id
 * given to the constructor. onBindViewHolder styles each button from the item's text, color,
 * background and alpha values. A click hands that row's item to the listener stored by
 * setItemClickListener, which must be set before any button is tapped.
 */
package com.ixbetia.tennis.feature.racket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.racket.viewmodule.CommonSelectDialogData;

import java.util.List;

import unnamed.ItemAdapter;
import unnamed.ItemClickListener;

/**
 * Adapter for the items of an edit dialog list
 */
public class EditDialogListAdapter extends ItemAdapter<CommonSelectDialogData> {

    /**
     * Clicks in this adapter read only this field, which the overridden setItemClickListener
     * fills.
     */
    private ItemClickListener<CommonSelectDialogData> itemClickListener2;
    protected int itemLayoutId;

    public EditDialogListAdapter(int layoutId, Context context, List<CommonSelectDialogData> items) {
        super(context, items);
        this.itemLayoutId = layoutId;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflated into the list, so the row keeps its match_parent width (with no parent each button
        // only wrapped its word)
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new CommonDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CommonSelectDialogData data = items.get(position);
        CommonDataViewHolder viewHolder = (CommonDataViewHolder) holder;
        // getContent, getItem_text_color and getItem_background_res are used as resource ids. Each
        // must name an existing string, color or drawable, or the lookup throws
        // Resources.NotFoundException.
        viewHolder.btnCommonDialog.setText(context.getResources().getString(data.getContent()));
        viewHolder.btnCommonDialog.setTextColor(context.getResources().getColor(data.getItem_text_color()));
        viewHolder.btnCommonDialog.setBackgroundResource(data.getItem_background_res());
        // setAlpha fades the whole button, text included, not only its background.
        viewHolder.btnCommonDialog.setAlpha(data.getItem_background_alpha());
        // A new listener replaces the old one on every bind, so a recycled row reports the item it
        // now shows.
        viewHolder.btnCommonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener2.onItemClick(data);
            }
        });

    }

    @Override
    public void setItemClickListener(ItemClickListener<CommonSelectDialogData> itemClickListener2) {
        this.itemClickListener2 = itemClickListener2;
    }


    /**
     * A non-static inner class, so each holder refers back to its adapter; ButterKnife fills
     * btnCommonDialog from the row view in the constructor.
     */
    class CommonDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_common_dialog)
        FontButton btnCommonDialog;

        CommonDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
