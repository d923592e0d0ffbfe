/*
 * Shows Channel entries in an ArrayAdapter, using one row layout with the channel's name and logo
 * for both the closed view and the drop-down list.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.views.TvChannelImageLoader;

import lib.sports.live.scores.core.model.Channel;

import java.util.ArrayList;

public class ImageTextArrayAdapter extends ArrayAdapter<Channel> {

    Context context;
    /**
     * Same list passed to the superclass; buildView reads names and logos from it by position.
     */
    ArrayList<Channel> items;

    public ImageTextArrayAdapter(Context context, int textViewResourceId, ArrayList<Channel> channels) {
        super(context, textViewResourceId, channels);
        this.context = context;
        this.items = channels;
    }

    /**
     * convertView is ignored and a fresh tv_channel_item row is inflated on every call. The name
     * is set directly, and the Channel's logo is handed to TvChannelImageLoader for the image
     * view.
     */
    public View buildView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.tv_channel_item, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.channelName);
        textView.setText(items.get(position).name);
        ImageView imageView = (ImageView) view.findViewById(R.id.channelImage);
        TvChannelImageLoader.loadTvChannelLogo(context, items.get(position).logo,imageView);

        return view;
    }

    /**
     * The drop-down rows and the closed view share buildView, so both show the name and the logo.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }
}
