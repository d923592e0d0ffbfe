/*
 * One row of a standings legend: a colour bar and a label, inflated into this layout on
 * construction and filled by setEntry.
 */
package com.soldavel.android.soccerlivescores.views.standings;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;

public class LegendItemView extends LinearLayout
{
    private TextView colorBar;
    private TextView label;

    public LegendItemView(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which is why the lookups below find them.
        inflate(context, R.layout.legend_item_view, this);
        colorBar = (TextView) findViewById(R.id.color_bar);
        label = (TextView) findViewById(R.id.legend_label);
    }

    /**
     * color is a packed ARGB int used as the bar's background; name becomes the label text.
     */
    public void setEntry(String name, int color)
    {
        colorBar.setBackgroundColor(color);
        label.setText(name);
    }
}
