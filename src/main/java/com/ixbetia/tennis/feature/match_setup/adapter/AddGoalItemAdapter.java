/*
 * Adapter that shows each goal's title and selection mark and stores a tap's result in the goal
 * object itself. It flips the goal's selected flag, updates the mark, then calls the listener, so
 * the caller reads the current choices from the same list through getGoals.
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

import unnamed.Goal;

/**
 * The goals of one category; a tap toggles the goal's selection and tells the listener.
 */
public class AddGoalItemAdapter extends RecyclerView.Adapter<AddGoalItemAdapter.Holder> {

    /**
     * May be null; getItemCount then reports 0. Its goals' selected flags change as rows are
     * tapped.
     */
    private List<Goal> goals;
    private final OnItemToggleListener listener;

    public AddGoalItemAdapter(List<Goal> goals, OnItemToggleListener listener) {
        this.goals = goals;
        this.listener = listener;
    }

    /**
     * Does not notify the view; the caller must refresh it after swapping the list.
     */
    public void setGoals(List<Goal> goals) {
        this.goals = goals;
    }

    /**
     * Returns the adapter's own list, with the selection flags as the taps left them.
     */
    public List<Goal> getGoals() {
        return goals;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_toggle, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Goal goal = goals.get(position);
        holder.title.setText(goal.titleResId);
        holder.check.setSelected(goal.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model changes first, so a later rebind shows the same state and the listener
                // sees the new value.
                goal.selected = !goal.selected;
                holder.check.setSelected(goal.selected);
                // Called without a null check, so a non-null listener is required.
                listener.onToggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goals == null ? 0 : goals.size();
    }

    public interface OnItemToggleListener {
        void onToggle();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
