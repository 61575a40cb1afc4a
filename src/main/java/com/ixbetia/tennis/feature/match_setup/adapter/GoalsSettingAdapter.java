/*
 * Adapter that lists the chosen goals by title, each with a remove button. A tap passes the row's
 * current adapter position to the listener, which is expected to change the list and then refresh
 * the adapter.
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
 * The goals chosen for the match, each with a remove button that reports its position.
 */
public class GoalsSettingAdapter extends RecyclerView.Adapter<GoalsSettingAdapter.Holder> {

    private List<Goal> goals;
    private final OnGoalRemoveListener listener;

    public GoalsSettingAdapter(List<Goal> goals, OnGoalRemoveListener listener) {
        this.goals = goals;
        this.listener = listener;
    }

    /**
     * Does not notify the view; the caller refreshes after swapping or editing the list.
     */
    public void setGoals(List<Goal> goals) {
        this.goals = goals;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Goal goal = goals.get(position);
        holder.title.setText(goal.titleResId);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays right after earlier removals;
                // RecyclerView returns NO_POSITION (-1) while the row is being removed.
                listener.onRemove(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return goals == null ? 0 : goals.size();
    }

    public interface OnGoalRemoveListener {
        void onRemove(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView remove;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            remove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }
    }
}
