/*
 * Feeds a RecyclerView a fixed list of five help entries, each a title, a subtitle and an icon
 * pulled from app resources by position. onCreateViewHolder inflates one row layout, and its
 * HelpViewHolder caches the three child views that onBindViewHolder then fills. The item count and
 * the position branches in onBindViewHolder have to stay in step.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {
    /**
     * Held for the adapter's lifetime; every bind reads its strings and drawables through it.
     */
    private Context context;

    public HelpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each position picks its own title, subtitle and drawable; a position outside 0 to 4 matches
     * no branch and leaves the row as last bound or as inflated.
     */
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        if(position == 0) {
            holder.titleView.setText(this.context.getResources().getString(2131756210));
            holder.subtitleView.setText(this.context.getResources().getString(2131756192));
            holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2131231040));
        }

        if(position == 1) {
            holder.titleView.setText(this.context.getResources().getString(2131756211));
            holder.subtitleView.setText(this.context.getResources().getString(2131756195));
            holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2131231392));
        }

        if(position == 2) {
            holder.titleView.setText(this.context.getResources().getString(2131756212));
            holder.subtitleView.setText(this.context.getResources().getString(2131756196));
            holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2131230841));
        }

        if(position == 3) {
            holder.titleView.setText(this.context.getResources().getString(2131756213));
            holder.subtitleView.setText(this.context.getResources().getString(2131756197));
            holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2131231401 + 16));
        }

        if(position == 4) {
            holder.titleView.setText(this.context.getResources().getString(2131756214));
            holder.subtitleView.setText(this.context.getResources().getString(2131756198));
            holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2131230939));
        }
    }

    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(this.context).inflate(2131558710, parent, false);
        HelpViewHolder holder = new HelpViewHolder(v);
        return holder;
    }

    public int getItemCount() {
        // Must equal the number of position branches in onBindViewHolder; a larger count would
        // show rows that no branch fills.
        return 5;
    }

    /**
     * Looks up the three views once per inflated row, so binding doesn't search the hierarchy
     * again.
     */
    public class HelpViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;

        public HelpViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(2131363906);
            this.subtitleView = (TextView)itemView.findViewById(2131362296);
            this.iconView = (ImageView)itemView.findViewById(2131362785);
        }
    }
}
