/*
 * Adapter that binds each goal category to an inflated item showing its icon and title, and
 * reports the category's type to the listener when the item is tapped. The list can be null, which
 * shows nothing, and setGoals replaces it without refreshing the view.
 */
package com.ixbetia.tennis.feature.match_setup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.tennis.R;

import java.util.List;

import unnamed.GoalCategory;

/**
 * The goal categories (icon and title); a tap reports the category's type.
 */
public class AddGoalCategoryAdapter extends RecyclerView.Adapter<AddGoalCategoryAdapter.Holder> {

    /**
     * May be null; getItemCount then reports 0.
     */
    private List<GoalCategory> categories;
    private final OnCategoryClickListener listener;

    public AddGoalCategoryAdapter(List<GoalCategory> categories, OnCategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Does not notify the view; the caller has to call a notify method for the change to show.
     */
    public void setGoals(List<GoalCategory> categories) {
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click handler reports the category bound here, not one bound to the
        // recycled row later.
        final GoalCategory category = categories.get(position);
        holder.icon.setImageResource(category.iconRes);
        holder.title.setText(category.titleRes);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                listener.onCategorySelected(category.type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(int type);
    }

    /**
     * Looks up the icon and title views once per inflated item.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
